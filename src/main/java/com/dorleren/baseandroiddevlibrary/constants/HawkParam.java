/*
 * Holds the string keys for saved parameters. Most keys are built by putting BASEAPPHAWK in front
 * of a name; BACKGROUND_TIME and PROTOCOL_STATUS are plain literals without that prefix.
 */
package com.dorleren.baseandroiddevlibrary.constants;

/**
 * 保存的参数常量
 */
public class HawkParam {
	public static final String BACKGROUND_TIME="BACKGROUND_TIME";//后台时间
	public static final String BASEAPPHAWK="HNYB";//BASEAPPHAWK

	public static final String PROTOCOL_STATUS = "PROTOCOL_STATUS";
	/**
	 * Joining two constants gives a compile-time constant that callers inline, so USER_ACCT is the
	 * prefix followed directly by USER_ACCT with no separator. Changing the prefix only takes
	 * effect in code that is recompiled.
	 */
	public static final String USER_ACCT = BASEAPPHAWK+"USER_ACCT";
	public static final String USER_INFO = BASEAPPHAWK+"USER_INFO";
	public static final String SWICH_FINGER_UNLOCK = BASEAPPHAWK+"SWICHFINGERUNLOCK";
	public static final String LOGIN_CHARACTER = BASEAPPHAWK+"LOGIN_CHARACTER";//机构登录身份
	public static final String IS_OLDMAN_MAIN = BASEAPPHAWK+"IS_OLDMAN_MAIN";
	public static final String PERSONALINFO = BASEAPPHAWK+"PERSONALINFO";
	public static final String ACCESSTOKEN = BASEAPPHAWK+"ACCESSTOKEN";

	public static final String YWLX = BASEAPPHAWK+"YWLX";//业务类型
	public static final String REFRESHTOKEN = BASEAPPHAWK+"REFRESHTOKEN";
	public static final String IS_LOGINED = BASEAPPHAWK+"is_logined";//是否登录过
	public static final String DEVICED_ID = BASEAPPHAWK+"DEVICED_ID";
	//语言
	public static final String CHOOSED_LANGUAGE = BASEAPPHAWK+"CHOOSED_LANGUAGE";
	public static final String FONT_SIZE = BASEAPPHAWK+"FONT_SIZE";
}
