/*
 * Robolectric test of the full path into the 智能监管 module: splash, login from the tab bar, the
 * service tab, then the menu item found by its label. The module is the SDK's WebMainActivity. The
 * test checks that it loads the item's URL with the access token saved in Hawk, and that a back
 * press finishes it.
 */
package cn.melreza.app.neimenggu.ui;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.syrirex.ro.mvp.h5App.view.WebMainActivity;
import com.syrirex.ro.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import cn.melreza.app.neimenggu.AppSteps;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.views.PwdEdittext;
import standin.StandInServer;

/** The 智能监管 module's entry: the service menu item (its jobs: com.syrirex.ro.mvp.h5App.view.ZnjgJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ZnjgJobsEntryTest {

    /** The SDK keeps the first Application it is given in a static; each test has a new one. */
    @Before
    public void forgetTheLastTestsApplication() {
        // Clearing sApp lets the SDK take this test's Application. Emptying ACTIVITIES drops
        // activities listed by earlier tests.
        ReflectionHelpers.setStaticField(Utils.class, "sApp", null);
        ReflectionHelpers.<List<?>>getStaticField(Utils.class, "ACTIVITIES").clear();
    }

    /** Start, log in, service tab, 智能监管: the module opens on the item's URL with the token; back closes it. */
    @Test
    public void serviceMenuItemOpensTheModule() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSteps.tap(splash, R.id.tv_confirm);
        pass(Duration.ofSeconds(4));
        MainActivity main = follow(splash, MainActivity.class);
        // The tab buttons are children of R.id.tab's first child. Index 4 must lead to
        // LoginActivity while logged out, and index 1 is the service tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        AppSteps.type(login, R.id.et_account, "15500000001");
        ((PwdEdittext) login.findViewById(R.id.pwd_input)).getmEtPwd().setText("Ybfw8Kq3Tz");
        AppSteps.tap(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        tabs.getChildAt(1).performClick();
        // The one-element array lets the lambda hand back the found view, since a captured local
        // must be effectively final.
        View[] item = new View[1];
        // The whole window tree is searched again on each check until the labelled item appears.
        waitUntil(() -> (item[0] = find(main.getWindow().getDecorView(), "智能监管")) != null);
        item[0].performClick();
        waitUntil(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        WebMainActivity web = follow(main, WebMainActivity.class);
        assertEquals(StandInServer.shared().url() + "/h5/znjg?accessToken=" + Hawk.get("HNYBACCESSTOKEN"),
                shadowOf((WebView) web.findViewById(com.syrirex.sdk.R.id.webView)).getLastLoadedUrl());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    /**
     * Depth-first search that tests the view itself before its children. It returns the first
     * rl_contain whose tv_lable text equals label, or null when none matches.
     */
    private static View find(View view, String label) {
        if (view.getId() == R.id.rl_contain && label.equals(((TextView) view.findViewById(R.id.tv_lable)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
