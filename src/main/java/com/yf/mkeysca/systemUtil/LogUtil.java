package com.yf.mkeysca.systemUtil;

import android.util.Log;

public class LogUtil {
    private LogUtil() {
    }

    // The following bundle each part of a logging statement
    static String strClassName; // Stores the calling method's class name
    static String strMethodName; // Stores the calling method's method name
    static int iLineNumber; // Stores the calling method's line number

    /**
     * @name 创建日志
     * @desc 创建日志
     * @param message 日志信息
     * @return String 创建日志
     */
    private static String createLog(String message) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(strMethodName);
        // The result has the form "run(Foo.java:42)message", with no space before the message.
        buffer.append("(").append(strClassName).append(":").append(iLineNumber).append(")");
        buffer.append(message);
        return buffer.toString();
    }

    /**
     * @name 获取方法名
     * @desc 获取方法名
     * @param sts 错误堆栈
     */
    private static void getMethodNames(StackTraceElement[] sts) {
        // Index 0 is the logging method that created the Throwable, so index 1 is its caller.
        // Calling this from anywhere other than e, i, d, v, w or wtf would pick the wrong frame.
        strClassName = sts[1].getFileName();
        strMethodName = sts[1].getMethodName();
        iLineNumber = sts[1].getLineNumber();
    }

    /**
     * @name E级日志
     * @desc E级日志
     * @param message 错误信息
     */
    public static void e(String message) {
        if (!isDebuggable()) {
            return;
        }
        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.e(strClassName, message);
    }

    /**
     * @name I级日志
     * @desc I级日志
     * @param message 错误信息
     */
    public static void i(String message) {
        if (!isDebuggable()) {
            return;
        }
        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.i(strClassName, message);
    }

    /**
     * @name D级日志
     * @desc D级日志
     * @param message 错误信息
     */
    public static void d(String message) {
        if (!isDebuggable()) {
            return;
        }

        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.d(strClassName, message);
    }

    /**
     * @name V级日志
     * @desc V级日志
     * @param message 错误信息
     */
    public static void v(String message) {
        if (!isDebuggable()) {
            return;
        }
        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.v(strClassName, message);
    }

    /**
     * @name W级日志
     * @desc W级日志
     * @param message 错误信息
     */
    public static void w(String message) {
        if (!isDebuggable()) {
            return;
        }
        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.w(strClassName, message);
    }

    /**
     * @name WTF级日志
     * @desc WTF级日志
     * @param message 错误信息
     */
    public static void wtf(String message) {
        if (!isDebuggable()) {
            return;
        }
        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.wtf(strClassName, message);
    }

    /**
     * @name 是否开启日志
     * @desc 是否开启日志
     * @return 是否开启日志
     */
    public static boolean isDebuggable(){
        // Logging is always on, since this check never returns false.
        return true;
    }
}
