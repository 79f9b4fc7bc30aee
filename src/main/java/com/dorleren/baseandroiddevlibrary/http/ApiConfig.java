/*
 * Process-wide base addresses and a debug flag, all set together by init; DEBUG_SERVER stays true
 * until init runs.
 */
package com.dorleren.baseandroiddevlibrary.http;

public class ApiConfig {
    public static boolean DEBUG_SERVER = true;
    public static String BASE_SERVICE_URL;
    public static String BASE_WEB_URL;

    public static void init(String baseServiceUrl, String baseWebBaseUrl, boolean isDebug) {
        BASE_SERVICE_URL = baseServiceUrl;
        BASE_WEB_URL = baseWebBaseUrl;
        DEBUG_SERVER = isDebug;
    }
}
