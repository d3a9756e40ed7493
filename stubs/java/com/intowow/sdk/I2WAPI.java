// Stand-in for the outside video ad SDK com.intowow.sdk, which can't be had here: only the members
// VedioInterstitialAd calls. See README.md.
package com.intowow.sdk;

import android.content.Context;

public class I2WAPI {
	static boolean initialized;

	public static void init(Context context, boolean testMode) {
		initialized = true;
	}

	public static void onActivityResume(Context context) {
	}

	public static void onActivityPause(Context context) {
	}
}
