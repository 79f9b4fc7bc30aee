/*
 * Masking helpers for names, phone numbers and ID numbers; the two name helpers build their runs
 * of stars with repeat.
 */
package cn.melreza.app.neimenggu.util;

import android.text.TextUtils;

/**
 * 功能描述：敏感信息脱敏显示；空值返回""
 */
public class SensitiveInfoUtils {

    /**
     * 用户名只显示最后一个字，如 **明
     */
    public static String username(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        // A one-character name comes back unchanged, with no stars.
        return repeat(username.length() - 1) + username.substring(username.length() - 1);
    }

    /**
     * 姓名只显示第一个字，如 张**
     */
    public static String name(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return "";
        }
        return fullName.substring(0, 1) + repeat(fullName.length() - 1);
    }

    /**
     * 手机号显示前三位和后四位，如 138****1234
     */
    public static String mobile(String num) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        // Every run of 11 digits is masked; a number with fewer than 11 digits comes back
        // unchanged.
        return num.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 证件号显示前三位和后四位，中间每位一个*
     */
    public static String idEncrypt(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // The lookarounds star each character that has 3 word characters before it and 4 after, so
        // a 10-character ID keeps 3 + 4 and masks 3.
        return id.replaceAll("(?<=\\w{3})\\w(?=\\w{4})", "*");
    }

    private static String repeat(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
