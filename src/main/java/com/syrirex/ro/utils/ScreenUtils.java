/*
 * Configures an activity's system bars and reads the screen width. setFullscreen lays content out
 * behind the status and navigation bars in sticky immersive mode and hides either bar on request.
 * It then hides the support action bar and makes both bars transparent through
 * setNavigationStatusColor.
 */
package com.syrirex.ro.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ScreenUtils {

    public static void setFullscreen(AppCompatActivity activity, boolean isShowStatus, boolean isShowNavigation) {
        //通过designd的方式如果要不同生效的话需要调用这里
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (!isShowStatus) {
            option |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (!isShowNavigation) {
            option |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(option);

        // Exceptions from the action bar lookup are only logged, so the color step still runs.
        try {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 0x00000000 has alpha 0, so the bars become fully see-through over the content drawn
        // beneath them.
        ScreenUtils.setNavigationStatusColor(activity, 0x00000000);
    }

    /**
     * 底部导航栏与状态栏的颜色
     *
     * @param color
     */
    public static void setNavigationStatusColor(Activity activity, int color) {

        // setNavigationBarColor and setStatusBarColor exist from API 21, so older versions keep
        // their default bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置成true,才能setStatusBarColor
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置底部导航栏颜色
            activity.getWindow().setNavigationBarColor(color);
            //设置状态栏颜色
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 获取当前屏幕宽度
     * @param ctx
     * @return
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels follows the current orientation, so the value changes when the screen
        // rotates.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
