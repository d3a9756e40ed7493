// Stand-in for the outside video ad SDK com.intowow.sdk, which can't be had here: only the members
// VedioInterstitialAd calls. See README.md.
package com.intowow.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A video interstitial: loadAd answers on the main looper, loaded once the SDK is initialised and
 * an error otherwise; show plays it, reporting display, impression and the video's start, progress
 * and end. Clicks, sound changes and dismissal come from the user, so they reach the listener from
 * the user's actions only.
 */
public class InterstitialAd {
	public interface InterstitialAdListener {
		void onAdClicked(Ad ad);

		void onAdImpression(Ad ad);

		void onAdLoaded(Ad ad);

		void onInterstitialDismissed(Ad ad);

		void onInterstitialDisplayed(Ad ad);

		void onAdMute(Ad ad);

		void onAdUnmute(Ad ad);

		void onError(Ad ad, AdError error);

		void onVideoEnd(Ad ad);

		void onVideoProgress(Ad ad, int totalDuration, int currentPosition);

		void onVideoStart(Ad ad);
	}

	private static final int DURATION = 15000;
	private final Ad ad;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placement) {
		ad = new Ad(placement);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (I2WAPI.initialized) {
					listener.onAdLoaded(ad);
				} else {
					listener.onError(ad, new AdError("SDK not initialised"));
				}
			}
		});
	}

	public void show() {
		show(0, 0);
	}

	public void show(int enterAnimation, int exitAnimation) {
		listener.onInterstitialDisplayed(ad);
		listener.onAdImpression(ad);
		listener.onVideoStart(ad);
		listener.onVideoProgress(ad, DURATION, DURATION / 2);
		listener.onVideoEnd(ad);
	}
}
