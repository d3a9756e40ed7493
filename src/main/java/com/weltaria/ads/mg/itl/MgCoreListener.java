package com.weltaria.ads.mg.itl;

import android.view.ViewGroup;

/**
 * The mediation core's side of an adapter: request results, splash ends and interstitial events.
 */
public interface MgCoreListener {
	void requestAdSuccess(ViewGroup view, int adType);

	void requestAdSuccess(ViewGroup view, int adType, int width, int height);

	void requestAdFail(ViewGroup view);

	void playEnd();

	void ErrorPlayEnd();

	void onInterstitialShowSucceed();

	void onInterstitialClosed(boolean isClosed);

	void onInterstitialClick();
}
