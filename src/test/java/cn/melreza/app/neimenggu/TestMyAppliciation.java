package cn.melreza.app.neimenggu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.http.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.melreza.app.neimenggu.http.OkGoUpdateHttpUtil;

import standin.StandInServer;

/**
 * Robolectric takes this class in place of MyAppliciation (it uses "Test" + the application's
 * name in the same package when that class exists). After the app's own onCreate it points the
 * app at the stand-in backend (stubs/server), started once per class loader and set back to its
 * seed data for each new Application (each test), so no run calls an address the code names.
 */
public class TestMyAppliciation extends MyAppliciation {

    @Override
    public void onCreate() {
        // Each test is a new process: screens of earlier tests in this class loader stay registered
        // on the static default EventBus, so every test starts with a new one.
        try {
            // Clearing the static field makes EventBus.getDefault() create a fresh bus.
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The bus is cleared before super.onCreate so that the app's own registrations land on the
        // new one.
        super.onCreate();
        StandInServer server = StandInServer.shared();
        // The server is shared across the class loader, so its seed data is restored for every
        // Application.
        server.reset();
        String url = server.url();
        // ApiConfig first: Api.WEB_ZZZQ_URL is built from BASE_WEB_URL when Api is first loaded.
        ApiConfig.init(url + "/forward", url + "/nmBase", ApiConfig.DEBUG_SERVER);
        // Set after init, and ending in a slash, unlike the two bases given to init.
        Api.ROLE_CODE_BASE_URL = url + "/";
    }

    /** Robolectric ends each test's Application here, before it clears the main looper. */
    @Override
    public void onTerminate() {
        // Must come before super.onTerminate, while the main looper can still deliver replies.
        settleTheCallsLeft();
        super.onTerminate();
    }

    /**
     * Calls the test left under way, and the requests their replies send on, finish in the test:
     * answered after it, a reply would reach the next test, where a bad-token reply (to a call of
     * no token) logs its user out, and a view it changes is laid out before the next test has a
     * main thread.
     */
    private static void settleTheCallsLeft() {
        // Both clients the app calls through are watched; OkGoUpdateHttpUtil.CLIENT is read by
        // reflection.
        Dispatcher api = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Dispatcher update = ReflectionHelpers.<OkHttpClient>getStaticField(OkGoUpdateHttpUtil.class, "CLIENT").dispatcher();
        // Loops because a reply delivered on the looper can start a new call; it ends only when no
        // call runs and the looper has nothing due.
        do {
            AppSteps.waitUntil(() -> api.runningCallsCount() + update.runningCallsCount() == 0);
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }
}
