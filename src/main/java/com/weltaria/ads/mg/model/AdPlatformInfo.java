package com.weltaria.ads.mg.model;

/**
 * The adapter class names of one ad platform per ad kind, with the kind and flag values.
 */
public class AdPlatformInfo {
	public int bannerType;
	public String bannerApiAdapter;
	public String bannerSdkAdapter;
	public int interstitialType;
	public String interstitialApiAdapter;
	public String interstitialSdkAdapter;
	public int interstitialFlag;
	public int videoType;
	public String videoApiAdapter;
	public String videoSdkAdapter;
	public int videoFlag;
	public int splashType;
	public String splashApiAdapter;
	public String splashSdkAdapter;
}
