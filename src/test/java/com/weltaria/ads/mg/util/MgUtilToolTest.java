/*
 * Checks the static helpers of MgUtilTool against the Robolectric activity from HostTest. Some of
 * these checks also go through the SD card, shared preferences, the package manager and the local
 * AdServer. The mark test changes the default time zone and restores it in a finally block, so
 * later tests see the zone they started with. The download tests read service and activity starts
 * back from the application shadow, and start UpdateService by hand.
 */
package com.weltaria.ads.mg.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.weltaria.ads.mg.HostTest;
import com.weltaria.ads.mg.controller.service.UpdateService;
import com.weltaria.ads.mg.model.AdPlatformInfo;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

public class MgUtilToolTest extends HostTest {
	private static final String SERVER = "http://sdk.adconfig.example/";

	@Test
	public void markStateFollowsTheHourAndDayAndIsMirroredOnTheSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TimeZone zone = TimeZone.getDefault();
		// A zone where it is not midnight, so that an earlier hour of the same day exists.
		boolean midnight = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY) == 0;
		TimeZone.setDefault(TimeZone.getTimeZone(midnight ? "GMT+01:00" : "GMT"));
		try {
			String now = new SimpleDateFormat("yyMMddHH").format(new Date());
			// The same name keys both the preferences file and the SD-card folder, so the two
			// copies of the mark can be compared.
			String name = activity.getPackageName() + "adwo" + GetUserInfo.getIDByMAC(activity).replaceAll(":", "");
			File dir = new File(Environment.getExternalStorageDirectory(), "MOGO_AUDIANCE/" + name);
			SharedPreferences sp = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
			// With nothing stored yet the state is 1, and exactly one file named after the current
			// hour stamp appears on the card.
			assertEquals(1, MgUtilTool.checkMarkState(activity, "adwo"));
			assertEquals(asList(name + "Delimiter" + now), asList(dir.list()));
			assertEquals(0, MgUtilTool.checkMarkState(activity, "adwo"));
			sp.edit().clear().commit();
			// After the preferences are cleared, a second call in the same hour still gives 0 and
			// writes the mark back into preferences, so the card copy is enough to rebuild it.
			assertEquals(0, MgUtilTool.checkMarkState(activity, "adwo"));
			assertEquals(name + "Delimiter" + now, sp.getString("mark", null));

			// Hour 00 of today gives 3, and the two fixed stamps give 2 and 1. After each call the
			// card again holds only the current stamp.
			String[] stored = { now.substring(0, 6) + "00", "00010112", "99123112" };
			int[] states = { 3, 2, 1 };
			for (int i = 0; i < stored.length; i++) {
				sp.edit().putString("mark", name + "Delimiter" + stored[i]).commit();
				assertEquals(states[i], MgUtilTool.checkMarkState(activity, "adwo"));
				assertEquals(asList(name + "Delimiter" + now), asList(dir.list()));
			}
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void platformInfoNamesThisLibrarysAdapters() throws Exception {
		AdPlatformInfo adwo = MgUtilTool.getPlatformInfo(33);
		AdPlatformInfo domob = MgUtilTool.getPlatformInfo(29);
		for (String adapter : asList(adwo.bannerSdkAdapter, adwo.interstitialSdkAdapter, adwo.splashSdkAdapter,
				domob.bannerSdkAdapter, domob.interstitialSdkAdapter)) {
			// Class.forName throws if any adapter name does not resolve to a class, which fails
			// the test.
			Class.forName(adapter);
		}
		assertEquals("com.weltaria.ads.mg.adp.sdk.AdwoAdapter", adwo.bannerSdkAdapter);
		assertEquals(2, adwo.bannerType);
		assertEquals(1, domob.interstitialFlag);
	}

	@Test
	public void downloadServiceFetchesTracksAndOffersTheInstall() throws Exception {
		MgUtilTool.launchDownload(1, SERVER + "download/game.apk", "Game", activity, "com.game", SERVER + "imp",
				SERVER + "rev", SERVER + "clk", null);
		// launchDownload starts a service rather than downloading inline, and the package name
		// travels as the "pkg" extra.
		Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
		assertEquals("com.game", intent.getStringExtra("pkg"));
		// The test builds and starts the service itself from the captured intent, and then polls
		// until the install activity has been started.
		Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		File file = new File(activity.getFilesDir(), "game.apk");
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The content comes from AdServer, which answers /download/name with "file " followed by
		// the name.
		assertEquals("file game.apk", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertTrue(AdServer.requests().containsAll(asList("GET sdk.adconfig.example/download/game.apk",
				"GET sdk.adconfig.example/clk", "GET sdk.adconfig.example/imp", "GET sdk.adconfig.example/rev")));

		// An empty download URL starts nothing and only shows a toast naming the game.
		MgUtilTool.launchDownload(1, "", "Game", activity, null, null, null, null, null);
		assertEquals("\"Game\"下载地址存在异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheServiceTheFirstResolvableLinkOpens() {
		// Once UpdateService is removed, launchDownload falls back to the given link list.
		shadowOf(activity.getPackageManager()).removeService(new ComponentName(activity, UpdateService.class));
		ComponentName market = new ComponentName("com.market", "com.market.Market");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("market");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(market);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(market, filter);
		MgUtilTool.launchDownload(1, SERVER + "game.apk", "Game", activity, null, null, null, null,
				asList("other://none", "market://details?id=com.game"));
		assertEquals("market://details?id=com.game",
				shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
		// When no link resolves, the download URL itself is opened.
		MgUtilTool.launchDownload(1, SERVER + "game.apk", "Game", activity, null, null, null, null,
				asList("other://none"));
		assertEquals(SERVER + "game.apk", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void hashesAndParsers() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MgUtilTool.getMd5("abc"));
		// convertToHex and getMd5 agree on the same input, and a null input gives the empty
		// string.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MgUtilTool.convertToHex("abc"));
		assertEquals("00000000000000000000000000000000", MgUtilTool.convertToHex("000000000000000"));
		assertEquals("", MgUtilTool.convertToHex(null));
		assertEquals("8990c983ea56d4295181e4b563f0b4b6", MgUtilTool.encrypt("abc"));
		assertTrue(MgUtilTool.hasRtsKey("{\"rts\":1}"));
		assertFalse(MgUtilTool.hasRtsKey("{\"ts\":1}"));
		// Text that is not JSON gives false instead of an exception.
		assertFalse(MgUtilTool.hasRtsKey("not json"));
		assertNull(MgUtilTool.openAssetStream(activity, "missing.png"));
		// The package name is read from the built resource APK, and a file that is not an APK
		// gives null.
		assertEquals("com.weltaria.ads.mg", MgUtilTool.getApkPackageName(activity, "target/res/res.apk"));
		assertNull(MgUtilTool.getApkPackageName(activity, "pom.xml"));
	}

	@Test
	public void oldBaiduSdkWarningShowsOnAnEmulatorOnly() {
		WebView web = new WebView(activity);
		MgUtilTool.disableZoomControls(web.getSettings(), web);
		assertFalse(web.getSettings().getDisplayZoomControls());

		MgUtilTool.showBaiduSdkWarning(activity);
		// Without the phone-state permission and a device id, no dialog is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
		assertTrue(MgUtilTool.isEmulator(activity));
		// Both buttons are checked, and each one closes the dialog once the main looper has run.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			MgUtilTool.showBaiduSdkWarning(activity);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(button).performClick();
			idle();
			assertFalse(dialog.isShowing());
		}
	}
}
