/*
 * Each adapter posts a single timeout task to a handler on the main looper. Every start method
 * first removes any pending task, so at most one timeout is pending per adapter. When the task
 * fires it runs requestTimeOut, which here only clears the timer. Interstitial results and events
 * are forwarded to the core listener; each send method does nothing while no listener is set.
 */
package com.weltaria.ads.mg.adp;

import android.os.Handler;
import android.os.Looper;

import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.itl.MgCoreListener;
import com.weltaria.ads.mg.model.obj.Ration;

import java.lang.ref.WeakReference;

/**
 * Base of the SDK adapters: holds the host and the core listener, runs the request timers on the
 * main thread, and forwards interstitial events to the core listener.
 */
public abstract class MgAdapter {
	/**
	 * Timeouts in ms for the banner, full-screen and splash timers.
	 */
	public static final int BANNER_TIMEOUT = 8000;
	public static final int FULL_TIMEOUT = 15000;
	public static final int SPLASH_TIMEOUT = 5000;

	/**
	 * Weak, so the adapter does not keep its host alive.
	 */
	protected WeakReference<MgConfigInterface> adsMogoConfigInterfaceReference;
	protected MgCoreListener adsMogoCoreListener;
	private final Ration ration;
	/**
	 * Bound to the main looper, so the timeout runs on the main thread whichever thread started
	 * the timer.
	 */
	private final Handler timerHandler = new Handler(Looper.getMainLooper());
	private final Runnable timeoutTask = new Runnable() {
		public void run() {
			requestTimeOut();
		}
	};

	public MgAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<MgConfigInterface>(adsMogoConfigInterface);
		this.ration = ration;
	}

	public void setMgCoreListener(MgCoreListener adsMogoCoreListener) {
		this.adsMogoCoreListener = adsMogoCoreListener;
	}

	public Ration getRation() {
		return ration;
	}

	public abstract void handle();

	public abstract void finish();

	public abstract Ration click();

	public void requestTimeOut() {
		shoutdownTimer();
	}

	public void clearCache() {
		shoutdownTimer();
	}

	public void showInterstitialAd() {
		shoutdownTimer();
	}

	public void startTimer() {
		schedule(BANNER_TIMEOUT);
	}

	public void startFullTimer() {
		schedule(FULL_TIMEOUT);
	}

	public void startSplashTimer() {
		schedule(SPLASH_TIMEOUT);
	}

	private void schedule(int timeout) {
		// Removing first means a restart replaces the deadline rather than adding a second one:
		// startFullTimer after startTimer leaves only the 15000 ms timeout pending, not the 8000
		// ms one as well.
		shoutdownTimer();
		timerHandler.postDelayed(timeoutTask, timeout);
	}

	/**
	 * Does nothing when no timeout is pending.
	 */
	public void shoutdownTimer() {
		timerHandler.removeCallbacks(timeoutTask);
	}

	protected void sendInterstitialRequestResult(boolean isSuccess) {
		// The timer is stopped before the listener check, so a result ends the timeout even when
		// no listener is set.
		shoutdownTimer();
		if (adsMogoCoreListener == null)
			return;
		if (isSuccess) {
			// The view is always null for interstitials. The type comes from the ration, for
			// example 33 for the example's Adwo ration, not from the config's 128.
			adsMogoCoreListener.requestAdSuccess(null, ration.type);
		} else {
			adsMogoCoreListener.requestAdFail(null);
		}
	}

	protected void sendInterstitialShowSucceed() {
		if (adsMogoCoreListener != null)
			adsMogoCoreListener.onInterstitialShowSucceed();
	}

	protected void sendInterstitialCloseed(boolean isClosed) {
		if (adsMogoCoreListener != null)
			adsMogoCoreListener.onInterstitialClosed(isClosed);
	}

	protected void sendInterstitialClickCount() {
		if (adsMogoCoreListener != null)
			adsMogoCoreListener.onInterstitialClick();
	}
}
