package com.weltaria.ads.mg.controller.adsmogoconfigsource;

/**
 * The requested ad type (2 banner, 128 interstitial) and ad size, set by the host.
 */
public class MgConfigCenter {
	private int adType;
	private int adSize;

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getAdSize() {
		return adSize;
	}

	public void setAdSize(int adSize) {
		this.adSize = adSize;
	}
}
