/*
 * Shows a short toast centred on the screen from any thread by posting the work to the main
 * looper.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.dorleren.baseandroiddevlibrary.BaseAppliciation;

/**
 * 屏幕中间显示的Toast
 */
public class CenterToastUtil {

    public static void showShortToast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Uses the context stored by BaseAppliciation, which is null until the
                // application's onCreate has run.
                Toast toast = Toast.makeText(BaseAppliciation.getAppliciationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
