/*
 * Writes debug and error lines to logcat under one tag.
 */
package com.syrirex.ro.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AEye";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
