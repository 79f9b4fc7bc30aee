package cn.melreza.app.neimenggu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support: drives the app under Robolectric as a user would, against the stand-in server that
 * TestMyAppliciation starts. Replies come on okhttp's threads and are handed to the main looper, so
 * waiting means running that looper until the screen shows what is expected.
 */
public final class AppSteps {

    private AppSteps() {
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock deadline: replies come on real threads, so looper time alone would not bring
        // them.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs whatever the network threads posted before checking, so the condition is tested
            // once more after the deadline before it fails.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short sleep lets okhttp threads deliver without busy spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper's clock run on, for countdowns and delayed posts. */
    public static void pass(Duration duration) {
        // Advances the looper's clock only; no real time passes, so replies from other threads do
        // not arrive during it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The activity that {@code from} started last, checked to be of the given class, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent off the queue, so each started activity can be followed only once.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent here, since Robolectric does not start it by
        // itself.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view with the given id, wherever it is on the activity's window. */
    public static void tap(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("no view to tap", view);
        view.performClick();
        // Runs whatever the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the text field with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.getWindow().getDecorView().findViewById(id)).setText(text);
    }

    /** The text of the view with the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }
}
