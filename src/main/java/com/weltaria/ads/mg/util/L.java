package com.weltaria.ads.mg.util;

import android.util.Log;

/**
 * The SDK's log: d, e, i and v always log; d_developer only while debug_Develop is on.
 */
public class L {
    public static boolean debug_Develop = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d_developer(String tag, String msg) {
        if (debug_Develop) {
            Log.d(tag, msg);
        }
    }
}
