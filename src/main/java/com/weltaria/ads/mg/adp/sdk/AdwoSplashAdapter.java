/*
 * Shows an Adwo full-screen ad as a splash screen. handle() resolves the config interface, the
 * activity and the config center, starts the splash timer and prepares an InterstitialAd with form
 * 1 and type 0. When onLoadAdComplete fires, the ad is displayed at once and success is reported.
 * A failure to receive, a timeout or an exception in handle end the splash with an error. A
 * successful result keeps adsMogoCoreListener, so that onAdDismiss can later report the end of
 * play through sendPlayEnd.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;
import com.sixth.adwoad.ErrorCode;
import com.sixth.adwoad.InterstitialAd;
import com.sixth.adwoad.InterstitialAdListener;

import java.lang.ref.WeakReference;

/***
 * 
 * 开屏的适配类
 * 
 */

public class AdwoSplashAdapter extends MgAdapter implements
		InterstitialAdListener {

	private InterstitialAd display;
	boolean isSuccess = false;
	private MgConfigInterface adsMogoConfigInterface;
	private Activity activity;
	private MgConfigCenter configCenter;

	public AdwoSplashAdapter(MgConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void OnShow() {
	}

	@Override
	public Ration click() {
		// Returns null rather than the ration, so a click on the splash carries no ration.
		return null;
	}

	public void finish() {
		L.d("AdsMOGO SDK", "adwo Splash finish");

		// Dismisses the SDK ad if it is still held, then detaches the listener.
		if (display != null) {
			display.dismiss();
			display = null;
		}
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void handle() {

		L.d("AdsMOGO SDK", "adwo splash handle");
		try {
			isSuccess = false;

			adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
			if (adsMogoConfigInterface == null)
				return;

			WeakReference<Activity> mWeakReference = adsMogoConfigInterface
					.getActivityReference();
			if (mWeakReference == null)
				return;

			activity = mWeakReference.get();
			if (activity == null)
				return;

			configCenter = adsMogoConfigInterface.getMgConfigCenter();
			if (null == configCenter)
				return;

			// The splash timer covers the whole load; onLoadAdComplete, sendResult and sendPlayEnd
			// stop it.
			startSplashTimer();
			display = new InterstitialAd(activity, getRation().key,
					getRation().testmodel, this);
			display.setDesireAdForm((byte) 1);
			display.setDesireAdType((byte) 0);
			display.prepareAd();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adwo splash err" + e);
			// On an exception the timer is stopped and the failure is sent as requestAdFail, not
			// as ErrorPlayEnd.
			shoutdownTimer();

			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.requestAdFail(null);
			}
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void onAdDismiss() {
		L.d("AdsMOGO SDK", "adwo splash onSplashDismiss");
		sendPlayEnd();
	}

	@Override
	public void onFailedToReceiveAd(ErrorCode code) {
		L.e("AdsMOGO SDK",
				"adwo splash onFailedToReceiveAd: " + code.getErrorString());
		sendResult(false);
	}

	@Override
	public void onLoadAdComplete() {
		L.d_developer("AdsMOGO SDK", "adwo splash onLoadAdComplete");

		shoutdownTimer();
		display.displayAd();// 展示广告

		sendResult(true);
	}

	@Override
	public void onReceiveAd() {
		L.i("AdsMOGO SDK", "adwo splash onReceiveAd");
	}

	@Override
	public void requestTimeOut() {
		// The base timeout handling runs first. The SDK ad is then dismissed and dropped before
		// the splash ends with an error.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "AdWo splash Time out");

		if (display != null) {
			display.dismiss();
			display = null;
		}
		sendErrorPlayEnd();
	}

	public void sendErrorPlayEnd() {
		try {
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.ErrorPlayEnd();

			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "aduu splash " + e.getMessage());
		}

		adsMogoCoreListener = null;
	}

	public void sendPlayEnd() {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.playEnd();
			adsMogoCoreListener = null;
		}
	}

	/**
	 * A success leaves the listener set so a later playEnd can still reach it. A failure goes
	 * through sendErrorPlayEnd, which clears the listener.
	 */
	public void sendResult(boolean success) {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			if (success) {
				adsMogoCoreListener.requestAdSuccess(null, 33);
			} else {
				sendErrorPlayEnd();
			}
		}
	}
}
