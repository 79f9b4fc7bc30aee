/*
 * Shared constants: integer request codes for bind, unbind, registration check and activation
 * check, string type codes with "-1" under TYPE_ALL, and three font size levels.
 */
package com.dorleren.baseandroiddevlibrary;

/**
 * 运行时全局key
 */
public class AppConstant {
    public static final String STRORG_ANIZATION_ID = "6F6E6543617264556B65792E63888100";
    public static final int MKEY_BIND = 1000;//绑定
    public static final int MKEY_UN_BIND = 1001;//解绑
    public static final int MKEY_REGISTER = 1002;//注册验证
    public static final int MKEY_AUTH = 1004;//激活验证
    public static final String TYPE_YLJGRY ="1";
    public static final String TYPE_CBRY ="0";
    public static final String TYPE_JCRY ="4";
    public static final String TYPE_ALL ="-1";
    /**
     * These three are not final, so any code can change them at runtime.
     */
    public static int FONT_SIZE_SMALL = 1;
    public static int FONT_SIZE_MIDDLE = 2;
    public static int FONT_SIZE_BIG = 3;
}
