/*
 * Thin wrapper that passes dp-to-pixel conversion through to ScreenUtils.dp2px.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;

import com.dorleren.baseandroiddevlibrary.utils.ScreenUtils;

/**
 * 功能描述：尺寸换算
 */
public class ScaleUtils {
    public static int dip2px(Context context, int dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
