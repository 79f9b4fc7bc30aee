/*
 * Shows a short toast from any thread by posting to the main looper, using the Application context
 * from Utils.
 */
package com.syrirex.ro.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
