// Stand-in for the outside banner SDK com.sixth.adwoad, which can't be had here: only the members
// the adapters call. See README.md.
package com.sixth.adwoad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * An interstitial (form 0) or splash (form 1) that answers prepareAd on the main looper: an empty
 * key fails, any other key gets an ad, which displayAd shows in a dialog. Dismissal by the user
 * reaches the listener from the user's action, not from dismiss().
 */
public class InterstitialAd {
	private final Activity activity;
	private final String key;
	private final InterstitialAdListener listener;
	private byte desireAdForm;
	private byte desireAdType;
	private Dialog dialog;
	private boolean dismissed;

	public InterstitialAd(Activity activity, String key, boolean testMode, InterstitialAdListener listener) {
		this.activity = activity;
		this.key = key;
		this.listener = listener;
	}

	public void setDesireAdForm(byte form) {
		desireAdForm = form;
	}

	public void setDesireAdType(byte type) {
		desireAdType = type;
	}

	public void prepareAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (dismissed)
					return;
				if (TextUtils.isEmpty(key)) {
					listener.onFailedToReceiveAd(new ErrorCode("empty key"));
				} else {
					listener.onReceiveAd();
					listener.onLoadAdComplete();
				}
			}
		});
	}

	public void displayAd() {
		dialog = new Dialog(activity);
		TextView ad = new TextView(activity);
		ad.setText("Ad for " + key + " (form " + desireAdForm + ", type " + desireAdType + ")");
		dialog.setContentView(ad);
		dialog.show();
		listener.OnShow();
	}

	public void dismiss() {
		dismissed = true;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
