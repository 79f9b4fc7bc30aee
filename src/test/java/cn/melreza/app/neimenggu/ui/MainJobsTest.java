/*
 * Robolectric tests that drive the splash screen and the main screen's tabs against the
 * StandInServer, then check the screens started, the toasts, the dialogs and the values stored in
 * Hawk. Most tests begin with startMain, which stores consent, lets the splash count down, builds
 * MainActivity from the splash's own intent and records its controller so closeMains can tear it
 * down after the test. Views are found by their shown text with find, and tapText climbs to the
 * nearest clickable ancestor. Taps are spaced by sleeps of just over a second, and waitUntil or
 * pass let server replies and posted work arrive before each assertion.
 */
package cn.melreza.app.neimenggu.ui;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.tap;
import static cn.melreza.app.neimenggu.AppSteps.text;
import static cn.melreza.app.neimenggu.AppSteps.type;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.flyco.tablayout.CommonTabLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.CityBean;
import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.model.ServiceBean;
import cn.melreza.app.neimenggu.views.PwdEdittext;
import cn.melreza.app.neimenggu.web.WebViewActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Only startMain adds to this list; JUnit makes a new test instance for each test method, so
     * it holds just the current test's screens.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** Closes the main screens, so their pages stop listening for the app's events in later tests. */
    @After
    public void closeMains() {
        for (ActivityController<MainActivity> main : mains) {
            // Follows the lifecycle order resumed, paused, stopped, destroyed, so that destroy
            // runs the pages' teardown.
            main.pause().stop().destroy();
        }
    }

    /** First start: cancel closes the splash; agree stores the consent and counts down; skip opens Main; a second start asks nothing. */
    @Test
    public void privacyDialogBranches() {
        // setup() runs create, start and resume, so the first-start consent dialog is already
        // showing when the cancel view is tapped.
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(refused, R.id.tv_cancel);
        assertTrue(refused.isFinishing());
        // Hawk.get falls back to false when the key is absent, so this also passes when cancel
        // stored nothing at all.
        assertFalse(Hawk.get("PROTOCOL_STATUS", false));

        SplashActivity agreed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(agreed, R.id.tv_confirm);
        assertTrue(Hawk.get("PROTOCOL_STATUS", false));
        // The countdown still reads 3 because the clock has not been advanced since agreeing.
        assertEquals("3 跳过", text(agreed, R.id.tv_jump));
        tap(agreed, R.id.tv_jump);
        assertTrue(agreed.isFinishing());
        // next pops the started intent from the application's queue, so each intent can be checked
        // only once.
        assertEquals(MainActivity.class.getName(), next(agreed).getComponent().getClassName());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent stored, the second start never inflates the dialog, so its confirm view is
        // absent from the window.
        assertNull(second.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        // Four seconds of scheduler time run past the three-second countdown, so the splash moves
        // on to Main by itself.
        pass(Duration.ofSeconds(4));
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), next(second).getComponent().getClassName());
    }

    /** Tabs 1 and 3 switch pages; 4 and 2 need a login and leave the tab bar; two quick backs exit. */
    @Test
    public void tabsAndLoginGateAndBackTwice() throws InterruptedException {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.vp_main);
        tab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        tab(main, 3);
        assertEquals(3, pager.getCurrentItem());
        // Each gated tab must toast, open login and leave both the pager and the tab bar on page
        // 3, the last page chosen before it.
        for (int gated : new int[]{4, 2}) {
            tab(main, gated);
            assertEquals(main.getString(R.string.string_loginfirst), ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
            assertEquals(3, pager.getCurrentItem());
            assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.tab)).getCurrentTab());
        }
        // Only the second back within a short time exits; the first leaves the activity running.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A newer versionCode shows the update dialog, forced with "Y"; an older one shows none. */
    @Test
    public void updateCheckAtStart() throws InterruptedException {
        // The version reply now carries versionCode 16 and forceType Y, which the next startMain
        // reads.
        StandInServer.shared().version().put("versionCode", "16");
        StandInServer.shared().version().put("forceType", "Y");
        startMain();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A forced update must not be dismissable, so the dialog is not cancelable.
        assertFalse(shadowOf(dialog).isCancelable());

        // Clears the recorded dialog so the second start cannot see the first start's dialog.
        ShadowAlertDialog.reset();
        StandInServer.shared().version().put("versionCode", "14");
        startMain();
        // The version reply arrives in real time, so the test sleeps and then runs the main
        // looper; any dialog would have been shown by now.
        Thread.sleep(500);
        pass(Duration.ofMillis(100));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Home fills its four groups, the ticker and both banners from the server; 更多 goes to the Service tab; pulling reloads. */
    @Test
    public void homeFillsFromServer() throws InterruptedException {
        MainActivity main = startMain();
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rv_menu)).getAdapter().getItemCount());
        for (int group : new int[]{R.id.ll_menu, R.id.ll_hot, R.id.ll_jy, R.id.ll_bszn}) {
            assertEquals(View.VISIBLE, main.findViewById(group).getVisibility());
        }
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_hot_search)).getAdapter().getItemCount());
        // Polls until the ticker shows notice 13 and the news banner has become visible, since
        // both come from separate replies.
        waitUntil(() -> find(home(main), "医保公告第13期") != null && main.findViewById(R.id.banner_xwdt).getVisibility() == View.VISIBLE);
        // The ticker is a ViewFlipper with one child per notice, here five.
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.marqueen)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.iv_default).getVisibility());

        // The home list's parent is its SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) main.findViewById(R.id.rv_home).getParent());
        // Calling the listener directly skips the layout's own setRefreshing(true), so the
        // assertion below shows that the page's handler turned the spinner on itself.
        refresh(main, 0);
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());

        tapText(home(main), "更多");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    /** JumpUtil logged out: type "0" opens the URL as it is, "1" asks for a login; the ticker opens a notice's page or its detail. */
    @Test
    public void servicesAndTickerLoggedOut() throws InterruptedException {
        MainActivity main = startMain();
        String base = StandInServer.shared().url();
        // The label must match exactly as shown, line break included.
        tapText(home(main), "定点医药\n机构");
        assertEquals(base + "/h5/ddyy", next(main).getStringExtra("url"));
        // Waits past FastClickUtil's one-second window so the next tap is not dropped.
        Thread.sleep(1001);
        tapText(home(main), "参保信息查询");
        assertEquals(main.getString(R.string.string_loginfirst), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        waitUntil(() -> find(home(main), "医保公告第13期") != null);
        // The first notice in the ticker opens a native detail screen, and follow moves the test
        // onto it.
        tapText(home(main), "医保公告第13期");
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        assertEquals("医保公告第13期", text(detail, R.id.tv_title));
        assertEquals("医疗保障局", text(detail, R.id.tv_source));
        assertFalse(text(detail, R.id.tv_time).isEmpty());
        assertEquals("第13期医保政策公告正文。", text(detail, R.id.tv_content).trim());
        ((ViewFlipper) main.findViewById(R.id.marqueen)).showNext(); // the ticker's turn to the next notice
        tapText(home(main), "医保公告第12期");
        // Logged out, the token parameter is appended with an empty value.
        assertEquals(base + "/h5/notice/12?accessToken=", next(main).getStringExtra("url"));

        // Both header icons need a login, and each sends the user to the login screen.
        for (int icon : new int[]{R.id.iv_msg, R.id.ivOlder}) {
            tap(main, icon);
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        }
    }

    /** Logged in: "1" appends the token, "6" passes the face check first (or stops when it fails); the gated icons open. */
    @Test
    public void servicesAndIconsLoggedIn() throws InterruptedException {
        MainActivity main = startMain();
        login(main, "15500000001");
        // Grants the camera and phone-state permissions ahead of the face check, so that it can
        // run.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
        String base = StandInServer.shared().url();
        tapText(home(main), "参保信息查询");
        // started waits for the intent because the URL is built only after the server replies; the
        // token is the one that login stored under HNYBACCESSTOKEN.
        assertEquals(base + "/h5/cbxx?accessToken=" + Hawk.get("HNYBACCESSTOKEN"), started(main).getStringExtra("url"));

        Thread.sleep(1001);
        tapText(home(main), "异地就医备案");
        assertEquals(base + "/h5/ydba?accessToken=" + Hawk.get("HNYBACCESSTOKEN"), started(main).getStringExtra("url"));

        Thread.sleep(1001);
        // The next face check returns status 6001, so this tap must stop at a toast instead of
        // opening a page.
        com.alipay.mobile.android.verify.sdk.MPVerifyService.setNextResultStatus("6001");
        // Clears the toasts so that waitUntil reacts only to a toast from this tap.
        ShadowToast.reset();
        tapText(home(main), "异地就医备案");
        waitUntil(() -> {
            pass(Duration.ofMillis(50));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        // After the failed check no screen has been started.
        assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());

        tap(main, R.id.iv_msg);
        assertEquals(MessageCenterActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, R.id.ivOlder);
        Intent elder = next(main);
        assertEquals(WebViewActivity.class.getName(), elder.getComponent().getClassName());
        // Only the prefix is compared, because the elder page URL carries more after
        // Api.WEB_ZZZQ_URL.
        assertTrue(elder.getStringExtra("url").startsWith(Api.WEB_ZZZQ_URL));
    }

    /** Choosing a city from home or Me lists city_code.json's cities, stores the pick and reloads home. */
    @Test
    public void chooseCity() throws InterruptedException {
        MainActivity main = startMain();
        tap(main, R.id.tv_city);
        ChooseCityActivity choose = follow(main, ChooseCityActivity.class);
        RecyclerView cities = choose.findViewById(R.id.rv_city);
        assertTrue(cities.getAdapter().getItemCount() > 1);
        // Queues two 500 replies for the menu call, so both reloads that the city pick causes fail
        // and show their messages as toasts.
        StandInServer.shared().failNext("/api/menu/selectAllType", 500, "reload 1");
        StandInServer.shared().failNext("/api/menu/selectAllType", 500, "reload 2");
        // Uses the second row's shown name, and its text is tapped below as a user would.
        String picked = ((TextView) cities.getChildAt(1).findViewById(R.id.tv_city)).getText().toString();
        tapText(choose.getWindow().getDecorView(), picked);
        // The pick is stored in Hawk as a CityBean under HNYBCITY.
        assertEquals(picked, Hawk.<CityBean>get("HNYBCITY").getCityName());
        assertTrue(choose.isFinishing());
        waitUntil(() -> ShadowToast.showedToast("reload 1") && ShadowToast.showedToast("reload 2"));

        login(main, "15500000001");
        // Once logged in, the Me page offers the same chooser through rl_changecity.
        tap(main, R.id.rl_changecity);
        assertEquals(ChooseCityActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Service tab logged out: the 参保 group; a word filters, its item asks for a login, an empty word toasts, the clear button brings all back. */
    @Test
    public void serviceSearchLoggedOut() throws InterruptedException {
        MainActivity main = startMain();
        tab(main, 1);
        // The expected Service tab content when logged out, in the format that services builds.
        String all = "参保服务:参保信息查询,缴费记录查询,定点医药机构,;";
        waitUntil(() -> services(main).equals(all));
        type(main, R.id.et_service, "缴费");
        tap(main, R.id.tv_service_search);
        waitUntil(() -> services(main).equals("参保服务:缴费记录查询,;"));
        tapText(main.findViewById(R.id.rv_service), "缴费记录查询");
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // A single space counts as no word and yields the prompt toast.
        type(main, R.id.et_service, " ");
        tap(main, R.id.tv_service_search);
        assertEquals("请输入服务事项", ShadowToast.getTextOfLatestToast());

        TextView search = main.findViewById(R.id.et_service);
        type(main, R.id.et_service, "x");
        // x lies one pixel inside the right padding edge, where the clear icon sits.
        float x = search.getWidth() - search.getPaddingRight() - 1;
        // Sends only an ACTION_UP at (x, 1); the clear handling reacts to this event alone and
        // restores the full list.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        waitUntil(() -> services(main).equals(all));
    }

    /** Logged in, the menus of every identity of the user come; the role code hides 移动监督 or 远程查房 (both when none); a word filters them. */
    @Test
    public void serviceByRoleCode() throws InterruptedException {
        MainActivity main = startMain();
        login(main, "15500000001");
        tab(main, 1);
        // Each pair holds a roleCode and the items expected in the 医疗机构服务 group; the empty code
        // shows neither role item.
        String[][] cases = {{"IMS-H5-YDJH", "智能监管,移动监督,"}, {"IMS-H5-YCCF", "智能监管,远程查房,"}, {"", "智能监管,"}};
        for (String[] c : cases) {
            // Changes the account's role on the server, then pulls the Service page so it reloads
            // with the new role.
            StandInServer.shared().account("15500000001").put("roleCode", c[0]);
            refresh(main, 1);
            waitUntil(() -> services(main).contains("医疗机构服务:" + c[1] + ";"));
            // The 参保 group stays the same whatever the role.
            assertTrue(services(main).contains("参保服务:参保信息查询,缴费记录查询,定点医药机构,;"));
        }
        type(main, R.id.et_service, "缴费");
        tap(main, R.id.tv_service_search);
        waitUntil(() -> services(main).equals("参保服务:缴费记录查询,;"));
    }

    /** The Service tab's groups as "title:item,item;". */
    private static String services(MainActivity main) {
        // For example, one group 参保服务 with items A and B gives "参保服务:A,B,;", because each item and
        // each group keeps its trailing separator.
        StringBuilder sb = new StringBuilder();
        RecyclerView list = main.findViewById(R.id.rv_service);
        // The list's adapter is a BaseQuickAdapter, and its data rows are ServiceBean groups.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ServiceBean group = (ServiceBean) o;
            sb.append(group.getTitle()).append(':');
            for (MenuData item : group.getServicedata()) {
                sb.append(item.getItemName()).append(',');
            }
            sb.append(';');
        }
        return sb.toString();
    }

    /** News tab: pages of ten, the short last page ends loading, pulling starts over; a tap opens the notice. */
    @Test
    public void newsPages() throws InterruptedException {
        MainActivity main = startMain();
        tab(main, 3);
        RecyclerView list = main.findViewById(R.id.rv_news_list);
        // Waits for the first page of ten rows.
        waitUntil(() -> list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Scrolls to the last row on each poll to trigger load-more until 13 rows are present (ten
        // plus a short page of three) and the footer reads no more data.
        waitUntil(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            pass(Duration.ofMillis(20));
            return adapter.getData().size() == 13 && end(list);
        });

        // Returns to the top before pulling, as a real pull happens there.
        list.scrollToPosition(0);
        pass(Duration.ofMillis(20));
        refresh(main, 3);
        // A pull starts over from the first page, so the list drops back to ten rows.
        waitUntil(() -> adapter.getData().size() == 10);
        tapText(list, "医保公告第12期");
        assertEquals(WebViewActivity.class.getName(), next(main).getComponent().getClassName());
    }

    // ---- steps ----

    private MainActivity startMain() throws InterruptedException {
        // The sleep also covers taps made by a test that ran earlier.
        Thread.sleep(1001); // FastClickUtil drops a tap within a second of the last one, an earlier test's too
        // Consent is stored first so that the splash skips its dialog and only counts down.
        Hawk.put("PROTOCOL_STATUS", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs past the three-second countdown so the splash starts Main.
        pass(Duration.ofSeconds(4));
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Main is built from the splash's intent so that any extras it carries arrive.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(controller);
        MainActivity main = controller.get();
        // Waits until the home menu reply has filled rv_menu, so each test starts from a loaded
        // home page.
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rv_menu)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Logs in through the login screen that the 我的 tab opens. */
    private static void login(MainActivity main, String mobile) throws InterruptedException {
        // Logged out, the 我的 tab opens the login screen instead of switching page.
        tab(main, 4);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_account, mobile);
        ((PwdEdittext) login.findViewById(R.id.pwd_input)).getmEtPwd().setText("Ybfw8Kq3Tz");
        tap(login, R.id.btn_login);
        // Login finishes its screen only after the server reply, so this wait also waits for the
        // reply.
        waitUntil(() -> login.isFinishing());
        assertTrue(UserController.isLogin());
        // After login, waits until home shows 参保信息查询 again, then sleeps out the fast-click window.
        waitUntil(() -> find(home(main), "参保信息查询") != null);
        Thread.sleep(1001);
    }

    private static View home(MainActivity main) {
        return main.findViewById(R.id.rv_home);
    }

    private static void tab(MainActivity main, int position) {
        CommonTabLayout tabs = main.findViewById(R.id.tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        // Runs the main looper's posted work so the page switch or the started screen has happened
        // before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Pulls the page's refresh, as SwipeRefreshLayout calls its listener. */
    private static void refresh(MainActivity main, int page) {
        // Takes the page's fragment by its index in the manager's list.
        Object fragment = main.getSupportFragmentManager().getFragments().get(page);
        // The News page holds its list in a child fragment, and the first child is the one that
        // listens for the refresh.
        if (page == 3) {
            fragment = ((androidx.fragment.app.Fragment) fragment).getChildFragmentManager().getFragments().get(0);
        }
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
    }

    /** The next screen started, once the replies it waits for have come. */
    private static Intent started(Activity activity) {
        // Advances scheduler time in 50 ms steps until some screen has been started.
        waitUntil(() -> {
            pass(Duration.ofMillis(50));
            return shadowOf(activity.getApplication()).peekNextStartedActivity() != null;
        });
        return next(activity);
    }

    /** Whether the list's last row, the load-more row, says that no more pages come. */
    private static boolean end(RecyclerView list) {
        // The holder is null while the last row is not laid out, and then the method answers
        // false.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return row != null && row.itemView instanceof TextView && "没有更多数据了".equals(((TextView) row.itemView).getText().toString());
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns and gives null when none is left.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The shown text view with this text, anywhere on the activity's window. */
    private static TextView find(View root, String text) {
        // Breadth-first search: children are added at the end, so nearer views are checked first.
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            // isShown also requires every ancestor to be visible, so a ticker notice counts only
            // while its ViewFlipper child is the one shown.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Null when no shown text view has exactly this text.
        return null;
    }

    /** Taps the text's nearest view that listens for taps. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        // Climbs from the text to the first ancestor with a click listener, for example from a
        // label to its row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the work that the click posted before the caller checks its result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
