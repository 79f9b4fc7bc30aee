/*
 * The single test drives the splash screen through AppSteps, waits for the main menu to fill, then
 * renders the decor view into a bitmap at the configured screen size and walks the view tree for
 * visible texts.
 */
package cn.melreza.app.neimenggu;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.melreza.app.neimenggu.ui.MainActivity;
import cn.melreza.app.neimenggu.ui.SplashActivity;

/**
 * The program's start in its host (README: mvn -q test -Dtest=AppStart): Robolectric creates the
 * application (TestMyAppliciation starts the stand-in server on 127.0.0.1 and points ApiConfig at it),
 * SplashActivity opens, the first-run user agrees to the privacy dialog, the countdown runs out and
 * MainActivity follows. What it shows is written to target/start/main.png, and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume, so the privacy dialog's confirm button is present
        // before the tap.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSteps.tap(splash, R.id.tv_confirm);
        // Advances the looper clock four seconds so the splash countdown ends and MainActivity
        // gets started.
        pass(Duration.ofSeconds(4));
        MainActivity main = follow(splash, MainActivity.class);
        // The menu fills only after a reply reaches the main looper, so the condition is polled
        // rather than checked once.
        waitUntil(() -> {
            RecyclerView menu = main.findViewById(R.id.rv_menu);
            return menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0;
        });
        // One more second lets delayed posts run before drawing.
        pass(Duration.ofSeconds(1));

        View screen = main.getWindow().getDecorView();
        // The xhdpi qualifier doubles dp, so 360 by 720 dp gives 720 by 1440 pixels.
        int width = main.getResources().getDisplayMetrics().widthPixels;
        int height = main.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at exactly the screen size makes the view tree's sizes match
        // the bitmap before it is drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start/main.png").getAbsoluteFile();
        // mkdirs creates target/start when it is absent; its result is ignored, so an existing
        // directory is fine.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // LinkedHashSet keeps texts in depth-first order and drops repeats.
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(screen, texts);
        System.out.println("Screen: " + png);
        System.out.println("Texts: " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, Set<String> texts) {
        // A hidden or gone view skips its whole subtree, so no text under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the others are trimmed before adding, so texts that differ only
        // in surrounding spaces collapse to one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
