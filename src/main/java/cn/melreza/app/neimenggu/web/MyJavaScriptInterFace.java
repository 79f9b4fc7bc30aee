/*
 * Bridges an H5 page in a WebView to native features: location permission, a face-verification
 * flow, the e-voucher flow, login and reopening the page. JavaScript calls in through the
 * annotated methods, and results go back by loading javascript: URLs that call the page's own
 * hasLocPer and motionResult functions. All methods share the Activity and WebView given to the
 * constructor, and work that touches views is posted with runOnUiThread because bridge calls do
 * not arrive on the main thread.
 */
package cn.melreza.app.neimenggu.web;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.melreza.app.commonlib.permission.PermissionManager;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.model.WebMotionResult;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.util.Jump2LoginUtil;
import cn.melreza.app.neimenggu.util.OpenYssCardUtil;

import com.google.gson.Gson;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/**
 * 提供给webview使用的JS交互类，带[@JavascriptInterface]注解的成员方法可被H5调用
 */
public class MyJavaScriptInterFace {

    /**
     * Host Activity, used for UI-thread posting, permission prompts, toasts and launching screens;
     * several methods also finish it.
     */
    private Activity context;
    /**
     * Every reply to the page is loaded into this WebView.
     */
    private WebView webview;

    public MyJavaScriptInterFace(Activity context, WebView webview) {
        super();
        this.context = context;
        this.webview = webview;
    }

    /**
     * 关闭当前页面，返回App
     */
    @JavascriptInterface
    public void backToApp() {
        context.finish();
    }

    /**
     * 申请位置权限，并将结果通知前端
     */
    @JavascriptInterface
    public void requireLocPer() {
        Log.e("MyJavaScriptInterFace", "requireLocPer");
        // The permission prompt must be shown from the main thread, so the whole request is posted
        // there.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new PermissionManager() {
                    @Override
                    protected int getRequestCode() {
                        return 0;
                    }

                    @Override
                    protected void onGetAllPermissionSuc(List<String> permission) {
                        // Granting both permissions reports "1"; denial reports "0" through the
                        // same hasLocPer path the page can call directly.
                        hasLocPer("1");
                    }

                    @Override
                    protected void onPermissDenied(List<String> permissions) {
                        hasLocPer("0");
                    }
                }.getPermissionGroups(context, "获取当前地理位置，需要申请定位权限",
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                );
            }
        });
    }

    /**
     * 发送是否有位置权限给前端
     */
    @JavascriptInterface
    public void hasLocPer(final String hasPer) {
        Log.e("MyJavaScriptInterFace", "hasLocPer");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "1" reports '1', so "true" or "yes" reports '0'; a null
                // argument throws NullPointerException inside this runnable.
                if (hasPer.equals("1")) {
                    webview.loadUrl("javascript:hasLocPer('1')");
                } else {
                    webview.loadUrl("javascript:hasLocPer('0')");
                }
            }
        });

    }

    /**
     * 开始刷脸
     *
     * @param idnum      身份证号
     * @param customname 姓名
     */
    @JavascriptInterface
    public void startMotion(final String idnum, final String customname) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AliPayMotionUtil() {
                    @Override
                    protected void onMotionSuc(AuthResultBean bean) {
                        // Success replies with the certify id from the result bean and the flag
                        // "1".
                        WebMotionResult webmotionResult = new WebMotionResult();
                        webmotionResult.setCertifyId(bean.getCertifyId());
                        webmotionResult.setIsMotionSuc("1");
                        motionResult(webmotionResult);
                    }

                    @Override
                    protected void onMotionFail(String errMsg) {
                        // Failure shows the error message as a toast, then replies with an empty
                        // certify id and the flag "0".
                        ToastUtils.showShortToast(errMsg);
                        WebMotionResult webmotionResult = new WebMotionResult();
                        webmotionResult.setCertifyId("");
                        webmotionResult.setIsMotionSuc("0");
                        motionResult(webmotionResult);
                    }
                }.startMotion(context, "", idnum, customname, false);
            }
        });
    }

    @JavascriptInterface
    public void motionResult(final WebMotionResult webmotionResult) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // The result is serialized with Gson and placed inside single quotes, so the
                // page's motionResult receives it as one JSON string to parse.
                String webmotionResultJson = gson.toJson(webmotionResult);
                webview.loadUrl("javascript:motionResult('" + webmotionResultJson + "')");
            }
        });
    }

    /**
     * 重新打开webview
     *
     * @param url
     */
    @JavascriptInterface
    public void reopen(final String url) {
        // finish() only schedules closing, so the same Activity can still start the new
        // WebViewActivity, which opens the given url under a fixed title.
        context.finish();
        WebViewActivity.lunch(context, "内蒙古医保公共服务平台", url, true);
    }

    /**
     * 激活医保电子凭证或查看电子医保码
     *
     */
    @JavascriptInterface
    public void activeOrShowEcCode() {
        // When logged in, the card flow starts and its status callback is ignored; otherwise the
        // user gets a toast and the login screen while this page stays open.
        if (UserController.isLogin()) {
            new OpenYssCardUtil(){
                @Override
                public void onYssCardActivedStatus(String errorReason, boolean isActivied) {
                }
            }.startYssCard(context);
        }else {
            ToastUtils.showShortToast(context.getString(R.string.string_loginfirst));
            new Jump2LoginUtil().jump2Login(context);
        }
    }

    /**
     * H5跳转登录页面
     * @param msg H5传递的提示内容
     */
    @JavascriptInterface
    public void jumpLogin(String msg){
        // A null or empty message skips the toast but still goes to login.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showShortToast(msg);
        }
        jumpLogin();
    }

    /**
     * H5跳转登录页面
     */
    @JavascriptInterface
    public void jumpLogin(){
        // The login jump and the closing of this page happen in the listener, so they occur only
        // when UserController reports a successful logout.
        UserController.setLogoutSuc(new UserController.OnLogoutListenner() {
            @Override
            public void onLogoutSucListenner() {
                new Jump2LoginUtil().jump2Login(context);
                context.finish();
            }
        });
    }

}
