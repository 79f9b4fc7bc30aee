/*
 * Starts and stops a rotating refresh animation on an ImageView, loading it from an animation
 * resource and giving it an accelerating interpolator.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.melreza.app.neimenggu.R;

public class AnimaUtil {

    /**
     * 开始播放动画
     */
    public static void startAni(Context c, ImageView iv) {
        // A fresh Animation is loaded on every call, so the interpolator set below affects only
        // this start.
        Animation operatingAnim = AnimationUtils.loadAnimation(c, R.anim.rotate_refresh_anim);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        operatingAnim.setInterpolator(interpolator);
        if (operatingAnim != null) {
            iv.startAnimation(operatingAnim);
        } else {
            iv.setAnimation(operatingAnim);
            iv.startAnimation(operatingAnim);
        }
    }

    /**
     * 结束播放动画
     */
    public static void clearAni(ImageView iv) {
        // Stops whatever animation startAni attached to the view.
        iv.clearAnimation();
    }
}
