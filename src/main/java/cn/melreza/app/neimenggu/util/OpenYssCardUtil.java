/*
 * Routes the user to the card service. An activation status query decides between opening the
 * linked web page and starting the activation screen, and the outcome is reported to the subclass
 * first. jump2Ybdzpz can also require a face motion check before it opens the page.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.apireq.QueryActiveStatusReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.ui.OpenYssCardActivity;
import cn.melreza.app.neimenggu.web.WebViewActivity;

import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class OpenYssCardUtil {
    public void startYssCard(Activity activity) {
        new QueryActiveStatusReq() {
            @Override
            public void onGetActiveStatusSuc(AuthResultBean authStatusBean) {
                // A successful query counts as activated, and the returned link is opened without
                // a face check.
                onYssCardActivedStatus("", true);
                jump2Ybdzpz(activity, authStatusBean.getLinkUrl(), false);
            }

            @Override
            public void onGetActiveStatusFail(String errorMsg) {
                // Any failure counts as not activated and starts the activation screen.
                onYssCardActivedStatus(errorMsg, false);
                //跳转至动作认证开通云闪付页面
                activity.startActivity(new Intent(activity, OpenYssCardActivity.class));
            }
        }.queryStatus();
    }

    public abstract void onYssCardActivedStatus(String errorInfo, boolean isOpened);

    /**
     * An empty linkUrl does nothing in either branch.
     */
    public static void jump2Ybdzpz(Activity activity, String linkUrl, boolean needFace) {
        if (needFace) {
            if (!TextUtils.isEmpty(linkUrl)) {
                new AliPayMotionUtil() {
                    @Override
                    protected void onMotionSuc(AuthResultBean motionResultBean) {
                        WebViewActivity.lunch(activity, "内蒙古医保公共服务平台", linkUrl);
                        activity.finish();
                    }

                    @Override
                    protected void onMotionFail(String t) {
                        // A failed check only shows the message, and the user stays on the current
                        // screen.
                        ToastUtils.showShortToast(t);
                    }
                }.startMotion(activity, "");
            }
        } else {
            if (!TextUtils.isEmpty(linkUrl)) {
                WebViewActivity.lunch(activity, "内蒙古医保公共服务平台", linkUrl);
            }
        }
    }
}
