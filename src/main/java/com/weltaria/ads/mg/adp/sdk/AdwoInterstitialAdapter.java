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

/**
 * @ClassName: AdwoInterstitialAdapter
 * @Description: Interstitial
 */
public class AdwoInterstitialAdapter extends MgAdapter implements
		InterstitialAdListener {

	private InterstitialAd ad;
	private MgConfigInterface adsMogoConfigInterface;
	/**
	 * The ordinal of the chosen constant is sent to the SDK as the desired form, so the order
	 * matters: ADWO_FS_INTERCEPT is 0, ADWO_FS_ENTRY is 1 and ADWO_FS_TRANSPOSITION is 2.
	 */
	public enum ADWODesireAdForm {
		ADWO_FS_INTERCEPT, ADWO_FS_ENTRY, ADWO_FS_TRANSPOSITION;
	};
	/**
	 * Static, so a value set here applies to every instance and to each request made after the
	 * setter is called.
	 */
	private static ADWODesireAdForm adwoDisplayerForm;
	public static void setAdwoDisplayerForm(ADWODesireAdForm adwoForm){
		adwoDisplayerForm = adwoForm;
	}
	/**
	 * Its ordinal becomes the desired type: ADWO_FS_TYPE_ALL is 0, ADWO_FS_TYPE_APP_FUN is 1 and
	 * ADWO_FS_TYPE_NO_APP_FUN is 2.
	 */
	public enum ADWODesireAdTYPE {
		ADWO_FS_TYPE_ALL, ADWO_FS_TYPE_APP_FUN, ADWO_FS_TYPE_NO_APP_FUN;
	};
	private static ADWODesireAdTYPE adwoDisplayerType;
	
	public static void setAdwoDisplayerType(ADWODesireAdTYPE adwoType){
		adwoDisplayerType = adwoType;
	}
	
	final int SPLASH_AD_REQUEST = 10;
	private MgConfigCenter configCenter;
	

	public AdwoInterstitialAdapter(MgConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void OnShow() {
	}

	public Ration click() {
		return getRation();
	}

	public void finish() {
		adsMogoCoreListener = null;
		L.d("AdsMOGO SDK", "AdWo chaping finish");
	}

	@Override
	public void handle() {

		L.d("AdsMOGO SDK", "adwo chaping handle");
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) return;

		WeakReference<Activity> mWeakReference = adsMogoConfigInterface.getActivityReference();
		if (mWeakReference == null) return;
		
		Activity activity = mWeakReference.get();
		if (activity == null) return;
		
		configCenter = adsMogoConfigInterface.getMgConfigCenter();
		if (null == configCenter) return;
		
		try {
			// Only ad type 128 is served; for other types no SDK object is created and failure is
			// reported.
			if (configCenter.getAdType() == 128) {
				try {
					// If starting the full-screen timer throws, the plain timer is started
					// instead, so the request still has a timeout.
					startFullTimer();
				} catch (Exception e) {
					startTimer();
				}

				ad = new InterstitialAd(activity, getRation().key, getRation().testmodel, this);
				// The form and type set by the app, 0 when unset. The splash adapter uses form 1
				// with the same SDK class.
				ad.setDesireAdForm((byte)(adwoDisplayerForm == null ? 0 : adwoDisplayerForm.ordinal()));
				ad.setDesireAdType((byte)(adwoDisplayerType == null ? 0 : adwoDisplayerType.ordinal()));
				ad.prepareAd();
				
			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				sendInterstitialRequestResult(false);
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adwo chaping handle Exception");
			sendInterstitialRequestResult(false);
		}
	}

	@Override
	public void onAdDismiss() {
		L.i("AdsMOGO SDK", "adwo chaping  onAdDismiss");
		// The close is reported with false.
		sendInterstitialCloseed(false);
	}

	@Override
	public void onFailedToReceiveAd(ErrorCode code) {
		L.d("AdsMOGO SDK", "AdWo chaping failure, code is "
				+ code.getErrorString());
		sendInterstitialRequestResult(false);
	}

	@Override
	public void onLoadAdComplete() {
		L.i("AdsMOGO SDK", "adwo chaping  onLoadAdComplete");
		// Success is reported only here, once loading completes, and not in onReceiveAd.
		sendInterstitialRequestResult(true);
	}

	@Override
	public void onReceiveAd() {
		L.d_developer("AdsMOGO SDK", "AdWo chaping onReceiveAd");
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "AdWo chaping Time out");
		sendInterstitialRequestResult(false);
	}

	@Override
	public void showInterstitialAd() {
		L.d("AdsMOGO SDK", "adwo chaping showInterstitialAd ");
		// Depends on handle() having run, because adsMogoConfigInterface and ad are both set
		// there. Show success is reported right after displayAd returns.
		WeakReference<Activity> mWeakReference = adsMogoConfigInterface.getActivityReference();
		if(mWeakReference == null) return;
		Activity activity = mWeakReference.get();
		if(activity == null || activity.isFinishing()) return;
		super.showInterstitialAd();
		ad.displayAd();
		sendInterstitialShowSucceed();
	}
}
