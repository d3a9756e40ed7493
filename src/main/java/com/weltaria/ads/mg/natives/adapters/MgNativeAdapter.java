/*
 * Base for native ad adapters: each holds one ration, the activity it requests for, and the core
 * listener that receives the outcome. A subclass's handle starts a request, and startTimer arms a
 * java.util.Timer whose TimeoutTask calls requestTimeOut if no result arrives in time. sendResult
 * cancels that timer and passes either success with infos or failure to the core listener. It does
 * so at most once per instance, because canSendResult is never set back to true. Show and click
 * reports go to the same listener with the AdsCount they are given.
 */
package com.weltaria.ads.mg.natives.adapters;

import android.app.Activity;

import com.weltaria.ads.mg.natives.MgNativeAdInfo;
import com.weltaria.ads.mg.natives.config.MgNativeConfigData;
import com.weltaria.ads.mg.natives.controller.MgNativeCoreListener;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.natives.statistics.AdsCount;
import com.weltaria.ads.mg.util.L;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

public abstract class MgNativeAdapter {
    /**
     * Network type codes compared against a ration's type; 48 selects the Premium URL template in
     * MgNativePublicAdapter.
     */
    public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1 = 81;
    public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_2 = 82;
    public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_3 = 83;
    public static final int NETWORK_TYPE_ADWO = 33;
    public static final int NETWORK_TYPE_CUSTOM = 9;
    public static final int NETWORK_TYPE_GUANGDIANTONG = 107;
    public static final int NETWORK_TYPE_MOBISAGE = 31;
    public static final int NETWORK_TYPE_INMOBI = 18;
    public static final int NETWORK_TYPE_EXCHANGE = 45;
    public static final int NETWORK_TYPE_RECOMMENDAD = 54;
    public static final int NETWORK_TYPE_PREMIUMAD = 48;
    public static final int NETWORK_TYPE_TANX = 55;
    protected static int TIMEOUT_TIME = 15000;
    /**
     * Set from weakReference by a subclass when a request starts; sendResult reports nothing while
     * it is null.
     */
    public Activity activity;
    /**
     * Holds the construction-time activity weakly, so this reference alone does not keep it from
     * being collected.
     */
    public WeakReference<Activity> weakReference;
    public MgNativeAdInfo adsMogoNativeAdInfo;
    private Ration ration = null;
    private String appId = "";
    /**
     * This adapter's timeout: its ration's when nonzero, else 8000 ms.
     */
    private int timeOut = 8000;
    public MgNativeCoreListener adsMogoNativeCoreListener;
    public List<MgNativeAdInfo> infos;
    private MgNativeConfigData configData;
    private Timer timer;
    public AdsCount ads;
    /**
     * Cleared by the first reported result and never reset, so any later success, failure or
     * timeout call is dropped.
     */
    private boolean canSendResult = true;

    public MgNativeAdapter(Ration ration, Activity activity) {
        this.ration = ration;
        this.weakReference = new WeakReference<>(activity);
    }

    @Override
    protected void finalize() {
        L.v("AdsMOGO SDK", "MgNativeAdapter finalize,type:" + this.getRation().type);
    }

    public abstract void handle(int adNum);

    /**
     * initialize the count of ads.
     */
    public void initAdsCount() {
        // This is the request-wide count, and it must exist before
        // MgNativeCustomEventPlatformAdapter.handle writes the ad number into it.
        this.ads = new AdsCount();
        this.ads.setName(this.ration.name);
        this.ads.setNid(this.ration.nid);
        this.ads.setType(this.ration.type);
        this.ads.setAppid(this.appId);
        this.ads.setAdsize("80");
    }

    /**
     * timer for time out of request native ad.
     */
    public void startTimer() {
        // A ration timeout of 0 keeps this adapter's default of 8000 ms.
        if (this.getRation().timeOut != 0) {
            timeOut = this.getRation().timeOut;
        }
        L.i("AdsMOGO SDK", "startTimer time:" + this.timeOut);
        // A negative timeout arms no timer, so the request can end only by its own result.
        if (this.timeOut < 0) {
            L.e("AdsMOGO SDK", "startTimer time < 0");
            return;
        }
        // Cancelling any earlier timer keeps at most one timeout pending per adapter.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        // TimeoutTask runs on the Timer's own background thread, not the UI thread, after timeOut
        // ms (8000 by default).
        this.timer.schedule(new TimeoutTask(this), this.timeOut);
    }

    public void shoutdownTimer() {
        L.i("AdsMOGO SDK", "shoutdownTimer");
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * send the request state.
     */
    public void sendResult(boolean isSuccess, AdsCount ads) {
        // The timer is stopped even when nothing is sent below, so a finishing activity also gets
        // no timeout call.
        this.shoutdownTimer();
        // While activity is null or finishing, no result is sent and canSendResult stays true.
        if (this.activity != null) {
            if (!this.activity.isFinishing()) {
                if (this.adsMogoNativeCoreListener != null && this.canSendResult) {
                    if (!isSuccess) {
                        this.adsMogoNativeCoreListener.onRequestFailure(ads);
                    } else {
                        this.adsMogoNativeCoreListener.onRequestSuccess(this.infos, ads);
                    }
                    this.canSendResult = false;
                } else {
                    L.e("AdsMOGO SDK", "Do not send,isSendRequstSuccessOrFailure is " + this.canSendResult);
                }
            }
        }
    }

    public void changeCurrentActivity() {
    }

    public void sendonClickAd(AdsCount ads) {
        if (this.adsMogoNativeCoreListener != null) {
            this.adsMogoNativeCoreListener.onClickAd(ads);
        }
    }

    public void sendOnAttachAdView(AdsCount ads) {
        if (this.adsMogoNativeCoreListener != null) {
            this.adsMogoNativeCoreListener.onShowSuccess(ads);
        }
    }

    public void requestTimeOut() {
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public String getAppID() {
        return this.appId;
    }

    public MgNativeCoreListener getMgNativeCoreListener() {
        return this.adsMogoNativeCoreListener;
    }

    public void setMgNativeCoreListener(MgNativeCoreListener adsMogoNativeListener) {
        this.adsMogoNativeCoreListener = adsMogoNativeListener;
    }

    public void setMgNativeConfigData(MgNativeConfigData data) {
        this.configData = data;
    }

    public MgNativeConfigData getMgNativeConfigData() {
        return this.configData;
    }

    public void setRation(Ration ration) {
        this.ration = ration;
    }

    public Ration getRation() {
        return this.ration;
    }

    public abstract void finish();

    public void clearCache() {
    }

    public Object clone() {
        MgNativeAdapter adapter = null;
        try {
            // Object.clone makes a shallow copy that shares ration, listener and infos; on
            // CloneNotSupportedException the trace is printed and null is returned.
            adapter = (MgNativeAdapter) super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return adapter;
    }
}
