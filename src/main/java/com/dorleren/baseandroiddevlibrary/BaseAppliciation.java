/*
 * Keeps the application object in a static field when the app starts, so any code can get a
 * Context without holding one.
 */
package com.dorleren.baseandroiddevlibrary;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application，保存全局Context
 */
public class BaseAppliciation extends Application {
    private static Context mAppliciationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppliciationContext = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppliciationContext() {
        return mAppliciationContext;
    }
}
