/*
 * Checks identity card numbers, phone numbers and bank card numbers by pattern and check digit.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import android.text.TextUtils;

/**
 * 输入校验：身份证号、手机号、银行卡号
 */
public class ValidateUtils {
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位居民身份证号：格式、出生日期、校验码
     */
    public static boolean isIdCard(String idCard) {
        // The pattern allows years starting 18, 19 or 20, months 01 to 12, days 01 to 31, and a
        // final digit or X in either case.
        if (TextUtils.isEmpty(idCard) || !idCard.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, picks the check character; a
        // remainder of 2 requires X.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK[sum % 11];
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 银行卡号Luhn校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || !cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNo.charAt(i) - '0';
            // Every second digit from the right is doubled, minus 9 when over 9. For
            // 4111111111111111 the sum is 30, so it passes.
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
