/*
 * Writes the multiplier into both the resource Configuration and the DisplayMetrics, then applies
 * them together through updateConfiguration.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 功能描述：按倍数设置页面字体大小，之后加载的sp文字按此缩放
 */
public class FontSizeUtil {
    public static void initTextFont(Activity activity, float scale) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.fontScale = scale;
        // density times scale: density 3 with scale 1.2 gives 3.6 px per sp, so 14sp becomes 50.4
        // px.
        metrics.scaledDensity = scale * metrics.density;
        resources.updateConfiguration(configuration, metrics);
    }
}
