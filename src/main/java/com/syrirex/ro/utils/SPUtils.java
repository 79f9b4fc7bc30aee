/*
 * Lazily created singleton over one private preferences file, storing strings only. Utils.init
 * must have run before the first getInstance, since the file is opened from Utils.getApp().
 */
package com.syrirex.ro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * isCommit writes synchronously; otherwise the write is applied in the background.
     */
    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (isCommit) {
            // commit blocks until written; apply returns at once.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
