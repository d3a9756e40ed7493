/*
 * Tests the video interstitial wrapper. An AdVListener subclass records each app-facing callback
 * together with its media number, and captures the SDK Ad when the ad loads. One test plays a
 * video ad and calls the listener's SDK-facing click and dismiss entry points directly, then waits
 * for the server reports. The other test makes errors reach the listener before and after a
 * FitSize pop ad has been requested, checking the toasts and the fallback pop ad's events.
 */
package com.jalbedor.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;


import com.intowow.sdk.Ad;
import com.intowow.sdk.AdError;
import com.weltaria.ads.mg.HostTest;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

public class VedioInterstitialAdTest extends HostTest {
	/**
	 * Set by onAdVLoaded, so that the test can hand the same SDK Ad back to the listener's click
	 * and dismiss entry points.
	 */
	private Ad sdkAd;

	/** The app's listener: records each callback with its media, 0 video and 1 pop ad. */
	class AppListener extends AdVListener {
		AppListener(Context context) {
			super(context);
		}

		public void onNoAdFound() {
			events.add("noAd");
		}

		public void onAdVClicked(Ad ad, int media) {
			events.add("clicked " + media);
		}

		public void onAdVImpression(Ad ad, int media) {
			events.add("impression " + media);
		}

		public void onAdVLoaded(Ad ad, int media) {
			sdkAd = ad;
			events.add("loaded " + media);
		}

		public void onAdVInterstitialDismissed(Ad ad, int media) {
			events.add("dismissed " + media);
		}

		public void onAdVInterstitialDisplayed(Ad ad, int media) {
			events.add("displayed " + media);
		}

		public void onAdVideoEnd(Ad ad, int media) {
			events.add("end " + media);
		}

		public void onAdVideoProgress(Ad ad, int totalDuration, int currentPosition, int media) {
			events.add("progress " + currentPosition + "/" + totalDuration + " " + media);
		}

		public void onAdVideoStart(Ad ad, int media) {
			events.add("start " + media);
		}
	}

	/**
	 * True once any recorded request starts with the prefix and ends with the suffix, so the query
	 * in between can vary freely.
	 */
	private static Callable<Boolean> reported(final String prefix, final String suffix) {
		return new Callable<Boolean>() {
			public Boolean call() {
				for (String request : AdServer.requests())
					if (request.startsWith(prefix) && request.endsWith(suffix))
						return true;
				return false;
			}
		};
	}

	@Test
	public void videoAdPlaysAndReportsClickAndImpressionWithTheAppsId() throws Exception {
		// Puts CRYSTAL_ID into the app's manifest metadata; the click and impression reports are
		// later expected to end with this value.
		Bundle metaData = new Bundle();
		metaData.putString("CRYSTAL_ID", "crystal-7");
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
		VedioInterstitialAd ad = new VedioInterstitialAd(activity, "app-video", "key-video", "slot-video");
		AppListener listener = new AppListener(activity);
		ad.setAdVListener(listener);
		ad.loadAdV();
		// Delivers the load callback, storing sdkAd, before showAd plays the ad.
		idle();
		ad.showAd(0, 0);
		// These are the listener's SDK-facing methods; they forward to onAdVClicked and
		// onAdVInterstitialDismissed with media 0.
		listener.onAdClicked(sdkAd);
		listener.onInterstitialDismissed(sdkAd);
		// The playback events, from displayed through end, come before the click, with progress at
		// 7500 of 15000.
		assertEquals(asList("loaded 0", "displayed 0", "impression 0", "start 0", "progress 7500/15000 0", "end 0",
				"clicked 0", "dismissed 0"), events);
		// Both reports go out asynchronously, so each one is awaited by its prefix with the app id
		// at its end.
		waitFor(reported("GET 203.0.113.10/c/?q=", "crystal-7"));
		waitFor(reported("GET 203.0.113.10/d/?q=", "crystal-7"));
	}

	@Test
	public void errorShowsTheFitSizePopAdInsteadOrNoAd() throws Exception {
		awaitFitSizePopAd(new Runnable() {
			public void run() {
				com.jalbedor.sdk.Ad.requestPopAD(activity, "pub-video", "", false, PopAd.PopAdType.FitSize);
			}
		});
		// No VedioInterstitialAd exists yet, so although a FitSize pop ad is cached, this error
		// records noAd and shows a toast.
		AppListener listener = new AppListener(activity);
		listener.onError(null, new AdError("no fill"));
		assertEquals("插屏无广告", ShadowToast.getTextOfLatestToast());

		// The one-element array lets the anonymous Runnable pass the constructed ad back out.
		final VedioInterstitialAd[] ad = new VedioInterstitialAd[1];
		awaitFitSizePopAd(new Runnable() {
			public void run() {
				ad[0] = new VedioInterstitialAd(activity, "app-video", "key-video", "slot-video");
			}
		});
		// Constructing the ad requested a FitSize pop ad for its app id and key, as the server log
		// shows.
		waitFor(reported("GET sdk.adconfig.example/popad?publisherID=app-video&placementID=key-video&", "FitSize"));
		// The same error now shows the cached pop ad in a dialog. Its click and close each show a
		// toast and are reported with media 1.
		listener.onError(null, new AdError("no fill"));
		Dialog pop = ShadowDialog.getLatestDialog();
		WebView web = find(pop.findViewById(android.R.id.content), WebView.class);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://sdk.adconfig.example/click");
		assertEquals("插屏广告点击了", ShadowToast.getTextOfLatestToast());
		find(pop.findViewById(android.R.id.content), Button.class).performClick();
		idle();
		assertEquals("插屏广告关闭了", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("noAd", "impression 1", "clicked 1", "dismissed 1"), events);
	}
}
