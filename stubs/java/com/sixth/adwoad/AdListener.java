// Stand-in for the outside banner SDK com.sixth.adwoad, which can't be had here: only the members
// the adapters call. See README.md.
package com.sixth.adwoad;

import android.view.View;

public interface AdListener {
	void onReceiveAd(Object ad);

	void onFailedToReceiveAd(View view, ErrorCode code);

	void onPresentScreen();

	void onDismissScreen();
}
