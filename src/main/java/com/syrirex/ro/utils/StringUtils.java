package com.syrirex.ro.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Whitespace counts as content here: " " is not empty but is space.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
