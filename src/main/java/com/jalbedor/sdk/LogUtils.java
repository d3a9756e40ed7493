package com.jalbedor.sdk;

import android.content.Context;

/**
 * Sends the ad client's reports.
 */
public class LogUtils {
	/** Requests a report URL; a failed report is dropped. */
	public static void sendReportHttpRequest(Context context, String url) {
		Util.requestPage(url);
	}
}
