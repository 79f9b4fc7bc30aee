/*
 * Applies an app-wide font scale to activities by hooking the application's activity lifecycle.
 * The chosen size is read from Hawk storage and turned into a scale factor for FontSizeUtil, both
 * when an activity is created and again each time it resumes.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorleren.baseandroiddevlibrary.AppConstant;
import com.orhanobut.hawk.Hawk;

/**
 * 功能描述：字体显示大小
 */
public class FontDisplayUtil {
    /**
     * Call this once with the application object. Only activities created after registration get
     * the create-time callback.
     */
    public static void initFontDisplay(Application ylzApp) {
        ylzApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                initTextFont(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Applying the scale again on resume picks up a size that was changed while this
                // activity was in the background.
                initTextFont(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private static void initTextFont(Activity activity) {
        // When the key is missing, the small size is used, so the default scale is 1.0.
        Integer anInt = (Integer) Hawk.get("HNYBFONT_SIZE", AppConstant.FONT_SIZE_SMALL);
        if (anInt == AppConstant.FONT_SIZE_SMALL) {
            FontSizeUtil.initTextFont(activity, 1.0F);
        } else if (anInt == AppConstant.FONT_SIZE_MIDDLE) {
            FontSizeUtil.initTextFont(activity, 1.12F);
        } else {
            FontSizeUtil.initTextFont(activity, 1.2F);
        }
    }
}
