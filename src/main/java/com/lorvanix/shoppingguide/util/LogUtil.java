package com.lorvanix.shoppingguide.util;

import android.util.Log;

/**
 * The app's log lines, under the app's tag unless a tag is given.
 */
public class LogUtil {
    /**
     * All lines share one tag so they can be filtered together; the overloads that take a tag are
     * for callers with their own.
     */
    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
