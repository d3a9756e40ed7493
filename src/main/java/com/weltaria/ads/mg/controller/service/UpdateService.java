/*
 * Each start command runs download on its own thread, then stops the service with that command's
 * start id, so a command that finishes early does not stop one that started later. The link comes
 * from the mogo_link extra, and the file in getFilesDir is named after the link's last path
 * segment. Only after the download completes are the durl, iurl and rurl extras requested, each
 * skipped when empty, and only then is the installer started if promptInstall is nonzero. A failed
 * download is logged with mogo_title and ends the command with no reports.
 */
package com.weltaria.ads.mg.controller.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalbedor.sdk.LogUtils;
import com.weltaria.ads.mg.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an ad's app into app storage off the main thread, requests the ad's tracking URLs and,
 * when promptInstall is not 0, starts the installer for the file. Started by
 * MgUtilTool.launchDownload.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		new Thread() {
			@Override
			public void run() {
				download(intent);
				stopSelf(startId);
			}
		}.start();
		// The service is not restarted if it is killed, so an interrupted download is not retried.
		return START_NOT_STICKY;
	}

	private void download(Intent intent) {
		String link = intent.getStringExtra("mogo_link");
		// Two links that end in the same path segment write to the same file.
		File file = new File(getFilesDir(), Uri.parse(link).getLastPathSegment());
		try {
			InputStream in = new URL(link).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "download " + intent.getStringExtra("mogo_title") + " failed: " + e);
			return;
		}
		for (String key : new String[] { "durl", "iurl", "rurl" }) {
			String url = intent.getStringExtra(key);
			if (!TextUtils.isEmpty(url)) {
				LogUtils.sendReportHttpRequest(this, url);
			}
		}
		// Defaults to 0, so without this extra the file is only saved.
		if (intent.getIntExtra("promptInstall", 0) != 0) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		}
	}
}
