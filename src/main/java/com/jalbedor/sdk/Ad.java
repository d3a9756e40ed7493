package com.jalbedor.sdk;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * Fetches pop ads from the URL list's popadurl and caches one page per pop ad type.
 */
public class Ad {
	private static final Map<PopAd.PopAdType, PopAdObject> popAds = new EnumMap<PopAd.PopAdType, PopAdObject>(PopAd.PopAdType.class);

	/** The cached pop ad of this type; its page is empty when none is cached. */
	public static synchronized PopAdObject getPopAd(Context context, PopAd.PopAdType type) {
		if (!popAds.containsKey(type))
			popAds.put(type, new PopAdObject());
		return popAds.get(type);
	}

	public static void prepareInterstitialAd(Context context, String publisherId, String placementId) {
		requestPopAD(context, publisherId, placementId, false, PopAd.PopAdType.FitSize);
	}

	/**
	 * Fetches a pop ad off the main thread and caches it for its type; an answer without an ad
	 * leaves an empty page.
	 */
	public static void requestPopAD(final Context context, final String publisherId, final String placementId,
			final boolean testMode, final PopAd.PopAdType type) {
		Util.APP_KEY = publisherId;
		new Thread() {
			@Override
			public void run() {
				URLListContent urlList = URLUtils.getURLList(context, System.currentTimeMillis());
				if (urlList == null)
					return;
				String page = Util.requestPage(Util.adUrl(urlList.popadurl, publisherId, placementId, testMode) + "&type=" + type);
				PopAdObject obj = new PopAdObject();
				obj.page = page == null ? "" : page;
				synchronized (Ad.class) {
					popAds.put(type, obj);
				}
			}
		}.start();
	}
}
