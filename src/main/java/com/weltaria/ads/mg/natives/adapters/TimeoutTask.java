package com.weltaria.ads.mg.natives.adapters;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread, not the UI thread.
 */
final class TimeoutTask extends TimerTask {
	private MgNativeAdapter adapter;

	TimeoutTask(MgNativeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		this.adapter.requestTimeOut();
	}
}
