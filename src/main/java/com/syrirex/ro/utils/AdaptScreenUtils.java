package com.syrirex.ro.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdaptScreenUtils {
    private AdaptScreenUtils() {
    }

    /**
     * Scales the density so the screen width measures designWidth dp-like units (pt).
     */
    public static Resources adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Example: widthPixels 1440 and designWidth 720 give xdpi 144, so 1 pt is 2 px.
        dm.xdpi = dm.widthPixels * 72f / designWidth;
        return resources;
    }
}
