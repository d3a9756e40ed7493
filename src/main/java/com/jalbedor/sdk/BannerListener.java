package com.jalbedor.sdk;

/**
 * Events of a banner shown by AdView.
 */
public interface BannerListener {
	void bannerShown(String info);

	void noAdFound();

	void bannerClicked();

	void bannerClosed();

	void adpageClosed();
}
