/*
 * Checks that FirstViewGroup lays three pages side by side and snaps each swipe to a page inside
 * their count. Swipes are replayed through onTouchEvent, and the main looper is idled so the snap
 * finishes. Each page change is reported to the listener and logged in events.
 */
package com.weltaria.ads.mg.ycm.android.ads.views;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.weltaria.ads.mg.HostTest;

import java.time.Duration;

import org.junit.Test;

public class FirstViewGroupTest extends HostTest {
	private FirstViewGroup pages;

	/** A swipe from one x to another over the given time, then the snap animation runs out. */
	private void swipe(float fromX, float toX, long millis) {
		long down = SystemClock.uptimeMillis();
		pages.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		pages.onTouchEvent(MotionEvent.obtain(down, down + millis / 2, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
		pages.onTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_MOVE, toX, 10, 0));
		pages.onTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, toX, 10, 0));
		// Two seconds of looper time lets the snap finish, and computeScroll then applies the
		// final scroll position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		pages.computeScroll();
	}

	@Test
	public void swipesAndFlingsSnapToPagesWithinTheirCount() {
		pages = new FirstViewGroup(activity, asList(new GridView(activity), new GridView(activity), new GridView(activity)));
		pages.setNextListener(new OnNextListener() {
			public void setNext(int page) {
				events.add("page " + page);
			}
		});
		pages.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		pages.layout(0, 0, 300, 400);
		assertEquals(3, pages.getCount());
		assertEquals(300, pages.getChildAt(1).getLeft());

		// A slow 200-pixel drag to the left moves one page, to scrollX 300.
		swipe(250, 50, 2000);
		assertEquals(300, pages.getScrollX());
		// Two quick flings reach the last page, scrollX 600; the second fling cannot go past it
		// and reports page 2 again.
		swipe(120, 20, 20);
		swipe(120, 20, 20);
		assertEquals(600, pages.getScrollX());
		swipe(20, 120, 20);
		// A quick fling back gives page 1, and a slow 80-pixel drag then snaps back to page 1.
		swipe(200, 120, 2000);
		assertEquals(asList("page 1", "page 2", "page 2", "page 1", "page 1"), events);
		assertEquals(300, pages.getScrollX());
	}
}
