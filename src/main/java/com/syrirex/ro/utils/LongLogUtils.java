/*
 * Writes a message at error level in pieces of at most 3072 characters, so long text is spread
 * over several log entries.
 */
package com.syrirex.ro.utils;

import android.util.Log;

public class LongLogUtils {
    /**
     * 输出长日志，
     * @param TAG 日志标记
     * @param msg 日志
     * */
    public static void e(String TAG, String msg) {
        // A null or empty tag or message logs nothing.
        if (TAG == null || TAG.length() == 0
                || msg == null || msg.length() == 0)
            return;
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize ) {// 长度小于等于限制直接打印
           Log.e(TAG, msg);
        }else {
            // Example: 7000 characters are logged as 3072, 3072 and 856.
            while (msg.length() > segmentSize ) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize );
                msg = msg.substring(segmentSize);
                Log.e(TAG, logContent);
            }
            Log.e(TAG, msg);
        }
    }
}
