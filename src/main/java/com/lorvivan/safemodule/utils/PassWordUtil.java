/*
 * Validates a password and returns a user-facing message. checkPwd first requires the shape
 * enforced by isPassword, then rejects a password that is one repeated character, a single-class
 * string that is consecutive end to end, or one holding six consecutive codes in a row. The checks
 * share no state: simpleLetterAndNumCheck counts runs for both checkPwd and check_numl,
 * rangeInDefined classifies each character, and isCf decides whether check_numl applies. An empty
 * return string means the password was accepted.
 */
package com.lorvivan.safemodule.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PassWordUtil {

    /**
     * 密码验证
     *
     * @return 错误提示，通过时为空字符串
     */
    public static String checkPwd(String pwd) {
        if (!isPassword(pwd)) {
            return "请输入8-20位由数字和大小写字母组成的密码";
        }

        // The three checks run left to right and stop at the first true; with a run length of 6,
        // "Ab123456" is rejected because 1-2-3-4-5-6 are six codes, each one apart from the last.
        if (check_numl(pwd) || check_numz(pwd) || simpleLetterAndNumCheck(pwd, 6)) {
            return "您的密码过于简单";
        }
        return "";
    }

    public static boolean isPassword(String passWord) {
        // The lookaheads demand at least one uppercase letter, one lowercase letter and one digit
        // anywhere. Pattern.matches then requires the whole string to be 8 to 20 characters of any
        // kind except line terminators, so "Abcdefg1" passes and the seven-character "Abcdef1"
        // fails.
        String regex = "(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9]).{8,20}";
        if (Pattern.matches(regex, passWord)) {
            return true;
        }
        return false;
    }


    /**
     * 单一类型（纯小写、纯大写或纯数字）的密码是否整体连续
     *
     * @return true 表示存在风险
     */
    public static boolean check_numl(String value) {

        // Mixed-class input ("4") is skipped. For single-class input the required run equals the
        // full length, so "abcd" is flagged (counts 2, 3, 4) while "abce" is not. An empty string
        // is classed "1" and returns false because the loop never runs.
        if ("4".equals(isCf(value))) {
            return false;
        }

        return simpleLetterAndNumCheck(value, value.length());
    }

    public static boolean isLetterDigit(String str) {
        // Accepts only ASCII letters and digits and rejects strings that are all digits or all
        // letters, so "abc1" matches but "abc" and "123" do not.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$";
        return str.matches(regex);
    }

    /**
     * 密码是否由同一个字符重复组成
     *
     * @return true 表示存在风险
     */
    public static boolean check_numz(String value) {

        boolean isCf = false;
        // Precondition: value must be non-empty, since charAt(0) throws on an empty string; a
        // one-character string returns true.
        char sec_c = value.charAt(0);// 取第一个字符作为比较基准
        for (int i = 0; i < value.length(); i++) {
            char cf_num = value.charAt(i);
            if (sec_c != cf_num) { // 如果有一个字符不相等就过
                return isCf;
            }
        }

        isCf = true; // 运行到此处表示所有字符都相同
        return isCf;
    }

    /**
     * Returns true once a chain of adjacent letters or digits whose codes differ by exactly 1
     * reaches continuousLetterOrNumCount characters. The difference is absolute, so descending
     * runs and zigzags like "aba" also count. A pair with a non-alphanumeric character leaves the
     * count unchanged rather than resetting it. The digit, uppercase and lowercase ranges are
     * separated by gaps wider than 1, so a chain never crosses classes.
     */
    public static boolean simpleLetterAndNumCheck(String oldPwd, int continuousLetterOrNumCount) {
        boolean isCf = false;
        int count = 1;
        // 大写字母(65-90) 小写字母(97-122) 数字(48-57)
        for (int i = 0; i < oldPwd.length() - 1; i++) {
            int ascii = Integer.valueOf(oldPwd.charAt(i));
            int nAscii = Integer.valueOf(oldPwd.charAt(i + 1));
            // 如果相邻两个字符都是字母或数字
            if ((rangeInDefined(ascii, 48, 57) || rangeInDefined(ascii, 65, 90) || rangeInDefined(ascii, 97, 122))
                    && (rangeInDefined(nAscii, 48, 57) || rangeInDefined(nAscii, 65, 90) || rangeInDefined(nAscii, 97, 122))) {
                int absab = Math.abs(nAscii - ascii);
                if (absab == 1) {
                    count++;
                } else {
                    count = 1;
                }
            }
            // This test sits inside the loop, so for strings shorter than two characters it never
            // runs and the result is false, even for a threshold of 1.
            if (count >= continuousLetterOrNumCount) {
                return true;
            }
        }
        return isCf;
    }

    public static boolean rangeInDefined(int current, int min, int max) {
        // True exactly when min <= current <= max (given min <= max): for 50 in 48..57 both sides
        // are 50, while for 40 they are 48 and 40.
        return Math.max(min, current) == Math.min(current, max);
    }

    /**
     * 判断数字或字母
     *
     * @return "1" 纯小写，"2" 纯大写，"3" 纯数字，"4" 其他
     */
    public static String isCf(String cimm) {
        // The patterns use *, so an empty string matches the first one and is reported as "1".
        Pattern p = Pattern.compile("[a-z]*");
        Pattern p2 = Pattern.compile("[A-Z]*");
        Pattern p3 = Pattern.compile("[0-9]*");

        Matcher m = p.matcher(cimm);
        Matcher m2 = p2.matcher(cimm);
        Matcher m3 = p3.matcher(cimm);

        if (m.matches()) {
            return "1";
        }
        if (m2.matches()) {
            return "2";
        }
        if (m3.matches()) {
            return "3";
        }
        return "4";
    }

}
