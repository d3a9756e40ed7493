/*
 * Runs three ad requests in a row in one activity, each one started from the callback of the one
 * before. requestBanner hands a DomobAdapter to request, and the four-argument requestAdSuccess
 * (which the code treats as the banner's result) starts an AdwoInterstitialAdapter. The
 * two-argument requestAdSuccess shows that interstitial, and onInterstitialShowSucceed loads a
 * VedioInterstitialAd, which is shown when its load callback arrives. The activity is both the
 * adapters' host, giving them its config center and container, and their core listener, so every
 * adapter callback lands here. The done flag is raised on a failed request, when no video ad is
 * found and when the video ends.
 */
package com.weltaria.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.intowow.sdk.Ad;
import com.jalbedor.sdk.AdVListener;
import com.jalbedor.sdk.VedioInterstitialAd;
import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.adp.sdk.AdwoInterstitialAdapter;
import com.weltaria.ads.mg.adp.sdk.DomobAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.itl.MgCoreListener;
import com.weltaria.ads.mg.model.obj.Ration;

import java.lang.ref.WeakReference;

/**
 * An app's side of the library: it hosts the adapters, shows a banner, then an interstitial, then a
 * video ad, and prints each callback it receives.
 */
public class ExampleActivity extends Activity implements MgConfigInterface, MgCoreListener {
	/**
	 * Shared by every request: request sets its ad type to 2 for the banner and 128 for the
	 * interstitial just before that adapter's handle call.
	 */
	private final MgConfigCenter configCenter = new MgConfigCenter();
	private RelativeLayout container;
	/**
	 * Set only when the banner succeeds; the two-argument requestAdSuccess calls
	 * showInterstitialAd on it, so that callback must not arrive before the banner's success.
	 */
	private MgAdapter interstitial;
	/**
	 * Kept in a field so that the anonymous listener can call showAd on it once it has loaded.
	 */
	private VedioInterstitialAd video;
	/**
	 * Polled by ExampleRun, which stops idling the main looper once this is true.
	 */
	boolean done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new RelativeLayout(this);
		setContentView(container);
	}

	/**
	 * The listener is set before handle so that any result handle reports reaches this activity.
	 * The adapter is returned so the caller can keep it.
	 */
	private MgAdapter request(MgAdapter adapter, int adType) {
		configCenter.setAdType(adType);
		adapter.setMgCoreListener(this);
		adapter.handle();
		return adapter;
	}

	/**
	 * Builds the adapter's plan entry; only type and key are set, and the other fields keep
	 * Ration's defaults.
	 */
	private static Ration ration(int type, String key) {
		Ration ration = new Ration();
		ration.type = type;
		ration.key = key;
		return ration;
	}

	void requestBanner() {
		System.out.println("app: requesting a banner through DomobAdapter");
		// Ration type 29 with a JSON key that carries the publisher and placement ids; ad type 2
		// marks a banner in MgConfigCenter.
		request(new DomobAdapter(this, ration(29, "{\"PublisherId\":\"pub-example\",\"PlacementId\":\"banner-example\"}")), 2);
	}

	/**
	 * A new weak reference is made on each call, so an adapter that holds it does not keep the
	 * activity alive.
	 */
	public WeakReference<Activity> getActivityReference() {
		return new WeakReference<Activity>(this);
	}

	public MgConfigCenter getMgConfigCenter() {
		return configCenter;
	}

	public boolean getIsOtherSizes() {
		return false;
	}

	/**
	 * Banner views go into the root RelativeLayout created in onCreate, so this must not run
	 * before onCreate.
	 */
	public void addMogoView(ViewGroup view, RelativeLayout.LayoutParams params) {
		container.addView(view, params);
		System.out.println("app: added " + view.getClass().getSimpleName() + " to the container");
	}

	/**
	 * MgAdapter.sendInterstitialRequestResult passes a null view here, so view is only printed and
	 * never dereferenced, unlike in the four-argument form.
	 */
	public void requestAdSuccess(ViewGroup view, int adType) {
		System.out.println("core: requestAdSuccess(" + view + ", " + adType + ") - interstitial prepared, showing it");
		interstitial.showInterstitialAd();
	}

	public void requestAdSuccess(ViewGroup view, int adType, int width, int height) {
		System.out.println("core: requestAdSuccess(" + view.getClass().getSimpleName() + ", " + adType + ", " + width
				+ ", " + height + ") - banner shown");
		System.out.println("app: requesting an interstitial through AdwoInterstitialAdapter");
		// Ration type 33 with a plain key and ad type 128 for an interstitial; the adapter is
		// stored so the other requestAdSuccess can show it.
		interstitial = request(new AdwoInterstitialAdapter(this, ration(33, "adwo-example")), 128);
	}

	public void requestAdFail(ViewGroup view) {
		System.out.println("core: requestAdFail");
		// A failure at any stage ends the run, because the next stage is only started from a
		// success callback.
		done = true;
	}

	public void playEnd() {
		System.out.println("core: playEnd");
	}

	public void ErrorPlayEnd() {
		System.out.println("core: ErrorPlayEnd");
	}

	public void onInterstitialShowSucceed() {
		System.out.println("core: interstitial shown");
		System.out.println("app: loading a VedioInterstitialAd");
		// Created only after the interstitial reports it is shown, which makes the video the third
		// ad.
		video = new VedioInterstitialAd(this, "app-example", "key-example", "slot-example");
		video.setAdVListener(new AdVListener(this) {
			public void onNoAdFound() {
				System.out.println("video: onNoAdFound");
				done = true;
			}

			public void onAdVClicked(Ad ad, int media) {
				System.out.println("video: onAdVClicked " + media);
			}

			public void onAdVImpression(Ad ad, int media) {
				System.out.println("video: onAdVImpression " + media);
			}

			public void onAdVLoaded(Ad ad, int media) {
				System.out.println("video: onAdVLoaded " + media + " - showing it");
				// Showing waits for this callback, which arrives after the loadAdV call below.
				video.showAd();
			}

			public void onAdVInterstitialDismissed(Ad ad, int media) {
				System.out.println("video: onAdVInterstitialDismissed " + media);
			}

			public void onAdVInterstitialDisplayed(Ad ad, int media) {
				System.out.println("video: onAdVInterstitialDisplayed " + media);
			}

			public void onAdVideoEnd(Ad ad, int media) {
				System.out.println("video: onAdVideoEnd " + media);
				// The normal end of the run.
				done = true;
			}

			public void onAdVideoProgress(Ad ad, int totalDuration, int currentPosition, int media) {
				System.out.println("video: onAdVideoProgress " + currentPosition + "/" + totalDuration + " " + media);
			}

			public void onAdVideoStart(Ad ad, int media) {
				System.out.println("video: onAdVideoStart " + media);
			}
		});
		// The listener is attached before loading starts, so the load callbacks have a receiver.
		video.loadAdV();
	}

	public void onInterstitialClosed(boolean isClosed) {
		System.out.println("core: interstitial closed");
	}

	public void onInterstitialClick() {
		System.out.println("core: interstitial clicked");
	}
}
