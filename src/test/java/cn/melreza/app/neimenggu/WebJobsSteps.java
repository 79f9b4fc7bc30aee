package cn.melreza.app.neimenggu;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.youth.banner.Banner;

import org.robolectric.Robolectric;

import cn.melreza.app.neimenggu.ui.LoginActivity;
import cn.melreza.app.neimenggu.ui.MainActivity;
import cn.melreza.app.neimenggu.views.PwdEdittext;
import cn.melreza.app.neimenggu.web.MyJavaScriptInterFace;

/** Steps of the e-voucher and web jobs: main tabs, banners, logging in, the page's view of WebViewActivity. */
public final class WebJobsSteps {

    private WebJobsSteps() {
    }

    public static void tapTab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the page the banner shows, once the server's pages are bound. */
    public static void tapBanner(Activity activity, int bannerId) {
        // Pages bind after the server replies, and a page counts only once its item has a click
        // listener.
        waitUntil(() -> page(activity, bannerId) != null);
        page(activity, bannerId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.View page(Activity activity, int bannerId) {
        ViewPager2 pager = ((Banner<?, ?>) activity.findViewById(bannerId)).getViewPager2();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; only the current
        // page is looked up.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        // Null until the current page is bound and clickable.
        return holder == null || !holder.itemView.hasOnClickListeners() ? null : holder.itemView;
    }

    /** Logs in on the login screen {@code from} opened last, as the seeded account 15500000001. */
    public static void logIn(Activity from) {
        LoginActivity login = follow(from, LoginActivity.class);
        // PwdEdittext wraps its own EditText, so the password goes in through getmEtPwd.
        AppSteps.type(login, R.id.et_account, "15500000001");
        ((PwdEdittext) login.findViewById(R.id.pwd_input)).getmEtPwd().setText("Ybfw8Kq3Tz");
        AppSteps.tap(login, R.id.btn_login);
        // The login screen finishing marks success; a failed login leaves it open and this wait
        // times out.
        waitUntil(login::isFinishing);
        assertTrue(UserController.isLogin());
    }

    /** MainActivity, logged in through the login screen that the e-voucher tab opens when logged out. */
    public static MainActivity loggedInMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the e-voucher tab, which opens the login screen while logged out.
        tapTab(main, 2);
        logIn(main);
        return main;
    }

    /** The object WebViewActivity registered on its WebView as "android", as the page sees it. */
    public static MyJavaScriptInterFace bridge(Activity web) {
        // Null if no interface named "android" was added.
        return (MyJavaScriptInterFace) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    public static String loaded(Activity web) {
        // Only the last requested URL is recorded.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
