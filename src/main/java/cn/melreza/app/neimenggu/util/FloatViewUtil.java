/*
 * Manages one floating robot button through the FloatingView singleton. Activities attach and
 * detach it to their window, and showFloatView sets the icon, size, position and custom layout,
 * adds the button, and routes taps to a caller-supplied listener. removeFloatView takes it away.
 * Every call goes through FloatingView.get(), so the configuration set here is shared by every
 * activity that attaches.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.dorleren.baseandroiddevlibrary.utils.ScreenUtils;

public class FloatViewUtil {
    public static void attach(Activity activity){
        FloatingView.get().attach(activity);
    }

    public static void detach(Activity activity){
        FloatingView.get().detach(activity);
    }

    public static void showFloatView(onFlotviewClickListenner onFlotviewClickListenner){

        FloatingView.get()
                .icon(R.mipmap.ic_robot);

        // Both sides are ScreenUtils.dp2px of 70 against the application context, so the button is
        // square.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(MyAppliciation.getAppliciationContext(), 70), ScreenUtils.dp2px(MyAppliciation.getAppliciationContext(), 70));

        params.gravity = Gravity.END | Gravity.BOTTOM;
        // The left and bottom margins are raw pixel values (13 and 500), so the on-screen offset
        // varies with density; the top and right margins keep their current values.
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
        FloatingView.get()
                .layoutParams(params);
        FloatingView.get()
                .customView(R.layout.floating_layout);
        FloatingView.get()
                .add();
        // The listener is set after add. Clicks are forwarded only when a listener was supplied,
        // and removal is ignored.
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
                //移除

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                if (null != onFlotviewClickListenner) {
                    onFlotviewClickListenner.onClicked();
                }
            }

        });
    }

    public static void removeFloatView(){
        FloatingView.get()
                .remove();
    }
    // 悬浮图标的点击回调
    public interface onFlotviewClickListenner {
        void onClicked();
    }
}
