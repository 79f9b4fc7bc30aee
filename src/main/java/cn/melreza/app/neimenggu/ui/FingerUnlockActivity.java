/*
 * Login screen that signs the user in by fingerprint. Scanning starts as soon as the view is set
 * up. On a match it refreshes the user info from the server, marks that user as logged in, closes
 * itself and opens the main screen through Jump2Main. The menu item opens registration, the
 * password option switches to LoginActivity, and tapping the fingerprint area restarts the scan.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.util.FingerUnlockUtil;
import cn.melreza.app.neimenggu.util.Jump2Main;

import com.jaeger.library.StatusBarUtil;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.RefreshUserInfoUtil;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public class FingerUnlockActivity extends BaseActivity implements View.OnClickListener {
    private FingerUnlockUtil mFingerUnLockUtil;
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, Color.WHITE, 1);
        TextView tv_centertitle = (TextView) findViewById(R.id.tv_centertitle);
        tv_centertitle.setText(getResources().getString(R.string.string_login_dl));
        TextView tv_menu = (TextView) findViewById(R.id.tv_menu);
        tv_menu.setText(getResources().getString(R.string.string_regist_ljzc));
        tv_menu.setOnClickListener(this);
        findViewById(R.id.tv_pwdlogin).setOnClickListener(this);
        findViewById(R.id.rl_finger_unlock).setOnClickListener(this);
        // Created once in initView; tapping rl_finger_unlock calls startFinger again on this same
        // instance.
        mFingerUnLockUtil = new FingerUnlockUtil() {
            @Override
            protected void success() {
                new RefreshUserInfoUtil(){
                    @Override
                    public void onRefershUserInfoSuc(UserInfo user) {
                        ToastUtils.showLongToast("登录成功");
                        // Login state is set only after the refresh returns a user. finish runs
                        // before the jump, so this screen is closed when the main screen opens.
                        UserController.setLoginSuc(user);
                        finish();
                        new Jump2Main().jump2MainOrOldManMain(FingerUnlockActivity.this);
                    }

                    @Override
                    public void onRefershUserInfoFail(String errorMsg) {
                        // A failed refresh leaves the user on this screen and not logged in.
                        ToastUtils.showShortToast(errorMsg);
                    }
                }.refreshUserInfo();
            }

            @Override
            protected void unEnabled(String msg) {
                ToastUtils.showShortToast(msg);
            }

            @Override
            protected void failed(boolean isDeviceLocked, String noticeMsg) {
                ToastUtils.showLongToast(noticeMsg);
                finish();
            }

            @Override
            protected void startFailedByDeviceLocked(String msg) {
                ToastUtils.showLongToast(msg);
                finish();
            }

            @Override
            protected void notMatch(int availableTimes, String noticeMsg) {
                ToastUtils.showShortToast(noticeMsg);
            }

            @Override
            protected void initFail(Throwable exception) {
                ToastUtils.showShortToast(exception.getLocalizedMessage());
            }
        };
        mFingerUnLockUtil.startFinger(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_finger_unlock;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_menu){
            startActivity(new Intent(this, RegistActivity.class));
        }else if(v.getId() == R.id.tv_pwdlogin){
            startActivity(new Intent(this, LoginActivity.class));
            // Finishes so the password screen replaces this one; the registration item above
            // leaves this screen open underneath.
            finish();
        }else if(v.getId() == R.id.rl_finger_unlock){
            if (mFingerUnLockUtil!=null){
                mFingerUnLockUtil.startFinger(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing in this class restarts the scan on resume, so after coming back the user taps
        // the fingerprint area to scan again.
        mFingerUnLockUtil.stopFinger();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFingerUnLockUtil.stopFinger();
    }
}
