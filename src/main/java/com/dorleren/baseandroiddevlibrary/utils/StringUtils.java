/*
 * Formats millisecond timestamps as date-time or date text in the device's default time zone.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String transferLongToDate(long millSec) {
        // A new formatter is made on each call because SimpleDateFormat must not be shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millSec));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String transferLongToDateYM(long millSec) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millSec));
    }
}
