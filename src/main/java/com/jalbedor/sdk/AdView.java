/*
 * Builds a banner that fetches its page on a worker thread as soon as it is constructed, then
 * shows it on the UI thread through runOnUiThread. An empty or null page, including the one
 * produced by a missing URL list, ends in noAdFound. Otherwise a web view of the page is added,
 * then a Close button when closable, then bannerShown is called. Because the fetch starts in the
 * constructor, the adspace setters only take effect if they are called before the page is shown.
 */
package com.jalbedor.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * A banner: requests the page for its publisher and placement from the URL list's burl and shows
 * it at the ad space's size, with a close control when closable.
 */
public class AdView extends RelativeLayout {
	private final BannerListener listener;
	private final String placementId;
	private final boolean closable;
	/**
	 * By default the banner fills the width and wraps the height; these are read only when the
	 * page is shown.
	 */
	private int adspaceWidth = LayoutParams.MATCH_PARENT;
	private int adspaceHeight = LayoutParams.WRAP_CONTENT;

	public AdView(final String placementId, final Activity activity, final String publisherId, final boolean testMode,
			boolean closable, BannerListener listener) {
		super(activity);
		this.placementId = placementId;
		this.closable = closable;
		this.listener = listener;
		// Sets the shared static publisher id, so the most recent request's id is the one that
		// stays.
		Util.APP_KEY = publisherId;
		new Thread() {
			@Override
			public void run() {
				URLListContent urlList = URLUtils.getURLList(activity, System.currentTimeMillis());
				// A missing URL list gives a null page, which showBanner treats as no ad.
				final String page = urlList == null ? null
						: Util.requestPage(Util.adUrl(urlList.burl, publisherId, placementId, testMode));
				activity.runOnUiThread(new Runnable() {
					public void run() {
						showBanner(page);
					}
				});
			}
		}.start();
	}

	public void setAdspaceWidth(int width) {
		adspaceWidth = width;
	}

	public void setAdspaceHeight(int height) {
		adspaceHeight = height;
	}

	private void showBanner(String page) {
		if (TextUtils.isEmpty(page)) {
			listener.noAdFound();
			return;
		}
		addView(Util.adWebView(getContext(), page, new Runnable() {
			public void run() {
				listener.bannerClicked();
			}
		}, new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.adpageClosed();
			}
		}), new LayoutParams(adspaceWidth, adspaceHeight));
		if (closable) {
			Button close = new Button(getContext());
			close.setText("Close");
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Removes both the web view and the button, which leaves an empty banner.
					removeAllViews();
					listener.bannerClosed();
				}
			});
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(ALIGN_PARENT_RIGHT);
			addView(close, params);
		}
		// Called with the placement id, after the views have been added.
		listener.bannerShown(placementId);
	}
}
