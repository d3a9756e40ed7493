package com.weltaria.ads.mg.ycm.android.ads.views;

/**
 * Told the page FirstViewGroup snaps to.
 */
public interface OnNextListener {
	void setNext(int page);
}
