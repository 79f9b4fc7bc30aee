/*
 * Robolectric test of the first launch. It confirms the privacy dialog on SplashActivity and lets
 * four seconds pass. It then checks that the splash is finishing and that MainActivity's menu list
 * has filled.
 */
package cn.melreza.app.neimenggu.ui;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.melreza.app.neimenggu.AppSteps;
import cn.melreza.app.neimenggu.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** First start: agree to the privacy dialog, the countdown ends on MainActivity with the server's menus. */
    @Test
    public void splashLeadsToMainWithTheServersMenus() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSteps.tap(splash, R.id.tv_confirm);
        // The finishing check below fails if the countdown has not run out within these four
        // seconds.
        pass(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        // The view, its adapter and a non-empty count are each checked, so the wait keeps going
        // until the menus are bound.
        waitUntil(() -> {
            View menu = main.findViewById(R.id.rv_menu);
            return menu != null && ((RecyclerView) menu).getAdapter() != null && ((RecyclerView) menu).getAdapter().getItemCount() > 0;
        });
    }
}
