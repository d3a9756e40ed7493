package com.jalbedor.sdk;

/**
 * Events of a pop ad shown by PopAd.
 */
public interface PopADListener {
	void popADImpression();

	void popADClicked();

	void popADClosed();

	void adpageClosed();

	void noAdFound();

	void networkNotAvailable();
}
