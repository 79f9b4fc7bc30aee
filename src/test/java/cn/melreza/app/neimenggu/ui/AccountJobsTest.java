/*
 * Drives the account screens end to end under Robolectric against StandInServer: password and SMS
 * login, rebinding a changed phone, real-name check and new-device confirmation, registration,
 * password reset and fingerprint unlock. Each test builds a fresh MainActivity with camera and
 * phone-state permissions, opens the login screen through the Me tab, then types, taps and waits
 * on toasts, finishing activities or server state. Client-side checks show in the latest toast
 * right after a tap, while server replies need waitUntil because they reach the main looper later.
 * Results are read from Hawk keys, UserController and the server's account records.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.dorleren.baseandroiddevlibrary.view.LoadingPop;
import com.orhanobut.hawk.Hawk;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.views.PwdEdittext;
import standin.StandInServer;

/**
 * Each test runs in a new Application whose setup resets the server's seed data, so accounts that
 * one test changes start clean in the next.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Password of the seeded accounts; the wrong-password steps rely on the server refusing any
     * other.
     */
    static final String PWD = "Ybfw8Kq3Tz";
    /**
     * Rebuilt before every test; openLogin, mePage and the fingerprint test read its views and
     * started activities.
     */
    private MainActivity main;

    @Before
    public void start() {
        // Granted before MainActivity is built, so every later screen finds both permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The Me tab, a login-gated entry: opens the login screen while nobody is logged in. */
    private LoginActivity openLogin() {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(4).performClick();
        // Tab index 4 is the Me tab; with nobody logged in it starts LoginActivity, which follow
        // checks and brings up.
        return follow(main, LoginActivity.class);
    }

    /** The Me page: the pager's child that holds the Me fragment's rows. */
    private View mePage() {
        View v = main.findViewById(R.id.rl_setting);
        // Climbing from a row known to be on the Me page until the parent is the pager yields that
        // page's root, so lookups by id cannot hit same-id views on other pages.
        while (v.getParent() != main.findViewById(R.id.vp_main)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Looks only inside the Me page.
     */
    private String me(int id) {
        return ((TextView) mePage().findViewById(id)).getText().toString();
    }

    /**
     * PwdEdittext wraps its input, so the text goes into the inner field returned by getmEtPwd.
     */
    private static void password(Activity activity, int id, String text) {
        ((PwdEdittext) activity.findViewById(id)).getmEtPwd().setText(text);
    }

    /**
     * tap idles the looper, so client-side checks have run when this returns, but server replies
     * may still be pending.
     */
    private static void login(LoginActivity login, String account, String pwd) {
        type(login, R.id.et_account, account);
        password(login, R.id.pwd_input, pwd);
        tap(login, R.id.btn_login);
    }

    /**
     * Compares against the latest toast only, so it must follow the tap that raised it before
     * anything else shows a toast.
     */
    private static void toast(Activity activity, int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Used for toasts raised by server replies, which appear only once the looper runs them.
     */
    private static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds views attached under the activity's decor view, such as its popups; null means none
     * with that id is attached.
     */
    private static View popup(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void passwordLoginFromTheMeTab() {
        LoginActivity login = openLogin();
        // An empty account, an empty password and a malformed account each fail in the client with
        // their own toast.
        login(login, "", PWD);
        toast(login, R.string.string_login_emptyaccount);
        login(login, "15500000001", "");
        toast(login, R.string.string_login_emptypwd);
        login(login, "12345", PWD);
        toast(login, R.string.string_login_erroraccount);
        // The button stays enabled after these checks, and no token is stored, so no login went
        // through.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertNull(Hawk.get("HNYBACCESSTOKEN"));

        // A wrong password reaches the server, and its error message is shown as a toast.
        login(login, "15500000001", "wrong1234A");
        waitToast("账号或密码错误");
        // the user info failing after the login ends the loading too
        StandInServer.shared().failNext("/api/usc/getIdentityInfo", 500, "服务繁忙");
        login(login, "15500000001", PWD);
        waitToast("服务繁忙");
        // The LoadingPop is searched for among the decor's direct children.
        ViewGroup decor = (ViewGroup) login.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof LoadingPop);
        }
        login(login, "15500000001", PWD);
        waitUntil(login::isFinishing);
        // Success stores the token and the user info in Hawk and closes the login screen.
        assertNotNull(Hawk.get("HNYBACCESSTOKEN"));
        assertTrue(UserController.isLogin());
        assertEquals("张三", ((UserInfo) Hawk.get("HNYBUSER_INFO")).getName());
        // After login the pager is on index 4, the Me tab that opened it.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // The Me page masks the name to its last character and keeps the first three and last four
        // digits of an eleven-digit phone with four stars between; the name is polled since the
        // page fills after login returns.
        waitUntil(() -> "*三".equals(me(R.id.tv_name)));
        assertEquals("155****0001", me(R.id.tv_phone));
    }

    @Test
    public void changedPhoneIsRebound() {
        LoginActivity login = openLogin();
        // Logging in by ID-card number succeeds but leads to ChangePhoneByLoginActivity rather
        // than back to main.
        login(login, "150105199211203459", PWD);
        waitUntil(login::isFinishing);
        ChangePhoneByLoginActivity change = follow(login, ChangePhoneByLoginActivity.class);
        type(change, R.id.et_idcard, "150105199211203459");
        // A phone already bound to another account is refused by the server.
        type(change, R.id.et_phone, "15500000001");
        tap(change, R.id.btn_next);
        waitToast("该手机号已绑定其他账号");
        // A free number succeeds; the screen closes with a toast and reopens login with the new
        // number prefilled.
        type(change, R.id.et_phone, "15500000009");
        tap(change, R.id.btn_next);
        waitUntil(change::isFinishing);
        toast(change, R.string.string_change_phonesucc);
        login = follow(change, LoginActivity.class);
        assertEquals("15500000009", text(login, R.id.et_account));
        login(login, "150105199211203459", PWD);
        waitUntil(login::isFinishing);
        // The server's record, looked up by ID-card number, now holds the new mobile.
        assertEquals("15500000009", StandInServer.shared().account("150105199211203459").getString("mobile"));
        assertTrue(UserController.isLogin());
    }

    @Test
    public void smsLogin() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_code);
        // Switching to code login makes the code row visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_phone_code).getVisibility());
        // With no phone, and then with a ten-digit number starting with 2, the get-code button
        // only toasts.
        tap(login, R.id.tv_getcap);
        toast(login, R.string.string_regist_phonehint);
        type(login, R.id.et_account, "2550000000");
        tap(login, R.id.tv_getcap);
        toast(login, R.string.string_change_notphone);
        type(login, R.id.et_account, "15500000001");
        tap(login, R.id.tv_getcap);
        View getCap = login.findViewById(R.id.tv_getcap);
        // A sent code disables the button while its countdown runs.
        waitUntil(() -> !getCap.isEnabled());
        String code = StandInServer.shared().smsCode("15500000001", "login");
        // Picks a code that surely differs from the real one: 000000, or 111111 when the real code
        // is 000000.
        type(login, R.id.et_cap, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitToast("验证码错误");
        type(login, R.id.et_cap, code);
        tap(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertTrue(UserController.isLogin());
        // Advancing the clock 61 seconds ends the countdown and re-enables the button, even with
        // the login screen finished.
        pass(Duration.ofSeconds(61));
        assertTrue(getCap.isEnabled());
    }

    @Test
    public void realNameThenNewDeviceThenLogin() {
        LoginActivity login = openLogin();
        // This account has no real-name check yet, so login shows the check popup and a prompt
        // toast instead of finishing.
        login(login, "15500000002", PWD);
        waitUntil(() -> popup(login, R.id.et_cer) != null);
        toast(login, R.string.string_sm_smplease);
        // An empty name, an empty ID and an ID rejected by the form each give their own toast.
        tap(login, R.id.btn_next);
        toast(login, R.string.string_regist_qsrzsxm);
        type(login, R.id.et_name, "李四");
        tap(login, R.id.btn_next);
        toast(login, R.string.string_regist_qsrsfzh);
        type(login, R.id.et_cer, "150203198506152344");
        tap(login, R.id.btn_next);
        toast(login, R.string.string_regist_qsrzqdsfzh);
        type(login, R.id.et_cer, "150203198506152343");
        tap(login, R.id.btn_next);
        // The check then leads to the confirm popup; the server already records crtfState 2, but
        // nobody is logged in until confirming.
        waitUntil(() -> popup(login, R.id.tv_confirm) != null);
        assertEquals("2", StandInServer.shared().account("15500000002").getString("crtfState"));
        assertFalse(UserController.isLogin());
        // Confirming finishes the login, stores the user with crtfState 2 and marks the device
        // saved on the server.
        tap(login, R.id.tv_confirm);
        waitUntil(login::isFinishing);
        assertEquals("2", ((UserInfo) Hawk.get("HNYBUSER_INFO")).getCrtfState());
        assertTrue(StandInServer.shared().account("15500000002").getBooleanValue("deviceSaved"));

        // A later login from a fresh LoginActivity finishes without the confirm popup, since the
        // device is saved.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(again, "15500000002", PWD);
        waitUntil(again::isFinishing);
        assertNull(popup(again, R.id.tv_confirm));
    }

    @Test
    public void newDeviceWithoutFaceStaysLoggedOut() {
        // Marking the device unsaved makes login ask for confirmation.
        StandInServer.shared().account("15500000001").put("deviceSaved", false);
        LoginActivity login = openLogin();
        login(login, "15500000001", PWD);
        waitUntil(() -> popup(login, R.id.tv_confirm) != null);
        // The next verify result is status 6001; the app then shows its string_yb_yhqxjc toast,
        // stays on login, keeps the user logged out and leaves the device unsaved.
        MPVerifyService.setNextResultStatus("6001");
        tap(login, R.id.tv_confirm);
        waitToast(login.getString(R.string.string_yb_yhqxjc));
        assertFalse(login.isFinishing());
        assertFalse(UserController.isLogin());
        assertFalse(StandInServer.shared().account("15500000001").getBooleanValue("deviceSaved"));
    }

    @Test
    public void register() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_regist);
        RegistActivity regist = follow(login, RegistActivity.class);
        // Each row pairs a step number with the toast expected when the form is submitted in that
        // state; each step makes one more field valid or sets the field under test to a bad value.
        int[][] steps = {
                {0, R.string.string_regist_qsrsjh}, {1, R.string.string_change_notphone}, {2, R.string.string_regist_qsryzm},
                {3, R.string.string_error_msgcode}, {4, R.string.string_regist_qsrmm}, {5, R.string.string_regist_qzcsrmm},
                {6, R.string.string_login_errorpwd}, {7, R.string.string_login_notsame}, {8, R.string.string_regist_qsrzsxm},
                {9, R.string.string_regist_qsrsfzh}, {10, R.string.string_regist_qsrzqdsfzh}};
        String[] phone = {"", "1550000000", "15500000007"};
        for (int[] step : steps) {
            int n = step[0];
            // The index caps at 2: step 0 gives an empty phone, step 1 ten digits, step 2 and
            // later a valid unregistered number.
            type(regist, R.id.et_account, phone[Math.min(n, 2)]);
            // Code empty before step 3, three digits at step 3, six digits after.
            type(regist, R.id.et_cap, n < 3 ? "" : n == 3 ? "123" : "123456");
            // Password empty before step 5, abc at step 6, the real one otherwise.
            password(regist, R.id.pwd_input, n < 5 ? "" : n == 6 ? "abc" : PWD);
            // Confirmation empty before step 6, abc at step 6, a differing value at step 7,
            // matching after.
            password(regist, R.id.surepwd_input, n < 6 ? "" : n == 7 ? PWD + "x" : n == 6 ? "abc" : PWD);
            type(regist, R.id.et_name, n < 9 ? "" : "赵六");
            // At step 10 the ID has 17 characters, which the form rejects.
            type(regist, R.id.et_idcard, n < 10 ? "" : "15010219900101123");
            tap(regist, R.id.btn_regist);
            toast(regist, step[1]);
        }
        // Requesting a code for an already registered phone is refused by the server.
        type(regist, R.id.et_account, "15500000001");
        tap(regist, R.id.tv_getcap);
        waitToast("该手机号已注册");
        type(regist, R.id.et_account, "15500000007");
        tap(regist, R.id.tv_getcap);
        waitUntil(() -> !regist.findViewById(R.id.tv_getcap).isEnabled());
        // The code the server sent is read back from the server.
        type(regist, R.id.et_cap, StandInServer.shared().smsCode("15500000007", "register"));
        // The other fields keep their step-10 values, so with a valid ID the registration goes
        // through.
        type(regist, R.id.et_idcard, "150102198808081235");
        tap(regist, R.id.btn_regist);
        waitUntil(regist::isFinishing);
        toast(regist, R.string.string_regist_succ);
        LoginActivity next = follow(regist, LoginActivity.class);
        assertEquals("15500000007", text(next, R.id.et_account));
        password(next, R.id.pwd_input, PWD);
        tap(next, R.id.btn_login);
        // The new account has no real-name check, so login stops at the check popup though the
        // token is already stored.
        waitUntil(() -> popup(next, R.id.et_cer) != null);
        assertNotNull(Hawk.get("HNYBACCESSTOKEN"));
    }

    @Test
    public void resetPassword() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_forgetpwd);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        int[][] steps = {
                {0, R.string.string_regist_qsrsjh}, {1, R.string.string_regist_qsryzm}, {2, R.string.string_error_msgcode},
                {3, R.string.string_regist_qsrmm}, {4, R.string.string_regist_qzcsrmm}, {5, R.string.string_login_erroraccount},
                {6, R.string.string_login_errorpwd}, {7, R.string.string_login_notsame}};
        for (int[] step : steps) {
            int n = step[0];
            // Phone empty at step 0, ten digits starting with 2 at step 5, otherwise the seeded
            // account.
            type(forget, R.id.et_account, n == 0 ? "" : n == 5 ? "2550000000" : "15500000001");
            // Code empty at steps 0 and 1, two digits at step 2, six digits after.
            type(forget, R.id.et_cap, n < 2 ? "" : n == 2 ? "12" : "123456");
            password(forget, R.id.pwd_input, n < 4 ? "" : n == 6 ? "abc" : "Newpass12A");
            // Confirmation empty before step 5, abc at step 6, a differing value at step 7,
            // matching otherwise.
            password(forget, R.id.surepwd_input, n < 5 ? "" : n == 6 ? "abc" : n == 7 ? "Newpass12B" : "Newpass12A");
            tap(forget, R.id.btn_regist);
            toast(forget, step[1]);
        }
        // The fields keep their step-7 values; a real code and a matching confirmation make the
        // form valid.
        tap(forget, R.id.tv_getcap);
        waitUntil(() -> !forget.findViewById(R.id.tv_getcap).isEnabled());
        type(forget, R.id.et_cap, StandInServer.shared().smsCode("15500000001", "changePwd"));
        password(forget, R.id.surepwd_input, "Newpass12A");
        tap(forget, R.id.btn_regist);
        waitUntil(forget::isFinishing);
        toast(forget, R.string.string_change_succ);
        // The account is kept in Hawk for the login screen.
        assertEquals("15500000001", Hawk.get("HNYBUSER_ACCT"));
        LoginActivity next = follow(forget, LoginActivity.class);
        // The old password is now refused and the new one logs in.
        login(next, "15500000001", PWD);
        waitToast("账号或密码错误");
        login(next, "15500000001", "Newpass12A");
        waitUntil(next::isFinishing);
    }

    @Test
    public void fingerprintUnlock() {
        LoginActivity login = openLogin();
        login(login, "15500000001", PWD);
        waitUntil(login::isFinishing);
        mePage().findViewById(R.id.rl_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.rl_finger);
        FingerSettingActivity finger = follow(setting, FingerSettingActivity.class);
        // Turning the switch on stores a flag in Hawk whose key ends with the account.
        tap(finger, R.id.rl_finger_switch);
        assertTrue(Hawk.get("HNYBSWICHFINGERUNLOCK15500000001", false));
        toast(finger, R.string.string_finger_suc);

        // 20 minutes in the background: the login lapses while the user stays stored (BaseActivity.over20Minutes).
        Hawk.delete("HNYBis_logined");
        // The next fingerprint check fails to match, so the unlock screen toasts that 2 tries
        // remain and the user stays logged out.
        FingerprintIdentify.setNextResult(FingerprintIdentify.RESULT_NOT_MATCH);
        mePage().findViewById(R.id.rl_setting).performClick();
        FingerUnlockActivity unlock = follow(main, FingerUnlockActivity.class);
        assertTrue(ShadowToast.showedToast(String.format(unlock.getString(R.string.string_finger_lefttime), 2)));
        assertFalse(UserController.isLogin());
        tap(unlock, R.id.tv_pwdlogin);
        follow(unlock, LoginActivity.class);

        // With no preset result the next check succeeds, which logs the user back in and returns
        // to MainActivity.
        mePage().findViewById(R.id.rl_setting).performClick();
        FingerUnlockActivity again = follow(main, FingerUnlockActivity.class);
        waitUntil(again::isFinishing);
        assertTrue(UserController.isLogin());
        follow(again, MainActivity.class);
    }
}
