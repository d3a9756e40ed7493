/*
 * Gives the Robolectric tests a shared base. Each test gets a freshly started AdServer, a set-up
 * Activity and an empty RelativeLayout container. The class answers both the config interface and
 * the core listener: adapters place views through addMogoView into container and report back
 * through listener methods that append short strings to events. Helpers drive the main looper:
 * idle runs queued work, waitFor polls while idling for network answers, and awaitFitSizePopAd
 * runs a request and waits for a new cached FitSize pop ad.
 */
package com.weltaria.ads.mg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.PopAd;
import com.jalbedor.sdk.PopAdObject;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.itl.MgCoreListener;
import com.weltaria.ads.mg.model.obj.Ration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AdServer;

/**
 * The caller's side that the tests drive the library through: an activity, the host interface
 * with its container, and a core listener that records what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest implements MgConfigInterface, MgCoreListener {
	protected Activity activity;
	protected RelativeLayout container;
	/**
	 * Adapters reach this through getMgConfigCenter, so a test's setAdType or setAdSize calls
	 * change what the next adapter handled sees.
	 */
	protected final MgConfigCenter center = new MgConfigCenter();
	/**
	 * Returned by getIsOtherSizes; it is false unless a test sets it.
	 */
	protected boolean otherSizes;
	protected final List<String> events = new ArrayList<String>();

	/**
	 * Runs before every test, so activity, container and the server start fresh each time.
	 */
	@Before
	public void setUpHost() throws Exception {
		AdServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new RelativeLayout(activity);
	}

	/**
	 * Derives the name and nid from the type, e.g. type 29 gives network29 and nid29.
	 */
	protected static Ration ration(String key, int type) {
		Ration ration = new Ration();
		ration.key = key;
		ration.type = type;
		ration.name = "network" + type;
		ration.nid = "nid" + type;
		return ration;
	}

	protected static void idle() {
		// Runs the tasks already due on the main looper without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for answers that come from the network. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 10 ms for up to 10 seconds of wall time, idling after each sleep so that
		// main-thread callbacks for the answer get delivered. The condition is checked before any
		// wait, so one that already holds returns at once.
		for (long end = System.currentTimeMillis() + 10000; !condition.call();) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(10);
			idle();
		}
	}

	/** Runs a request for a FitSize pop ad and waits until its answer is cached. */
	protected void awaitFitSizePopAd(Runnable request) throws Exception {
		// Compares by reference, so any newly stored object counts, even one equal in content to
		// the old one.
		final PopAdObject before = Ad.getPopAd(activity, PopAd.PopAdType.FitSize);
		request.run();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Ad.getPopAd(activity, PopAd.PopAdType.FitSize) != before;
			}
		});
	}

	/**
	 * A depth-first search: it returns the view itself if that matches, otherwise the first match
	 * among its descendants in child order, or null.
	 */
	protected static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public WeakReference<Activity> getActivityReference() {
		// Returns a new WeakReference on each call, referring to the current test's activity.
		return new WeakReference<Activity>(activity);
	}

	public MgConfigCenter getMgConfigCenter() {
		return center;
	}

	public boolean getIsOtherSizes() {
		return otherSizes;
	}

	public void addMogoView(ViewGroup view, RelativeLayout.LayoutParams params) {
		container.addView(view, params);
	}

	public void requestAdSuccess(ViewGroup view, int adType) {
		// Records "success" and the type, adding " view" only when a view is passed, e.g. "success
		// 33 view".
		events.add("success " + adType + (view == null ? "" : " view"));
	}

	public void requestAdSuccess(ViewGroup view, int adType, int width, int height) {
		// The sized form always says view and adds width x height, e.g. "success 29 view -2x-2".
		events.add("success " + adType + " view " + width + "x" + height);
	}

	public void requestAdFail(ViewGroup view) {
		events.add("fail");
	}

	public void playEnd() {
		events.add("playEnd");
	}

	public void ErrorPlayEnd() {
		events.add("errorPlayEnd");
	}

	public void onInterstitialShowSucceed() {
		events.add("show");
	}

	public void onInterstitialClosed(boolean isClosed) {
		events.add("close");
	}

	public void onInterstitialClick() {
		events.add("click");
	}
}
