/*
 * Callbacks signalled when a native ad's view is attached and when it is clicked.
 */
package com.weltaria.ads.mg.natives.adapters;

import android.view.ViewGroup;

public interface MgNativeAdapterListener {

	void onAttachAdView(ViewGroup viewGroup);

	void onClickAd();
}
