/*
 * Tells whether the phone supports a UKey by reading a boolean system property.
 */
package com.yf.mkeysca.hwsupport;

import java.lang.reflect.Method;

public class SeUtil {

    /**
     * 读取系统属性ro.config.hw_ukey_on判断手机是否支持UKey，读取失败视为不支持
     */
    public static boolean isPhoneSupportUkey() {
        try {
            Class<?> clsSystemProperties = Class.forName("android.os.SystemProperties");
            Method getBoolean = clsSystemProperties.getMethod("getBoolean", String.class, boolean.class);
            // SystemProperties is not in the public SDK, so it is reached by reflection; the false
            // default covers an unset property.
            return (Boolean) getBoolean.invoke(null, "ro.config.hw_ukey_on", false);
        } catch (Exception e) {
            return false;
        }
    }
}
