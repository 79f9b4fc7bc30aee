/*
 * Keeps the Context given to init in a static field and passes it, with false, to ToastUtils.init.
 */
package com.dorleren.baseandroiddevlibrary;

import android.content.Context;

import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * App入口表现类
 */
public class BaseAndroid {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
        ToastUtils.init(context, false);
    }
}
