package cn.melreza.app.neimenggu.ui;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.tap;
import static cn.melreza.app.neimenggu.AppSteps.text;
import static cn.melreza.app.neimenggu.AppSteps.type;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.dorleren.baseandroiddevlibrary.AppConstant;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.fragment.MeFragment;
import cn.melreza.app.neimenggu.views.PwdEdittext;
import cn.melreza.app.neimenggu.web.WebViewActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    static final String PWD = "Ybfw8Kq3Tz";

    /** Main screen, Me tab: logged out it opens the login screen; log in there with the password. */
    static MainActivity loginToMe(String account, String pwd) {
        // camera and phone state, as a user grants them when the face check first asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // setup() runs create, start and resume, so the tab bar and the Me fragment's views exist
        // before the click below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(4).performClick();
        // Nobody is logged in yet, so the Me tab click starts the login screen instead of showing
        // the profile; the test goes on from that login activity.
        login(follow(main, LoginActivity.class), account, pwd, "登录成功");
        assertTrue(UserController.isLogin());
        return main;
    }

    /** Types account and password, taps login and waits for what the login screen says. */
    static void login(LoginActivity login, String account, String pwd, String said) {
        // Resetting first means a toast with the same text from an earlier attempt cannot satisfy
        // the wait; changePasswordTakesTheRightOldOne calls login twice on one screen and depends
        // on this.
        ShadowToast.reset();
        type(login, R.id.et_account, account);
        pwd(login, R.id.pwd_input, pwd);
        tap(login, R.id.btn_login);
        toasts(said);
    }

    /**
     * Looks the Me tab up by type among the attached fragments; when none is found the
     * AssertionError fails the test with a plain message instead of a later NullPointerException.
     */
    static MeFragment meFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    static View me(MainActivity main) {
        return meFragment(main).getView();
    }

    static String meText(MainActivity main, int id) {
        return ((TextView) me(main).findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click runs the work it posted, such as starting an activity
     * or refreshing the profile texts.
     */
    static void meTap(MainActivity main, int id) {
        me(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * PwdEdittext holds its real input field inside, reached through getmEtPwd; the text is set on
     * that field directly.
     */
    static void pwd(Activity activity, int id, String text) {
        ((PwdEdittext) activity.findViewById(id)).getmEtPwd().setText(text);
    }

    /** Waits for the toast; replies to the banner's requests may toast too, so not only the latest counts. */
    static void toasts(String said) {
        // showedToast checks every toast since the last reset, not only the newest one.
        waitUntil(() -> ShadowToast.showedToast(said));
    }

    @Test
    public void profileShowsTheUserAndClearsAfterLogout() {
        MainActivity main = loginToMe("15500000001", PWD);
        // The phone keeps its first three and last four digits with the middle four starred, and
        // the name keeps only its last character.
        assertEquals("155****0001", meText(main, R.id.tv_phone));
        assertEquals("*三", meText(main, R.id.tv_name));
        assertEquals("NM1500000001", meText(main, R.id.tv_id));
        // The account starts out not certified; realPersonCheckCertifiesTheAccount changes this.
        assertEquals("未实人", meText(main, R.id.tv_cer));

        meTap(main, R.id.rl_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.btn_logout);
        // Logging out in settings also blanks the profile texts of the main screen that is still
        // alive.
        assertFalse(UserController.isLogin());
        assertEquals("", meText(main, R.id.tv_phone));
        assertEquals("", meText(main, R.id.tv_name));
        assertEquals("", meText(main, R.id.tv_id));
        // a pull to refresh ends while logged out too
        SwipeRefreshLayout swipe = me(main).findViewById(R.id.swipe);
        // onRefresh is called directly; the spinner must stop even though there is no user to
        // reload.
        swipe.setRefreshing(true);
        meFragment(main).onRefresh();
        assertFalse(swipe.isRefreshing());
        // Drops intents queued by earlier steps, so each follow in the loop meets the intent that
        // its own tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Each of these rows needs a logged-in user, so every tap sends the user to the login
        // screen.
        for (int id : new int[]{R.id.rl_info, R.id.rl_setting, R.id.rl_delete, R.id.rl_changeoldman}) {
            meTap(main, id);
            follow(main, LoginActivity.class);
        }
    }

    @Test
    public void realPersonCheckCertifiesTheAccount() {
        MainActivity main = loginToMe("15500000001", PWD);
        meTap(main, R.id.rl_grjbxx);
        AccountInfoActivity info = follow(main, AccountInfoActivity.class);
        assertEquals("*三", text(info, R.id.tv_nickname));
        assertEquals("155****0001", text(info, R.id.tv_phone));
        assertEquals(info.getString(R.string.string_info_wrz), text(info, R.id.tv_cer));

        tap(info, R.id.rl_realman);
        MotionFaceActivity face = follow(info, MotionFaceActivity.class);
        tap(face, R.id.btn_motionface);
        // The face check finishes by itself; Robolectric does not hand its result back, so the
        // test passes the intent the info screen started for result together with the face
        // screen's result code.
        waitUntil(face::isFinishing);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(face).getResultCode(), null);
        waitUntil(() -> text(info, R.id.tv_cer).equals(info.getString(R.string.string_info_yrz)));
        // The server stores the certification state as "1", and the Me tab shows the certified
        // label.
        assertEquals("1", StandInServer.shared().account("15500000001").getString("crtfState"));
        assertEquals("已实人", meText(main, R.id.tv_cer));

        // On an already certified account a second tap only toasts and starts no new face check.
        ShadowToast.reset();
        tap(info, R.id.rl_realman);
        toasts(info.getString(R.string.string_info_yrztg));
    }

    @Test
    public void changePhoneMovesTheLoginToTheNewNumber() {
        MainActivity main = loginToMe("15500000001", PWD);
        meTap(main, R.id.rl_info);
        AccountInfoActivity info = follow(main, AccountInfoActivity.class);
        tap(info, R.id.rl_phone);
        ChangePhoneTypeActivity type = follow(info, ChangePhoneTypeActivity.class);
        tap(type, R.id.rl_cerpwd);
        CerPwdActivity cer = follow(type, CerPwdActivity.class);
        // A full six-digit pay password in pswView moves straight on to the phone screen with no
        // button.
        type(cer, R.id.pswView, "123456");
        ChangePhoneActivity change = follow(cer, ChangePhoneActivity.class);
        type(change, R.id.et_phone, "15500000009");
        tap(change, R.id.tv_getcap);
        // The code is sent asynchronously, so the test waits until the server has made one for
        // this number and the "changeMobile" purpose.
        waitUntil(() -> StandInServer.shared().smsCode("15500000009", "changeMobile") != null);
        type(change, R.id.et_cap, StandInServer.shared().smsCode("15500000009", "changeMobile"));
        tap(change, R.id.btn_next);
        waitUntil(change::isFinishing);
        // Changing the phone ends the session, and the login screen opens with the new number
        // filled in.
        assertFalse(UserController.isLogin());
        LoginActivity login = follow(change, LoginActivity.class);
        assertEquals("15500000009", text(login, R.id.et_account));
        login(login, "15500000009", PWD, "登录成功");
        assertEquals("155****0009", meText(main, R.id.tv_phone));
    }

    @Test
    public void changePhoneChecksPhoneAndCode() {
        // Built on its own without a login, since these checks toast before any request is sent.
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // Each case holds phone, code and the expected string resource: an empty phone, a
        // seven-digit number, then a valid number with no code.
        Object[][] cases = {{"", "1", R.string.string_regist_qsrsjh}, {"1550000", "1", R.string.string_change_notphone},
                {"15500000009", "", R.string.string_regist_qsryzm}};
        for (Object[] c : cases) {
            ShadowToast.reset();
            type(change, R.id.et_phone, (String) c[0]);
            type(change, R.id.et_cap, (String) c[1]);
            tap(change, R.id.btn_next);
            toasts(change.getString((Integer) c[2]));
        }
        ShadowToast.reset();
        type(change, R.id.et_phone, "15500000002");
        tap(change, R.id.tv_getcap);
        // Asking for a code for a number that already has an account is refused with a toast.
        toasts("该手机号已注册");
    }

    @Test
    public void changePasswordTakesTheRightOldOne() {
        MainActivity main = loginToMe("15500000001", PWD);
        meTap(main, R.id.rl_info);
        AccountInfoActivity info = follow(main, AccountInfoActivity.class);
        tap(info, R.id.rl_pwd);
        ChangePwdActivity change = follow(info, ChangePwdActivity.class);
        // The wrong old password comes first, so the screen stays open for the right one.
        for (String old : new String[]{"Wrong1234", PWD}) {
            ShadowToast.reset();
            pwd(change, R.id.oldpwd_input, old);
            pwd(change, R.id.pwd_input, "Neu5Pass77");
            pwd(change, R.id.surepwd_input, "Neu5Pass77");
            tap(change, R.id.btn_next);
            toasts(old == PWD ? change.getString(R.string.string_change_succ) : "原密码错误");
        }
        // A successful change closes the password screen.
        assertTrue(change.isFinishing());

        meTap(main, R.id.rl_setting);
        tap(follow(main, SettingActivity.class), R.id.btn_logout);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        meTap(main, R.id.rl_info);
        LoginActivity login = follow(main, LoginActivity.class);
        // After the change the old password is refused and only the new one logs in.
        login(login, "15500000001", PWD, "账号或密码错误");
        login(login, "15500000001", "Neu5Pass77", "登录成功");
    }

    @Test
    public void aboutShowsTheVersionAndTheAgreements() {
        MainActivity main = loginToMe("15500000001", PWD);
        meTap(main, R.id.rl_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.rl_about);
        AboutActivity about = follow(setting, AboutActivity.class);
        assertEquals("1.0.14", text(about, R.id.tv_version));
        tap(about, R.id.tv_yhxy);
        // Each agreement link opens a web view whose title names the document.
        assertEquals("用户协议", text(follow(about, WebViewActivity.class), R.id.tv_centertitle));
        tap(about, R.id.tv_yszc);
        assertEquals("隐私政策", text(follow(about, WebViewActivity.class), R.id.tv_centertitle));
    }

    @Test
    public void fontSizeRestartsTheMainScreenAtTheChosenScale() {
        MainActivity main = loginToMe("15500000001", PWD);
        meTap(main, R.id.rl_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.rl_fontsize);
        FontSizeActivity font = follow(setting, FontSizeActivity.class);
        ((SeekBar) font.findViewById(R.id.sb_steps_1)).setProgress(100);
        tap(font, R.id.btn_sure);
        // Lets the delayed restart of the main screen run before its state is checked.
        pass(Duration.ofMillis(200));
        assertEquals(AppConstant.FONT_SIZE_BIG, (int) Hawk.get("HNYBFONT_SIZE"));
        assertTrue(main.isFinishing());
        MainActivity restarted = follow(main, MainActivity.class);
        // The big size becomes a font scale of 1.2 on the restarted main screen.
        assertEquals(1.2f, restarted.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void elderModeFlipsAndRestartsTheMainScreen() {
        MainActivity main = loginToMe("15500000001", PWD);
        // The label offers elder mode first; each tap flips the stored flag and restarts the main
        // screen, whose label then offers the other mode.
        assertEquals(main.getString(R.string.string_me_oldman), meText(main, R.id.tv_change));
        meTap(main, R.id.rl_changeoldman);
        assertTrue(Hawk.get("HNYBIS_OLDMAN_MAIN", false));
        MainActivity elder = follow(main, MainActivity.class);
        assertEquals(main.getString(R.string.string_me_standard), meText(elder, R.id.tv_change));
        meTap(elder, R.id.rl_changeoldman);
        assertFalse(Hawk.get("HNYBIS_OLDMAN_MAIN", false));
        assertEquals(main.getString(R.string.string_me_oldman), meText(follow(elder, MainActivity.class), R.id.tv_change));
    }

    @Test
    public void quickAccountIsNotYetOpen() {
        MainActivity main = loginToMe("15500000001", PWD);
        meTap(main, R.id.rl_qqzh);
        // This row shows a not-yet-published notice instead of opening a screen.
        assertEquals(main.getString(R.string.string_not_publish), text(main, R.id.tv_content));
    }

    @Test
    public void deleteAccountAfterTheFaceCheck() {
        MainActivity main = loginToMe("15500000001", PWD);
        // The face-check SDK is told to return status 6001 on its next run. The first delete
        // attempt then toasts the cancel string and leaves the user logged in, which the assertion
        // at the top of the loop checks; the second attempt deletes the account.
        MPVerifyService.setNextResultStatus("6001");
        for (String said : new String[]{main.getString(R.string.string_yb_yhqxjc), "注销成功"}) {
            assertTrue(UserController.isLogin());
            meTap(main, R.id.rl_delete);
            ShadowToast.reset();
            tap(main, R.id.btn_account_delete);
            toasts(said);
        }
        assertFalse(UserController.isLogin());
        assertEquals("", meText(main, R.id.tv_phone));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        meTap(main, R.id.rl_info);
        // A deleted account can no longer log in with its old password.
        login(follow(main, LoginActivity.class), "15500000001", PWD, "账号或密码错误");
    }
}
