package com.weltaria.ads.mg.adp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Opens an ad's link when the download service is not declared.
 */
public class AdapterLauncher {
	/**
	 * Opens the first of otherLink that some activity can view, else link.
	 */
	public static void launch(Context context, List<String> otherLink, String link) {
		if (otherLink != null) {
			for (String other : otherLink) {
				Intent intent = viewIntent(other);
				if (intent.resolveActivity(context.getPackageManager()) != null) {
					context.startActivity(intent);
					return;
				}
			}
		}
		context.startActivity(viewIntent(link));
	}

	private static Intent viewIntent(String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
