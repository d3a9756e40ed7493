/*
 * Tests native adapters: a custom-event platform defined here, and the public adapter that fetches
 * its ads from the AdServer. request wires this test in as the native core listener, sets the app
 * id, initializes the counts and calls handle with the number of ads wanted. The core listener
 * methods record success with the list size and the count's adr, failure with the type and adr,
 * and show and click with the type. Each ad's own listener is driven twice to check that show and
 * click reach the core only once per ad.
 */
package com.weltaria.ads.mg.natives;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.weltaria.ads.mg.HostTest;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.natives.adapters.MgNativeAdapter;
import com.weltaria.ads.mg.natives.adapters.MgNativeAdapterListener;
import com.weltaria.ads.mg.natives.adapters.MgNativeCustomEventPlatformAdapter;
import com.weltaria.ads.mg.natives.adapters.api.MgNativePublicAdapter;
import com.weltaria.ads.mg.natives.config.MgNativeConfigData;
import com.weltaria.ads.mg.natives.controller.MgNativeCoreListener;
import com.weltaria.ads.mg.natives.statistics.AdsCount;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import standin.AdServer;

public class NativeAdaptersTest extends HostTest implements MgNativeCoreListener {
	/**
	 * Holds the latest list passed to onRequestSuccess; tests read each ad's content from it and
	 * drive the first ad's listener.
	 */
	private List<MgNativeAdInfo> infos;

	/**
	 * An app's custom-event platform: n ads when asked for n > 0, then a late failure; a failure for
	 * 0, then a late success; no answer below 0.
	 */
	class AppPlatform extends MgNativeCustomEventPlatformAdapter implements MgNativeAdapterListener {
		AppPlatform(Ration ration, Activity activity) {
			super(ration, activity);
		}

		/**
		 * Adds n ads titled "app ad i", with this platform as each ad's listener, so attach and
		 * click come back to onAttachAdView and onClickAd here.
		 */
		public void startRequestNativeAd(int n) {
			for (int i = 0; i < n; i++) {
				HashMap<String, Object> content = new HashMap<String, Object>();
				content.put("title", "app ad " + i);
				addNativeAdInfo(content, this);
			}
			if (n > 0) {
				// The opposite notice right after the first lets the tests show that only the
				// first answer counts.
				notifyAdsmogoAdRequestAdSuccess();
				notifyAdsmogoAdRequestAdFail();
			} else if (n == 0) {
				notifyAdsmogoAdRequestAdFail();
				notifyAdsmogoAdRequestAdSuccess();
			}
		}

		public void onAttachAdView(ViewGroup viewGroup) {
			events.add("app attach");
		}

		public void onClickAd() {
			events.add("app click");
		}
	}

	private <T extends MgNativeAdapter> T request(T adapter, String appId, int n) {
		adapter.setMgNativeCoreListener(this);
		adapter.setAppID(appId);
		// initAdsCount comes before handle, and handle receives n as the number of ads to ask for.
		adapter.initAdsCount();
		adapter.handle(n);
		return adapter;
	}

	private Callable<Boolean> reported(final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Done once at least n events have been recorded.
				return events.size() >= n;
			}
		};
	}

	private void attachAndClickTwice(MgNativeAdInfo info) {
		for (int i = 0; i < 2; i++) {
			info.getMgNativeAdapterListener().onAttachAdView(container);
			info.getMgNativeAdapterListener().onClickAd();
		}
	}

	@Test
	public void customEventAdsAreReportedWithTheirCountAndOnceEach() {
		// The key's APPID-1 and APPID-2 are parsed onto the adapter; three ads give one success
		// with adr 3, and the late fail is ignored.
		AppPlatform platform = request(new AppPlatform(ration("{\"APPID-1\":\"a1\",\"APPID-2\":\"a2\"}", 81), activity), "app", 3);
		assertEquals("a1", platform.getAPPID_1());
		assertEquals("a2", platform.getAPPID_2());
		assertEquals("app ad 2", infos.get(2).getContent().get("title"));
		attachAndClickTwice(infos.get(0));
		// Every attach and click reaches the app, but show and click reach the core only the first
		// time.
		assertEquals(asList("success 3 adr 3", "app attach", "show 81", "app click", "click 81", "app attach",
				"app click"), events);
	}

	@Test
	public void customEventFailsOnceAndTimesOutAfterItsOwnTimeout() throws Exception {
		// An unparseable key leaves APPID-1 empty. n = 0 fails with adr 0, and the late success is
		// ignored.
		AppPlatform platform = request(new AppPlatform(ration("not json", 81), activity), "app", 0);
		assertEquals("", platform.getAPPID_1());

		Ration shortTimeout = ration("", 82);
		// With timeOut 100, this request that never answers fails within waitFor. The next one, on
		// the ration's default, records nothing within the 500 ms sleep.
		shortTimeout.timeOut = 100;
		request(new AppPlatform(shortTimeout, activity), "app", -1);
		waitFor(reported(2));
		request(new AppPlatform(ration("", 83), activity), "app", -1);
		Thread.sleep(500);
		assertEquals(asList("failure 81 adr 0", "failure 82 adr 0"), events);
	}

	@Test
	public void publicAdapterRequestsThePremiumOrPlainUrlAndBuildsItsAds() throws Exception {
		// Grants phone state and sets the subscriber and device ids, so the premium request can
		// carry uuid, imsi and carrier.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460011234567890");
		shadowOf(tm).setDeviceId("000000000000000");
		MgNativeConfigData config = new MgNativeConfigData();
		// Stored as latitude then longitude; the premium URL is expected to carry them swapped, as
		// longitude,latitude.
		config.setLatitudeAndlongitude("31.2,121.4");
		MgNativePublicAdapter premium = new MgNativePublicAdapter(ration("", MgNativeAdapter.NETWORK_TYPE_PREMIUMAD), activity);
		premium.setMgNativeConfigData(config);
		// The request path holds the ration type, a fixed segment, the app id and the ration nid,
		// followed by ad_num with the count asked for.
		request(premium, "app-48", 2);
		waitFor(reported(1));
		request(new MgNativePublicAdapter(ration("", MgNativeAdapter.NETWORK_TYPE_EXCHANGE), activity), "app-45", 1);
		waitFor(reported(2));
		assertEquals(asList("success 2 adr 2", "success 1 adr 1"), events);
		// The server titles each ad with the ration nid it was asked for.
		assertEquals("Ad 0 of nid45", infos.get(0).getContent().get("title"));
		attachAndClickTwice(infos.get(0));
		assertEquals(asList("success 2 adr 2", "success 1 adr 1", "show 45", "click 45"), events);

		String premiumUrl = null, plainUrl = null;
		// Keeps the last request line that matches each prefix.
		for (String r : AdServer.requests()) {
			premiumUrl = r.startsWith("GET cus.adnative.example/native/48/340/app-48/nid48?ad_num=2&") ? r : premiumUrl;
			plainUrl = r.startsWith("GET cus.adnative.example/native/45/340/app-45/nid45?ad_num=1&") ? r : plainUrl;
		}
		assertTrue(premiumUrl, premiumUrl.contains("&uuid=00000000000000000000000000000000&"));
		assertTrue(premiumUrl, premiumUrl.contains("&imsi=460011234567890&"));
		// The carrier is expected to be the first five digits of the subscriber id.
		assertTrue(premiumUrl, premiumUrl.contains("&carrier=46001&"));
		assertTrue(premiumUrl, premiumUrl.contains("&loc=121.4,31.2&"));
		assertTrue(premiumUrl, premiumUrl.contains("&act=true&ipb=phone&lan="));
		// The exchange request has an empty loc and a utdid after act=true, where the premium one
		// has ipb and lan.
		assertTrue(plainUrl, plainUrl.contains("&loc=&") && plainUrl.contains("&act=true&utdid="));
	}

	@Test
	public void publicAdapterFailsForAnErrorAnswerAndRequestsWithoutImsi() throws Exception {
		// An empty app id gets an error answer and fails with adr 0.
		request(new MgNativePublicAdapter(ration("", 45), activity), "", 1);
		waitFor(reported(1));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Phone state is granted but no subscriber id is set, so the request still succeeds and
		// sends an empty carrier.
		request(new MgNativePublicAdapter(ration("", 45), activity), "app-no-sim", 1);
		waitFor(reported(2));
		assertEquals(asList("failure 45 adr 0", "success 1 adr 1"), events);
		boolean noCarrier = false;
		for (String r : AdServer.requests())
			noCarrier |= r.startsWith("GET cus.adnative.example/native/45/340/app-no-sim/") && r.contains("&carrier=&");
		assertTrue(noCarrier);
	}

	public void onRequestSuccess(List<MgNativeAdInfo> infos, AdsCount count) {
		this.infos = infos;
		events.add("success " + infos.size() + " adr " + count.getAdr());
	}

	public void onRequestFailure(AdsCount count) {
		events.add("failure " + count.getType() + " adr " + count.getAdr());
	}

	public void onShowSuccess(AdsCount count) {
		events.add("show " + count.getType());
	}

	public void onClickAd(AdsCount count) {
		events.add("click " + count.getType());
	}
}
