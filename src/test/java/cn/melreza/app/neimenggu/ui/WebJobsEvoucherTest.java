/*
 * Robolectric tests of the e-voucher entry points in MainActivity, run against the shared
 * StandInServer and its account 15500000001. Each test gets a MainActivity, either logged in
 * through WebJobsSteps.loggedInMain or built bare so it is logged out. It taps a tab or banner,
 * then follows the started activity to see which screen opened or what the page loaded. The
 * inactive case sets the account's ecAuthStatus on the server before login and reads it back after
 * the face check.
 */
package cn.melreza.app.neimenggu.ui;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.text;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static cn.melreza.app.neimenggu.WebJobsSteps.loaded;
import static cn.melreza.app.neimenggu.WebJobsSteps.loggedInMain;
import static cn.melreza.app.neimenggu.WebJobsSteps.tapBanner;
import static cn.melreza.app.neimenggu.WebJobsSteps.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melreza.app.neimenggu.AppSteps;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.WebJobsSteps;
import cn.melreza.app.neimenggu.web.WebViewActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebJobsEvoucherTest {

    /** Active e-voucher: tab 2 and the homeEcview banner open the link queryLocUser gives. */
    @Test
    public void activeVoucherOpensItsLink() {
        MainActivity main = loggedInMain();
        // Both entries must load exactly this URL: the server's base URL plus the voucher path
        // with the account's certNo.
        String link = StandInServer.shared().url() + "/evoucher/index?certNo=150102199001011230";
        tapTab(main, 2);
        // The screen is started asynchronously, so the wait ends only once MainActivity has queued
        // a start for follow to pick up.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(link, loaded(follow(main, WebViewActivity.class)));
        tapBanner(main, R.id.banner_xwdt);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(link, loaded(follow(main, WebViewActivity.class)));
    }

    /** Not active: the card banner opens OpenYssCardActivity; its agreement, a failed and a passed face check. */
    @Test
    public void inactiveVoucherIsActivatedByTheFaceCheck() {
        // This is set before loggedInMain, so the login sees an inactive voucher and the card
        // banner leads to OpenYssCardActivity rather than the link.
        StandInServer.shared().account("15500000001").put("ecAuthStatus", "0");
        MainActivity main = loggedInMain();
        // Camera and phone-state permissions are granted before any face check is started.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        tapBanner(main, R.id.iv_banner);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        OpenYssCardActivity open = follow(main, OpenYssCardActivity.class);

        TextView proxy = open.findViewById(R.id.tv_proxy);
        ((Spanned) proxy.getText()).getSpans(0, proxy.length(), ClickableSpan.class)[0].onClick(proxy);
        assertEquals("file:android_asset/superbig.html", loaded(follow(open, WebViewActivity.class)));

        // Status 6001 is queued for the next check only. The string_yb_yhqxjc toast and the
        // still-open activity show it counts as a failure.
        MPVerifyService.setNextResultStatus("6001");
        AppSteps.tap(open, R.id.btn_active);
        String cancelled = open.getString(R.string.string_yb_yhqxjc);
        waitUntil(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(open.isFinishing());

        // No status is queued this time and the check passes: the activity finishes, the voucher
        // link opens, and the server's ecAuthStatus becomes 1.
        AppSteps.tap(open, R.id.btn_active);
        waitUntil(open::isFinishing);
        assertEquals(StandInServer.shared().url() + "/evoucher/index?certNo=150102199001011230", loaded(follow(open, WebViewActivity.class)));
        assertEquals("1", StandInServer.shared().account("15500000001").getString("ecAuthStatus"));
    }

    /** Logged out, every e-voucher entry asks to log in first. */
    @Test
    public void loggedOutEntriesOpenTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String first = main.getString(R.string.string_loginfirst);
        tapTab(main, 2);
        follow(main, LoginActivity.class);
        tapBanner(main, R.id.iv_banner);
        assertEquals(first, ShadowToast.getTextOfLatestToast());
        follow(main, LoginActivity.class);
        tapBanner(main, R.id.banner_xwdt);
        follow(main, LoginActivity.class);
    }

    /** The card: 未登录 and "--" logged out; masked name and ID after login, the balance behind the eye. */
    @Test
    public void homeCardShowsTheUserAndHidesTheBalance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The card may not be bound right after setup, so the wait tolerates a null view before
        // reading 未登录.
        waitUntil(() -> main.findViewById(R.id.tv_idcard_statue) != null && "未登录".equals(text(main, R.id.tv_idcard_statue)));
        assertEquals("--", text(main, R.id.tv_idcard_money));
        tapTab(main, 2);
        WebJobsSteps.logIn(main);
        waitUntil(() -> "****".equals(text(main, R.id.tv_idcard_money)));
        assertEquals("已参保", text(main, R.id.tv_idcard_statue));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_idcard_statue).getVisibility());
        // The ID keeps its first three and last four characters, with 11 asterisks between (3 + 11
        // + 4 = 18).
        assertEquals("张*", text(main, R.id.tv_idcard_name));
        assertEquals("150***********1230", text(main, R.id.tv_idcard_no));
        // Each tap on the eye toggles the balance: first 1268.50 shows, then **** again.
        AppSteps.tap(main, R.id.iv_idcard_eye);
        assertEquals("1268.50", text(main, R.id.tv_idcard_money));
        AppSteps.tap(main, R.id.iv_idcard_eye);
        assertEquals("****", text(main, R.id.tv_idcard_money));
    }
}
