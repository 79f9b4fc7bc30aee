/*
 * Holds fixed server and web-page address strings as public static constants for other classes to
 * read; none of them is computed.
 */
package cn.melreza.app.neimenggu.constants;

/**
 * url
 */
public class UrlConstants {

    public static final String MEKEY_URL = "http://203.0.113.10:8081/mkeysBase";


    public static final String YHXY = "https://www.insurance-portal.example/nmBase/#/myTransaction/agreement/userInstructions";
    public static final String YSZC = "https://www.insurance-portal.example/nmBase/#/myTransaction/agreement/userInstructions2";

}
