/*
 * Shares two Gson instances: one writes null fields, one omits them; parsing always uses the
 * first.
 */
package com.syrirex.ro.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtils {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Gson GSON_NO_NULLS = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object, boolean includeNulls) {
        return (includeNulls ? GSON : GSON_NO_NULLS).toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Writing nulls has no effect on parsing, so one instance serves all reads.
        return GSON.fromJson(json, type);
    }
}
