/*
 * Keeps the Application after the first init and records open activities through lifecycle
 * callbacks. ActivityUtils reads the list to find the top activity. getApp and getDeviceId need
 * init to have run.
 */
package com.syrirex.ro.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.util.LinkedList;

/**
 * 持有Application，并记录打开中的Activity（最后一个在栈顶）
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;
    /**
     * Package-private so ActivityUtils can read it; it is changed only by the callbacks below.
     */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Context context) {
        // Only the first call with a non-null context takes effect.
        if (sApp != null || context == null) {
            return;
        }
        // Taking the application context means any Context may be passed.
        sApp = (Application) context.getApplicationContext();
        sApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Removed first so that each activity appears once and moves to the end.
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming moves an activity to the end, making it the top activity.
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed activities leave the list, so it does not hold them.
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    public static String getDeviceId() {
        // Reads ANDROID_ID through the stored Application.
        return Settings.Secure.getString(sApp.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
