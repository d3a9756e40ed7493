/*
 * A horizontal pager that lays its GridView children side by side and scrolls them with the user's
 * drag. On release it snaps to a page chosen by fling speed or by the nearest page. The snap is
 * animated by a Scroller and stepped along in computeScroll. Each snap reports the page index to
 * OnNextListener, which snap2Next calls with no null check, so setNextListener must run before the
 * first release. onInterceptTouchEvent decides when a horizontal drag over the grids is taken from
 * them.
 */
package com.weltaria.ads.mg.ycm.android.ads.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Scroller;

import java.util.List;

public class FirstViewGroup extends ViewGroup {

	private static final String TAG = FirstViewGroup.class.getSimpleName();

	private static final int SCROLLER_DONE = 1;

	/**
	 * mScrollState starts at this value, so move events are intercepted until the first
	 * ACTION_DOWN resets the state.
	 */
	private static final int SCROLLER_SCROLLING = 0;

	/**
	 * Zero-based page last snapped to; starts at page 0.
	 */
	private int mCurScreen;

	private int mTouchSlop = 0;

	private int mScrollState = 0;

	/**
	 * In pixels per second, because the velocity is computed with units of 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;

	private VelocityTracker mVelocityTracker;

	private float mLastActionX = 0.0F;


	/**
	 * Set in onMeasure; getCount returns 0 until the first measure pass.
	 */
	private int count;

	OnNextListener nextListener;


	/**
	 * Grids are added in list order, so list index i becomes page i from left to right.
	 */
	public FirstViewGroup(Context context, List<GridView> mgrid) {
		super(context);
		initViewGroup(context, mgrid);
	}

	private void initViewGroup(Context context,List<GridView> mgrid) {

		for(int i=0;i<mgrid.size();i++){
			addView(mgrid.get(i));
		}

		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);


	}

	/**
	 * Builds a drawable name from id + 1 (id 0 gives "lss1") and looks it up in a fixed package.
	 * getIdentifier returns 0 if no such resource exists.
	 */
	private int setDrawableId(int id, Context context) {
		// This is based on the folder name as well as the names your
		// images have inside the folder.
		String imageName = "lss" + (id + 1);
		return context.getResources().getIdentifier(imageName, "drawable", "com.example.testmygroup");
	}

	/**
	 * 滚到到指定位置
	 * 
	 * @param whichScreen
	 */
	private void snap2Next(int whichScreen) {
		// Only the upper bound is clamped.
		mCurScreen = whichScreen;
		if (mCurScreen > getChildCount() - 1) {
			mCurScreen = getChildCount() - 1;
		}
		System.out.println(mCurScreen);
		System.out.println("getScrollx:"+getScrollX());
		nextListener.setNext(mCurScreen);
		// With page 2, width 1080 and scrollX 1500, dx = 2160 - 1500 = 660.
		int dx = mCurScreen * getWidth() - getScrollX();
		System.out.println("dx:"+dx);
		// The duration in milliseconds is twice the distance, so 660 px takes 1320 ms.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) << 1);
		// The redraw triggers computeScroll, which drives the animation.
		invalidate();
	}

	/**
	 * 根据手指滚动
	 */
	private void snap2NextAuto() {
		// Adding half the width before dividing rounds to the nearest page. With width 1080,
		// scrollX 600 gives 1140/1080, which is page 1, and scrollX 500 gives page 0.
		snap2Next((int) (((float) getScrollX() + getWidth() / 2) / getWidth()));
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Returns true while the animation runs; postInvalidate requests the next frame until it
		// ends.
		if (mScroller.computeScrollOffset()) {
			System.out.println(mScroller.getCurrX() + "/" + mScroller.getCurrY());
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
	public int getCount(){
		return count;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// keep intercepting moves while a scroll is in progress
		if ((action == MotionEvent.ACTION_MOVE) && (mScrollState == SCROLLER_SCROLLING)) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastActionX = ev.getX();
			// A touch during a running snap marks the gesture as scrolling, so the group takes it
			// from the grids.
			mScrollState = mScroller.isFinished() ? SCROLLER_DONE : SCROLLER_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) Math.abs(ev.getX() - mLastActionX);
			// Measured from the down point, not the previous move.
			if (deltaX > mTouchSlop) {
				mScrollState = SCROLLER_SCROLLING;
			}
			break;
		case MotionEvent.ACTION_UP:
			mScrollState = SCROLLER_DONE;
			break;
		}

		// Returning true sends the rest of the gesture to onTouchEvent.
		return mScrollState != SCROLLER_DONE;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int childCount = getChildCount();
		int childLeft = 0;
		for (int i = 0; i < childCount; i++) {

			final View child = getChildAt(i);

			// Page i starts at the sum of the earlier widths. With full-width children that is i *
			// width, which matches the target in snap2Next.
			child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());

			childLeft += child.getMeasuredWidth();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Children get the parent's own specs, so each page can be as large as the group.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
		setMeasuredDimension(width,height);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Obtained lazily for each gesture and recycled on ACTION_UP.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		float x = event.getX();
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			/**
			 * If being flinged and user touches, stop the fling. isFinished
			 * will be false if being flinged.
			 */
			if (mScroller != null && !mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			/**
			 * Remember where the motion event started
			 */
			mLastActionX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls the content toward later pages.
			int deltaX = (int) (mLastActionX - x);

			// No bounds are applied while dragging; the snap on release brings the view back to a
			// page.
			scrollBy(deltaX, 0);
			mLastActionX = x;
			break;

		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = mVelocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();

			// Positive velocity means the finger moved right, which moves to the previous page.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				/**
				 * Fling enough to move left
				 */
				snap2Next(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				/**
				 * Fling enough to move right
				 */
				snap2Next(mCurScreen + 1);
			} else {
				// A slow release, or a fling at either end, snaps to whichever page is nearest.
				snap2NextAuto();
			}

			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			// Reset so the next move is not intercepted until it passes the touch slop.
			mScrollState = SCROLLER_DONE;
			break;
		}

		return true;
	}

	/**
	 * Must be set before the first finger release.
	 */
	public void setNextListener(OnNextListener nl){
		nextListener = nl;
	}


}
