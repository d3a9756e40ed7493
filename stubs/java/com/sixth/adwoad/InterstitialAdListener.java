// Stand-in for the outside banner SDK com.sixth.adwoad, which can't be had here: only the members
// the adapters call. See README.md.
package com.sixth.adwoad;

public interface InterstitialAdListener {
	void OnShow();

	void onAdDismiss();

	void onFailedToReceiveAd(ErrorCode code);

	void onLoadAdComplete();

	void onReceiveAd();
}
