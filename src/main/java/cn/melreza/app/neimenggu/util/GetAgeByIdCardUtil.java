/*
 * Derives gender and an approximate age from the digits of a resident ID number.
 */
package cn.melreza.app.neimenggu.util;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 功能描述：根据身份证号获取年龄
 */
public class GetAgeByIdCardUtil {

    /**
     * 获取性别，根据身份证第17位判断，偶数为女，奇数为男，不完全正确，有几率身份证17位为错误的。
     */
    public static String getGenderByIdCard(String idCard) {
        // Reads the 17th character (index 16): an even digit gives female and an odd digit gives
        // male. Null or empty input gives unknown.
        if(!TextUtils.isEmpty(idCard)){
            if(Integer.parseInt(idCard.substring(16, 17)) % 2 == 0){
                return "女";
            }else{
                return "男";
            }
        }else{
            return "未知";
        }
    }
    /**
     * Returns the current year minus the birth year, ignoring month and day. Returns null when the
     * length is neither 15 nor 18, or when a checked character is not a digit.
     */
    public static Integer getBirAgeSex(String certificateNo) {
        String birthday = "";
        Integer age = null ;
        Calendar cal = Calendar.getInstance() ;
        int year = cal.get(Calendar.YEAR) ;
        boolean bR = true ;
        char[] ch = certificateNo.toCharArray() ;
        // A 15-character number must be all digits. The loop tests the previous character's result
        // before checking the next one, so the last character's result is tested further down
        // through bR.
        if(ch.length == 15){
            for(int i = 0 ; i < ch.length ; i ++){
                if(bR == false){
                    return null ;
                }else{
                    bR = Character.isDigit(ch[i]) ;
                }
            }
        }else if(ch.length == 18){
            // For 18 characters only the first 17 are checked, so the final check character may be
            // a non-digit.
            for(int i = 0 ; i < ch.length-1 ; i ++){
                if(bR == false){
                    return null ;
                }else{
                    bR = Character.isDigit(ch[i]) ;
                }
            }
        }else{
            return null ;
        }
        if(bR && certificateNo.length() == 15){
            // A 15-digit number stores a two-digit year at index 6, which is prefixed with 19: the
            // digits 85 give 1985.
            birthday = "19" + certificateNo.substring(6,8) ;
            age = year-Integer.parseInt(birthday) ;
        }else if(bR && certificateNo.length() == 18){
            // An 18-digit number holds the four-digit year at indexes 6 to 9.
            birthday = certificateNo.substring(6,10) ;
            age = year - Integer.parseInt(birthday) ;
        }
        return age ;
    }

}
