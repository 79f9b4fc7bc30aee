/*
 * Shows toasts through the application context on the main thread. init must run first, because
 * every method reads the stored context. In single mode each new toast cancels the last one, so
 * toasts do not queue.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具，可在任意线程调用
 */
public class ToastUtils {
    private static Context mContext;
    private static boolean isSingle;//新Toast是否替换上一个
    private static Toast mToast;
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param single true:同一时间只显示一个Toast
     */
    public static void init(Context context, boolean single) {
        // The application context is kept so that no activity is held in the static field.
        mContext = context.getApplicationContext();
        isSingle = single;
    }

    public static void showShortToast(int resId) {
        show(mContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mToast always holds the latest toast, so only that one is cancelled.
                if (isSingle && mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(mContext, msg, duration);
                mToast.show();
            }
        });
    }
}
