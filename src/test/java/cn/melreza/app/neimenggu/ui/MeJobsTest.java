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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(4).performClick();
        login(follow(main, LoginActivity.class), account, pwd);
        assertTrue(UserController.isLogin());
        return main;
    }

    /** Types account and password and taps login; returns the toast once the screen finishes or answers. */
    static String login(LoginActivity login, String account, String pwd) {
        ShadowToast.reset();
        type(login, R.id.et_account, account);
        ((PwdEdittext) login.findViewById(R.id.pwd_input)).getmEtPwd().setText(pwd);
        tap(login, R.id.btn_login);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static View me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    static String meText(MainActivity main, int id) {
        return ((TextView) me(main).findViewById(id)).getText().toString();
    }

    static void meTap(MainActivity main, int id) {
        me(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsTheUserAndClearsAfterLogout() {
        MainActivity main = loginToMe("15500000001", PWD);
        assertEquals("155****0001", meText(main, R.id.tv_phone));
        assertEquals("*三", meText(main, R.id.tv_name));
        assertEquals("NM1500000001", meText(main, R.id.tv_id));
        assertEquals("未实人", meText(main, R.id.tv_cer));

        meTap(main, R.id.rl_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.btn_logout);
        assertFalse(UserController.isLogin());
        assertEquals("", meText(main, R.id.tv_phone));
        assertEquals("", meText(main, R.id.tv_name));
        assertEquals("", meText(main, R.id.tv_id));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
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
        waitUntil(face::isFinishing);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(face).getResultCode(), null);
        waitUntil(() -> text(info, R.id.tv_cer).equals(info.getString(R.string.string_info_yrz)));
        assertEquals("1", StandInServer.shared().account("15500000001").getString("crtfState"));
        assertEquals("已实人", meText(main, R.id.tv_cer));

        ShadowToast.reset();
        tap(info, R.id.rl_realman);
        assertEquals(info.getString(R.string.string_info_yrztg), toast());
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
        type(cer, R.id.pswView, "123456");
        ChangePhoneActivity change = follow(cer, ChangePhoneActivity.class);
        type(change, R.id.et_phone, "15500000009");
        tap(change, R.id.tv_getcap);
        waitUntil(() -> StandInServer.shared().smsCode("15500000009", "changeMobile") != null);
        type(change, R.id.et_cap, StandInServer.shared().smsCode("15500000009", "changeMobile"));
        tap(change, R.id.btn_next);
        waitUntil(change::isFinishing);
        assertFalse(UserController.isLogin());
        LoginActivity login = follow(change, LoginActivity.class);
        assertEquals("15500000009", text(login, R.id.et_account));
        assertEquals("登录成功", login(login, "15500000009", PWD));
        assertEquals("155****0009", meText(main, R.id.tv_phone));
    }

    @Test
    public void changePhoneChecksPhoneAndCode() {
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        Object[][] cases = {{"", "1", R.string.string_regist_qsrsjh}, {"1550000", "1", R.string.string_change_notphone},
                {"15500000009", "", R.string.string_regist_qsryzm}};
        for (Object[] c : cases) {
            ShadowToast.reset();
            type(change, R.id.et_phone, (String) c[0]);
            type(change, R.id.et_cap, (String) c[1]);
            tap(change, R.id.btn_next);
            assertEquals(change.getString((Integer) c[2]), toast());
        }
        ShadowToast.reset();
        type(change, R.id.et_phone, "15500000002");
        tap(change, R.id.tv_getcap);
        assertEquals("该手机号已注册", toast());
    }
}
