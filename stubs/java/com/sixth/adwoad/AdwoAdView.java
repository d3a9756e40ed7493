// Stand-in for the outside banner SDK com.sixth.adwoad, which can't be had here: only the members
// the adapters call. See README.md.
package com.sixth.adwoad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A banner view that loads once it is on screen and answers its listener on the main looper: an
 * empty key fails, any other key gets an ad, shown as a line of text.
 */
public class AdwoAdView extends RelativeLayout {
	private final String key;
	private AdListener listener;

	public AdwoAdView(Context context, String key, boolean testMode, int adSize) {
		super(context);
		this.key = key;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				if (listener == null)
					return;
				if (TextUtils.isEmpty(key)) {
					listener.onFailedToReceiveAd(AdwoAdView.this, new ErrorCode("empty key"));
				} else {
					TextView ad = new TextView(getContext());
					ad.setText("Ad for " + key);
					addView(ad);
					listener.onReceiveAd(ad);
				}
			}
		});
	}

	public void setBannerMatchScreenWidth(boolean match) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}
}
