package cn.melreza.app.neimenggu.util;

/**
 * 功能描述：防止快速重复点击
 */
public class FastClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This is static, so one window is shared by every caller: any passing click blocks all others
     * for a second. Blocked clicks do not move it.
     */
    private static long lastClickTime;

    /**
     * True when the previous click was less than a second ago; a click that passes starts a new
     * window.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}
