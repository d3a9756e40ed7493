/*
 * Wraps a host's per-ad listener so that each ad reports its show and its click to the owning
 * adapter at most once. Each call goes to the wrapped listener first. The one-shot flags inherited
 * from MgNativeAdapterCountListeneParent then decide whether the adapter's report goes out.
 */
package com.weltaria.ads.mg.natives.adapters;

import android.view.ViewGroup;

import com.weltaria.ads.mg.natives.statistics.AdsCount;
import com.weltaria.ads.mg.util.L;

final class AdapterListenerWrapper extends MgNativeAdapterCountListeneParent implements MgNativeAdapterListener {

	private MgNativeCustomEventPlatformAdapter adapter;
	private AdsCount count;
	private MgNativeAdapterListener listener;

	public AdapterListenerWrapper(MgNativeCustomEventPlatformAdapter adapter, AdsCount count, MgNativeAdapterListener listener) {
		this.adapter = adapter;
		this.count = count;
		this.listener = listener;
	}

	@Override
	public final void onAttachAdView(ViewGroup viewGroup) {
		// The wrapped listener may be null; forwarding is then skipped, but the report to the
		// adapter still happens.
		if (this.listener != null) {
			this.listener.onAttachAdView(viewGroup);
		}
		if (this.isSendShow) {
			this.adapter.sendOnAttachAdView(this.count);
			this.isSendShow = false;
		} else {
			L.d("AdsMOGO SDK", "Do not send OnAttachAdView");
		}
	}

	@Override
	public final void onClickAd() {
		if (this.listener != null) {
			this.listener.onClickAd();
		}
		if (this.isSendClick) {
			this.adapter.sendonClickAd(this.count);
			this.isSendClick = false;
		} else {
			L.d("AdsMOGO SDK", "Do not send onClickAd");
		}
	}
}
