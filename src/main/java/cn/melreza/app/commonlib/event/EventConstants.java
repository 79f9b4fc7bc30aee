/*
 * String keys that name app-wide events: login, logout, token expiry, login on another device,
 * restart, the MEK register, bind and verify steps with their result events, and several switch
 * notices. Each value is plain text, so senders and receivers must agree on the exact string. The
 * MEK keys are upper case and the rest are lower case.
 */
package cn.melreza.app.commonlib.event;

public class EventConstants {
    /**
     * 登陆成功过后广播
     */
    public static final String LOGIN_SUC_EVENT = "login_suc_event";

    /**
     *退出后广播
     */
    public static final String LOGOUT_SUC_EVENT = "logout_suc_event";

    /**
     * token过期
     */
    public static final String TOKEN_TIME_OUT = "token_time_out";

    /**
     * 其他地方登录
     */
    public static final String OTHER_DEVICE_LOGIN = "other_device_login";

    /**
     * 重启应用
     */
    public static final String RESTART = "restart";




    //MEK 事件 --start--
    /** 注册 事件*/
    public static final String MEK_REGISTRE = "MEK_REGISTRE";
    /** 注册结果返回 事件*/
    public static final String MEK_REGISTRE_RESULT = "MEK_REGISTRE_RESULT";
    /** 绑定 事件*/
    public static final String MEK_BIND = "MEK_BIND";
    /** 绑定结果返回 事件*/
    public static final String MEK_BIND_RESULT = "MEK_BIND_RESULT";
    /** 验证 事件*/
    public static final String MEK_AUTH = "MEK_AUTH";
    /** 验证 结果返回 事件*/
    public static final String MEK_AUTH_RESULT = "MEK_AUTH_RESULT";
    /** 注册后再绑定事件 */
    public static final String MEK_REGISTRE_BIND = "MEK_REGISTRE_BIND";
    //--end--

    public static final String CHANGE_RYLX="change_rylx";
    /**
     * Some of these switch values use underscores and some do not, so refer to the constant rather
     * than retyping the text.
     */
    public static final String CHANGEBJLX ="changebjlx";
    public static final String CHANGE2STANDARD="change2standard";
    public static final String CHANGECITY = "change_city";//城市切换通知
    public static final String CHANGE2YWXX="change2ywxx";
    public static final String CHANGE2OLDMAN="change2oldman";
}
