/*
 * Reads the current display metrics and configuration on every call and caches nothing, so the
 * values follow rotation.
 */
package com.weltaria.ads.mg.natives.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen's density, size in pixels {width, height} and orientation.
 */
public class MgScreenCalc {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int[] getWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels in the current orientation, so width and height swap on rotation, for example
        // {1080, 1920} in portrait and {1920, 1080} in landscape.
        return new int[] { dm.widthPixels, dm.heightPixels };
    }

    public static boolean getScreenIsHorizontal(Context context) {
        // Only landscape counts as horizontal; portrait or an undefined orientation gives false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
