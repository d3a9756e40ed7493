// Stand-in for the outside video ad SDK com.intowow.sdk, which can't be had here: only the members
// VedioInterstitialAd calls. See README.md.
package com.intowow.sdk;

public class AdError {
	private final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
