package com.weltaria.ads.mg.itl;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;

import java.lang.ref.WeakReference;

/**
 * What the host hands to an adapter: its activity, the ad settings and the container for banners.
 */
public interface MgConfigInterface {
	WeakReference<Activity> getActivityReference();

	MgConfigCenter getMgConfigCenter();

	boolean getIsOtherSizes();

	void addMogoView(ViewGroup view, RelativeLayout.LayoutParams params);
}
