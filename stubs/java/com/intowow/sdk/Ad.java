// Stand-in for the outside video ad SDK com.intowow.sdk, which can't be had here: only the members
// VedioInterstitialAd calls. See README.md.
package com.intowow.sdk;

/**
 * An ad of the video SDK, named by its placement.
 */
public class Ad {
	private final String placement;

	Ad(String placement) {
		this.placement = placement;
	}

	@Override
	public String toString() {
		return "video ad " + placement;
	}
}
