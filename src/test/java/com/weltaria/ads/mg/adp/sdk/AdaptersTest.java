/*
 * Tests the Adwo and Domob adapters for banner, interstitial and splash. handle sets the ad type
 * on the shared config center, attaches this test as the core listener, starts the adapter and
 * idles the looper. Results are judged from the inherited events list, the container's children
 * and the latest dialog. passTime advances the paused main looper past an adapter timeout, so the
 * tests can show that a late failure, timeout or second dismiss adds nothing after the first
 * result. Domob cases wait for server answers through waitFor or awaitFitSizePopAd.
 */
package com.weltaria.ads.mg.adp.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbedor.sdk.AdView;
import com.sixth.adwoad.AdwoAdView;
import com.sixth.adwoad.ErrorCode;
import com.weltaria.ads.mg.HostTest;
import com.weltaria.ads.mg.adp.MgAdapter;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdaptersTest extends HostTest {

	/**
	 * The ad type goes onto the center before handle so that the adapter sees it while handling;
	 * idle then delivers any result it posted.
	 */
	private <T extends MgAdapter> T handle(T adapter, int adType) {
		center.setAdType(adType);
		adapter.setMgCoreListener(this);
		adapter.handle();
		idle();
		return adapter;
	}

	/**
	 * Builds a JSON key with a fixed publisher id and the given placement; an empty placement is
	 * used for the no-ad cases.
	 */
	private static String domobKey(String placement) {
		return "{\"PublisherId\":\"pub29\",\"PlacementId\":\"" + placement + "\"}";
	}

	private static void passTime(int ms) {
		// Advances the main looper clock one millisecond past the given time, so tasks scheduled
		// at exactly that delay also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 1));
	}

	private Callable<Boolean> reported() {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Done once anything at all has been recorded.
				return !events.isEmpty();
			}
		};
	}

	@Test
	public void adwoBannerIsAddedAndReportedOnceThenCleared() {
		activity.setContentView(container);
		AdwoAdapter adapter = handle(new AdwoAdapter(this, ration("adwo-key", 33)), 2);
		AdwoAdView view = (AdwoAdView) container.getChildAt(0);
		assertEquals("Ad for adwo-key", ((TextView) view.getChildAt(0)).getText());
		// A failure arriving after the success, and then the banner timeout, add nothing: only the
		// one success is recorded.
		adapter.onFailedToReceiveAd(view, new ErrorCode("late"));
		passTime(MgAdapter.BANNER_TIMEOUT);
		assertEquals(asList("success 33 view"), events);

		// clearCache empties the Adwo view of its ad child.
		adapter.clearCache();
		assertEquals(0, view.getChildCount());
	}

	@Test
	public void adwoBannerFailsOnceForEmptyKeyTimeoutTypeAndSize() {
		activity.setContentView(container);
		handle(new AdwoAdapter(this, ration("", 33)), 2);
		// The empty key has already failed, so the timeout afterwards adds no second fail.
		passTime(MgAdapter.BANNER_TIMEOUT);
		assertEquals(asList("fail"), events);

		// container is replaced by a new one, and addMogoView now adds to it. handle records
		// nothing until the banner timeout gives a fail.
		container = new RelativeLayout(activity);
		handle(new AdwoAdapter(this, ration("adwo-key", 33)), 2);
		assertEquals(1, events.size());
		passTime(MgAdapter.BANNER_TIMEOUT);
		assertEquals(asList("fail", "fail"), events);

		// Type 128, ad size 1 and other sizes each fail at once. These settings build up on the
		// shared center, so the last handle runs with ad size 1 and other sizes both set.
		handle(new AdwoAdapter(this, ration("adwo-key", 33)), 128);
		center.setAdSize(1);
		handle(new AdwoAdapter(this, ration("adwo-key", 33)), 2);
		otherSizes = true;
		handle(new AdwoAdapter(this, ration("adwo-key", 33)), 2);
		assertEquals(asList("fail", "fail", "fail", "fail"), events);
	}

	@Test
	public void adwoInterstitialPassesFormAndTypeShowsAndCloses() {
		// Set through static setters before handle; the dialog text shows the chosen form and type
		// as 1 and 2.
		AdwoInterstitialAdapter.setAdwoDisplayerForm(AdwoInterstitialAdapter.ADWODesireAdForm.ADWO_FS_ENTRY);
		AdwoInterstitialAdapter.setAdwoDisplayerType(AdwoInterstitialAdapter.ADWODesireAdTYPE.ADWO_FS_TYPE_NO_APP_FUN);
		AdwoInterstitialAdapter adapter = handle(new AdwoInterstitialAdapter(this, ration("adwo-key", 33)), 128);
		adapter.showInterstitialAd();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Ad for adwo-key (form 1, type 2)",
				find(dialog.findViewById(android.R.id.content), TextView.class).getText().toString());
		// onAdDismiss reports close, and the full timeout that follows adds no fail.
		adapter.onAdDismiss();
		passTime(MgAdapter.FULL_TIMEOUT);
		assertEquals(asList("success 33", "show", "close"), events);
	}

	@Test
	public void adwoInterstitialFailsForEmptyKeyOtherTypeAndTimeout() {
		handle(new AdwoInterstitialAdapter(this, ration("", 33)), 128);
		// Type 2 is not accepted by the interstitial adapter, so it fails just as the empty key
		// did.
		handle(new AdwoInterstitialAdapter(this, ration("adwo-key", 33)), 2);
		assertEquals(asList("fail", "fail"), events);
		AdwoInterstitialAdapter adapter = new AdwoInterstitialAdapter(this, ration("adwo-key", 33));
		adapter.setMgCoreListener(this);
		// requestTimeOut on an adapter that was never handled still reports one fail.
		adapter.requestTimeOut();
		assertEquals(asList("fail", "fail", "fail"), events);
	}

	@Test
	public void adwoSplashShowsAndEnds() {
		// Type 1 handles the splash, which shows a dialog. The passed splash timeout and a second
		// dismiss add nothing beyond one playEnd.
		AdwoSplashAdapter adapter = handle(new AdwoSplashAdapter(this, ration("adwo-key", 33)), 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		passTime(MgAdapter.SPLASH_TIMEOUT);
		adapter.onAdDismiss();
		adapter.onAdDismiss();
		assertEquals(asList("success 33", "playEnd"), events);
	}

	@Test
	public void adwoSplashFailureAndTimeoutEndInOneErrorPlayEnd() {
		// The empty key's failure and the later timeout together give a single errorPlayEnd.
		AdwoSplashAdapter adapter = handle(new AdwoSplashAdapter(this, ration("", 33)), 1);
		adapter.requestTimeOut();
		assertEquals(asList("errorPlayEnd"), events);

		adapter = new AdwoSplashAdapter(this, ration("adwo-key", 33));
		adapter.setMgCoreListener(this);
		adapter.handle();
		// A timeout while the request is still pending, before idle, also ends in one
		// errorPlayEnd, and no dialog is left showing.
		adapter.requestTimeOut();
		idle();
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(asList("errorPlayEnd", "errorPlayEnd"), events);
	}

	@Test
	public void domobBannerIsAddedAndReported() throws Exception {
		handle(new DomobAdapter(this, ration(domobKey("banner-1"), 29)), 2);
		waitFor(reported());
		// The Domob banner is an AdView added to the container and reported with the sized
		// success, with its WebView 300 high.
		AdView banner = (AdView) container.getChildAt(0);
		assertEquals(asList("success 29 view -2x-2"), events);
		assertEquals(300, find(banner, WebView.class).getLayoutParams().height);
	}

	@Test
	public void domobBannerFailsForNoAdBadKeyTypeAndSize() throws Exception {
		handle(new DomobAdapter(this, ration(domobKey(""), 29)), 2);
		waitFor(reported());
		// The bad JSON key and type 128 fail as well; the views are cleared before the ad-size
		// case, so the final count shows that case adds none.
		handle(new DomobAdapter(this, ration("not json", 29)), 2);
		handle(new DomobAdapter(this, ration(domobKey("banner-1"), 29)), 128);
		container.removeAllViews();
		center.setAdSize(1);
		handle(new DomobAdapter(this, ration(domobKey("banner-1"), 29)), 2);
		assertEquals(asList("fail", "fail", "fail", "fail"), events);
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void domobInterstitialShowsAndReportsImpressionClickAndClose() throws Exception {
		final DomobInterstitialAdapter adapter = new DomobInterstitialAdapter(this, ration(domobKey("pop-1"), 29));
		// handle runs inside awaitFitSizePopAd because the interstitial's request ends in a cached
		// FitSize pop ad, which showInterstitialAd then opens in a dialog.
		awaitFitSizePopAd(new Runnable() {
			public void run() {
				handle(adapter, 128);
			}
		});
		adapter.showInterstitialAd();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = find(dialog.findViewById(android.R.id.content), WebView.class);
		// The link click and then the close button give click and close after show.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://sdk.adconfig.example/click");
		find(dialog.findViewById(android.R.id.content), Button.class).performClick();
		idle();
		assertEquals(asList("success 29", "show", "click", "close"), events);
	}

	@Test
	public void domobInterstitialFailsWithoutNetworkOrAd() throws Exception {
		final DomobInterstitialAdapter adapter = new DomobInterstitialAdapter(this, ration(domobKey(""), 29));
		awaitFitSizePopAd(new Runnable() {
			public void run() {
				handle(adapter, 128);
			}
		});
		// With an empty placement the request still reports success, but showing fails.
		adapter.showInterstitialAd();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, showing fails again; type 2 then fails at handle, and no dialog
		// is ever shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		adapter.showInterstitialAd();
		handle(new DomobInterstitialAdapter(this, ration(domobKey("pop-1"), 29)), 2);
		assertEquals(asList("success 29", "fail", "fail", "fail"), events);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
