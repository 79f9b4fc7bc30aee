/*
 * Chooses a login screen for the user. When the current user has turned on fingerprint unlock and
 * an access token is stored, it opens the fingerprint unlock screen; otherwise it opens the normal
 * login activity. The second overload also shows a toast saying why the user is being sent to log
 * in.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.ui.FingerUnlockActivity;
import cn.melreza.app.neimenggu.ui.LoginActivity;

import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 功能描述：跳转至登录
 */
public class Jump2LoginUtil {
    public void jump2Login(Activity activity) {
        try {
            // The unlock switch is stored per mobile number, so each account has its own setting.
            // It defaults to off.
            boolean hnybSwichFingerUnlock = (boolean) Hawk.get("HNYBSWICHFINGERUNLOCK" + UserController.getUserInfo().getMobile(), false);
            if (hnybSwichFingerUnlock) {
                // An empty or missing token sends the user to normal login even when the switch is
                // on.
                CharSequence hnybAccessToken = (CharSequence) Hawk.get("HNYBACCESSTOKEN");
                if (!TextUtils.isEmpty(hnybAccessToken)) {
                    activity.startActivity(new Intent(activity, FingerUnlockActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        } catch (UserException e) {
            e.printStackTrace();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Same routing as the one-argument version. message is shown on the normal login paths. A
     * missing token shows the fingerprint timeout text instead, and the fingerprint path shows no
     * toast.
     */
    public void jump2Login(Activity activity, String message) {
        try {
            boolean hnybSwichFingerUnlock = (boolean) Hawk.get("HNYBSWICHFINGERUNLOCK" + UserController.getUserInfo().getMobile(), false);
            if (hnybSwichFingerUnlock) {
                CharSequence hnybAccessToken = (CharSequence) Hawk.get("HNYBACCESSTOKEN");
                if (!TextUtils.isEmpty(hnybAccessToken)) {
                    activity.startActivity(new Intent(activity, FingerUnlockActivity.class));
                } else {
                    ToastUtils.showLongToast(activity.getString(R.string.string_finger_timeout));
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            } else {
                ToastUtils.showLongToast(message);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        } catch (UserException e) {
            e.printStackTrace();
            ToastUtils.showLongToast(message);
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
