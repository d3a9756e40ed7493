/*
 * Robolectric tests for the config URL list, the full-screen pop ad and the banner view, each run
 * against the AdServer, whose recorded request lines are counted or matched. The class is itself
 * the pop ad and banner listener: every callback appends a fixed string to the inherited events
 * list, so each test checks callback order with one list comparison. waitFor covers answers that
 * arrive from the network, and idle covers work posted to the main looper.
 */
package com.jalbedor.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Button;

import com.weltaria.ads.mg.HostTest;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdServer;

public class AdClientTest extends HostTest implements PopADListener, BannerListener {

	/**
	 * Counts exact matches only, so a request line with extra query parameters is not counted.
	 */
	private static int count(String request) {
		int n = 0;
		for (String r : AdServer.requests())
			n += r.equals(request) ? 1 : 0;
		return n;
	}

	/**
	 * Triggers the click path by handing the WebView's client a URL to load, as a tap on a link
	 * would.
	 */
	private static void tap(WebView web) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://sdk.adconfig.example/click");
	}

	@Test
	public void urlListIsSyncedCachedAndSyncedAgainAfterItsInterval() throws Exception {
		Util.APP_KEY = "pub-list";
		final String request = "POST sdk.adconfig.example/v10/android/config?publisherID=pub-list";
		long now = System.currentTimeMillis();
		// With no cached list, the first call fetches and stores one, along with a sync interval
		// of 3600000 ms and a timestamp at or after now.
		URLListContent list = URLUtils.getURLList(activity, now);
		assertEquals("http://sdk.adconfig.example/banner", list.burl);
		assertEquals("http://sdk.adconfig.example/popad", list.popadurl);
		assertEquals(3600000, URLUtils.getSyncAterTimeStamp(activity));
		assertTrue(URLUtils.getNotificationRequestTimeStamp(activity) >= now);
		assertEquals(1, count(request));

		// A minute later is still inside the hour, so the cached list answers and no second
		// request goes out.
		assertEquals(list.burl, URLUtils.getURLList(activity, now + 60000).burl);
		assertEquals(1, count(request));
		// One second past the hour, the cached list is still returned at once while a second fetch
		// runs in the background; waitFor polls until the server has seen it.
		assertEquals(list.burl, URLUtils.getURLList(activity, now + 3600000 + 1000).burl);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(request) == 2;
			}
		});
	}

	@Test
	public void urlListRefusedOrUnreadableIsNull() {
		// An empty app key gives null from both the cached lookup and a direct sync.
		Util.APP_KEY = "";
		assertNull(URLUtils.getURLList(activity, System.currentTimeMillis()));
		assertNull(URLUtils.syncUrlListForUrl(activity));
		Util.APP_KEY = "pub-get";
		// A real key makes syncUrlListForUrl fetch by GET, whereas getURLList above was counted as
		// a POST.
		assertNotNull(URLUtils.syncUrlListForUrl(activity));
		assertEquals(1, count("GET sdk.adconfig.example/v10/android/config?publisherID=pub-get"));

		// Reading back stored content that is not JSON gives null rather than throwing.
		URLUtils.saveURLListContent("not json", activity);
		assertNull(URLUtils.getURLList(activity, 0));
	}

	@Test
	public void fullScreenPopAdIsCachedShownClickedAndClosed() throws Exception {
		// Keeps the cached object first, so that waitFor can detect the answer by a change of
		// reference rather than by content.
		final PopAdObject before = Ad.getPopAd(activity, PopAd.PopAdType.FullScreen);
		Ad.requestPopAD(activity, "pub-pop", "pop-9", true, PopAd.PopAdType.FullScreen);
		// requestPopAD also sets the global Util.APP_KEY to the publisher id it is given.
		assertEquals("pub-pop", Util.APP_KEY);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Ad.getPopAd(activity, PopAd.PopAdType.FullScreen) != before;
			}
		});
		assertTrue(Ad.getPopAd(activity, PopAd.PopAdType.FullScreen).page.contains("FullScreen pop ad of pub-pop for pop-9"));

		new PopAd(activity, PopAd.PopAdType.FullScreen, this).showPopAD();
		Dialog pop = ShadowDialog.getLatestDialog();
		assertTrue(pop.isShowing());
		tap(find(pop.findViewById(android.R.id.content), WebView.class));
		// The tap opens a second dialog on top of the pop ad dialog, and the pop ad dialog stays
		// showing.
		Dialog detail = ShadowDialog.getLatestDialog();
		assertTrue(detail != pop && detail.isShowing());
		detail.dismiss();
		find(pop.findViewById(android.R.id.content), Button.class).performClick();
		// Runs the posted main-looper work so the closed callback has been delivered before the
		// list is compared.
		idle();
		// Dismissing the detail dialog reports adpageClosed, and only afterwards does the button
		// close the pop ad itself.
		assertEquals(asList("impression", "clicked", "adpageClosed", "closed"), events);
	}

	@Test
	public void bannerViewShowsAtItsSizeAndReportsClickAndClose() throws Exception {
		// Constructing the view starts its request. The size set just after is still the one the
		// WebView takes, 320 by 50.
		final AdView banner = new AdView("banner-10", activity, "pub-banner", true, true, this);
		banner.setAdspaceWidth(320);
		banner.setAdspaceHeight(50);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !events.isEmpty();
			}
		});
		// The request line carries the publisher, the placement and test=true from the
		// constructor.
		assertEquals(1, count("GET sdk.adconfig.example/banner?publisherID=pub-banner&placementID=banner-10&test=true"));
		WebView web = find(banner, WebView.class);
		assertEquals(320, web.getLayoutParams().width);
		assertEquals(50, web.getLayoutParams().height);
		tap(web);
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		find(banner, Button.class).performClick();
		idle();
		assertEquals(asList("shown banner-10", "bannerClicked", "adpageClosed", "bannerClosed"), events);
		// After the close button, the banner has removed every child view.
		assertEquals(0, banner.getChildCount());
	}

	public void popADImpression() {
		events.add("impression");
	}

	public void popADClicked() {
		events.add("clicked");
	}

	public void popADClosed() {
		events.add("closed");
	}

	public void adpageClosed() {
		events.add("adpageClosed");
	}

	public void noAdFound() {
		events.add("noAdFound");
	}

	public void networkNotAvailable() {
		events.add("networkNotAvailable");
	}

	/**
	 * The info passed to bannerShown is the placement id, as the expected "shown banner-10" shows.
	 */
	public void bannerShown(String info) {
		events.add("shown " + info);
	}

	public void bannerClicked() {
		events.add("bannerClicked");
	}

	public void bannerClosed() {
		events.add("bannerClosed");
	}
}
