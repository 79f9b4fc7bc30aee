package cn.melreza.app.neimenggu.web;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.text;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static cn.melreza.app.neimenggu.WebJobsSteps.bridge;
import static cn.melreza.app.neimenggu.WebJobsSteps.loaded;
import static cn.melreza.app.neimenggu.WebJobsSteps.loggedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.melreza.app.neimenggu.AppSteps;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.ui.LoginActivity;
import cn.melreza.app.neimenggu.ui.MainActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /** A page as the app opens it with WebViewActivity.lunch, from the given screen or a plain one. */
    private static WebViewActivity page(Activity from, String url) {
        // With no screen given, a plain Activity built and set up is the caller, so lunch always
        // has a running Activity to start the page from.
        Activity host = from != null ? from : Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.lunch(host, "内蒙古医保公共服务平台", url);
        return follow(host, WebViewActivity.class);
    }

    /** Calls the bridge as a page does: on a thread of the WebView's, not the main thread; then lets the main thread run. */
    private static void fromPage(Runnable call) {
        // An exception thrown on another thread does not reach join; it is kept here and rethrown
        // at 67, because otherwise the test would pass on a failed call.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(call);
        thread.setUncaughtExceptionHandler((t, e) -> failure.set(e));
        thread.start();
        try {
            // Joining before idling means everything the call posted to the main looper is queued
            // when idle runs at 69.
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        // The main looper runs posted work only when idled, so whatever the bridge handed to the
        // main thread happens here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the app's permission prompt, then answers the system's request for all it asked: granted or refused. */
    private static void answerPermissionPrompt(Activity web, boolean grant) {
        AppSteps.tap(web, R.id.tv_confirm);
        ShadowActivity.PermissionsRequest request = shadowOf(web).getLastRequestedPermission();
        if (grant) {
            // Granting in the application as well as reporting it means a later permission check
            // in the app agrees with the results passed at 81.
            shadowOf(web.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // There is one result per requested permission, and all of them carry the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        web.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The JSON the app handed to the page's motionResult. */
    private static JSONObject motionResult(Activity web) {
        String url = loaded(web);
        // This strips the prefix and the closing "')", which is 2 characters. For example,
        // javascript:motionResult('{"a":1}') leaves {"a":1}.
        return JSON.parseObject(url.substring("javascript:motionResult('".length(), url.length() - 2));
    }

    /** The elder zone from home: its title, the URL with the session's token, back closes it. */
    @Test
    public void webPageShowsTitleAndLoadsUrlWithToken() {
        MainActivity main = loggedInMain();
        AppSteps.tap(main, R.id.ivOlder);
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals("长者专区", text(web, R.id.tv_centertitle));
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_web_title).getVisibility());
        String token = Hawk.get("HNYBACCESSTOKEN");
        // A non-empty token means the URL check below cannot pass with "?accessToken=" alone.
        assertFalse(token.isEmpty());
        assertEquals(Api.WEB_ZZZQ_URL + "?accessToken=" + token, loaded(web));
        AppSteps.tap(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    /** reopen opens the URL in a new page without the app's title bar; backToApp closes the page. */
    @Test
    public void bridgeReopensAndClosesThePage() {
        WebViewActivity web = page(null, StandInServer.shared().url() + "/h5/a");
        fromPage(() -> bridge(web).reopen(StandInServer.shared().url() + "/h5/b"));
        assertTrue(web.isFinishing());
        WebViewActivity next = follow(web, WebViewActivity.class);
        assertEquals(StandInServer.shared().url() + "/h5/b", loaded(next));
        assertEquals(View.GONE, next.findViewById(R.id.ll_web_title).getVisibility());
        fromPage(() -> bridge(next).backToApp());
        assertTrue(next.isFinishing());
    }

    /** requireLocPer answers hasLocPer('1') with the location permission, hasLocPer('0') when it is refused. */
    @Test
    public void bridgeAnswersTheLocationPermission() {
        WebViewActivity web = page(null, StandInServer.shared().url() + "/h5/a");
        fromPage(() -> bridge(web).requireLocPer());
        answerPermissionPrompt(web, false);
        // The page's answer comes after the permission result and not inside it, so the test polls
        // for it.
        waitUntil(() -> "javascript:hasLocPer('0')".equals(loaded(web)));

        // With both location permissions already held, no prompt is answered, and '1' is expected
        // straight away.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fromPage(() -> bridge(web).requireLocPer());
        waitUntil(() -> "javascript:hasLocPer('1')".equals(loaded(web)));
    }

    /** startMotion asks for camera and phone first, checks the given person's face and answers motionResult with the outcome. */
    @Test
    public void bridgeRunsTheFaceCheck() {
        WebViewActivity web = page(null, StandInServer.shared().url() + "/h5/a");
        fromPage(() -> bridge(web).startMotion("150203198506152343", "李四"));
        answerPermissionPrompt(web, true);
        waitUntil(() -> loaded(web).startsWith("javascript:motionResult("));
        JSONObject passed = motionResult(web);
        assertEquals("1", passed.getString("isMotionSuc"));
        assertTrue(passed.getString("certifyId").startsWith("CF"));

        // The status set here makes the next check come out failed, as the asserts below expect.
        MPVerifyService.setNextResultStatus("4000");
        fromPage(() -> bridge(web).startMotion("150203198506152343", "李四"));
        // The second motionResult is told from the first because it no longer carries the first
        // certifyId.
        waitUntil(() -> !loaded(web).contains(passed.getString("certifyId")));
        assertEquals("0", motionResult(web).getString("isMotionSuc"));
        assertEquals("", motionResult(web).getString("certifyId"));
        assertEquals(web.getString(R.string.string_yb_xtyc), ShadowToast.getTextOfLatestToast());
    }

    /** activeOrShowEcCode runs the e-voucher job logged in, and asks to log in first otherwise. */
    @Test
    public void bridgeOpensTheVoucherOrTheLogin() {
        WebViewActivity web = page(null, StandInServer.shared().url() + "/h5/a");
        fromPage(() -> bridge(web).activeOrShowEcCode());
        // No one is logged in yet, so the call has to end in the toast and the login screen.
        waitUntil(() -> web.getString(R.string.string_loginfirst).equals(ShadowToast.getTextOfLatestToast()));
        follow(web, LoginActivity.class);

        loggedInMain();
        fromPage(() -> bridge(web).activeOrShowEcCode());
        waitUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(StandInServer.shared().url() + "/evoucher/index?certNo=150102199001011230", loaded(follow(web, WebViewActivity.class)));
    }

    /** jumpLogin logs out, shows the page's message and opens the login screen in place of the page. */
    @Test
    public void bridgeLogsOutToTheLogin() {
        WebViewActivity web = page(loggedInMain(), StandInServer.shared().url() + "/h5/a");
        fromPage(() -> bridge(web).jumpLogin("登录已过期"));
        // This is asserted right after fromPage, so the logout has to finish within the call or
        // the main-thread work that fromPage idles.
        assertFalse(UserController.isLogin());
        assertTrue(web.isFinishing());
        follow(web, LoginActivity.class);
        waitUntil(() -> ShadowToast.showedToast("登录已过期"));
    }
}
