/*
 * Connects the Adwo banner SDK to the mediation layer. handle() resolves the config interface, the
 * activity and the config center from weak references. For ad type 2 it starts the timer, builds
 * an AdwoAdView with this class as listener and adds it centered to the host layout. The SDK
 * callbacks onReceiveAd and onFailedToReceiveAd, and the timeout, all pass through sendResult,
 * which reports one outcome to adsMogoCoreListener. clearCache tears the view down, while finish
 * only detaches the listener.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;
import com.sixth.adwoad.AdListener;
import com.sixth.adwoad.AdwoAdView;
import com.sixth.adwoad.ErrorCode;

import java.lang.ref.WeakReference;

/**
 * @ClassName: AdwoAdapter
 * @Description: Banner
 */
public class AdwoAdapter extends MgAdapter implements AdListener
{
	private AdwoAdView adView;
	private Activity activity;
	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;

	public AdwoAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	/**
	 * Stops the timer, then reports at most once: the listener is nulled after reporting, so a
	 * later callback (for example a timeout after onReceiveAd) finds it null and returns. Nothing
	 * is reported when the activity is gone or finishing.
	 */
	private void sendResult(boolean isSuccess, ViewGroup view) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing() || adsMogoCoreListener == null)
			return;
		if (!isSuccess) {
			adsMogoCoreListener.requestAdFail(view);
		} else {
			adsMogoCoreListener.requestAdSuccess(view, 33);
		}
		adsMogoCoreListener = null;
	}
	
	/**
	 * Destroys only the first WebView child found, then empties and drops the banner so a later
	 * handle() must build a new one. Any error is logged and the base cleanup still runs.
	 */
	public void clearCache(){
		try{
			L.d("AdsMOGO SDK", "adwo clear clearCache");
			if(adView != null){
				for (int i = 0; i < adView.getChildCount(); i++) {
					View childView = adView.getChildAt(i);
					if(childView instanceof WebView){
						((WebView)(childView)).removeAllViews();
						((WebView)(childView)).destroy();
						L.d("AdsMOGO SDK", "adwo clear webview");
						break;
					}
				}
				adView.removeAllViews();
				adView = null;
			}
		}catch(Exception e){
			L.e("AdsMOGO SDK", "adwo clear webview e:" + e.getMessage());
		}
		super.clearCache();
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		adsMogoCoreListener = null;
		L.d("AdsMOGO SDK", "AdWo finish");
	}

	@Override
	public void handle() {
		// Each early return below happens before the timer starts, so nothing is reported to the
		// core for this ration.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) return;
		L.debug_Develop = true;

		WeakReference<Activity> mWeakReference = adsMogoConfigInterface.getActivityReference();
		if (mWeakReference == null) return;
		
		activity = mWeakReference.get();
		if (activity == null) return;
		
		configCenter = adsMogoConfigInterface.getMgConfigCenter();
		if (null == configCenter) return;
		
		try {
			// Only ad type 2 is served here; any other type fails at once without creating a view.
			if (configCenter.getAdType() == 2) {
				startTimer();
				adView = new AdwoAdView(activity, getRation().key, getRation().testmodel, 0);
				adView.setBannerMatchScreenWidth(true);
				
				// A nonzero ad size is refused unless the config allows other sizes. The view
				// created above is then never attached or given a listener.
				if (!adsMogoConfigInterface.getIsOtherSizes() && configCenter.getAdSize() != 0) {
					L.e("AdsMOGO SDK", "adwo nonsupport adsize");
					sendResult(false, null);
				} else {
					adView.setListener(this);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

					adsMogoConfigInterface.addMogoView(adView, layoutParams);
				}
			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				sendResult(false, null);
			}
		} catch (Exception e) {
			// Reports the partly built view, or null if the exception came before adView was
			// assigned.
			sendResult(false, adView);
		}
	}

	@Override
	public void onDismissScreen() { 
	}

	@Override
	public void onFailedToReceiveAd(View view, ErrorCode code) {
		// The error code is used only for this log line; the core receives just the failure and
		// the view.
		L.e("AdsMOGO SDK", "adwo banner failed " + code.getErrorString());
		if (activity == null || activity.isFinishing()) 
			return;
		sendResult(false, adView);
	}

	@Override
	public void onPresentScreen() {
		L.d("AdsMOGO SDK", "adwo banner onPresentScreen");	
	}

	@Override
	public void onReceiveAd(Object ad) { 
		L.d("AdsMOGO SDK", "adwo banner onReceiveAd");	
		sendResult(true, adView);
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "AdWo Time out");
		sendResult(false, adView);
	}
}
