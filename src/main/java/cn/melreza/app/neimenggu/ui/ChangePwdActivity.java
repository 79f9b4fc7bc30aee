/*
 * Lets a signed-in user change the login password using three PwdEdittext fields. A tap on the
 * next button runs changePwd, which checks the fields in a fixed order and stops with a toast at
 * the first failure. Only when every check passes does it show a loading dialog and send
 * ChangePwdReq with the old and new passwords. On success the SHA-256 hash of the new password
 * replaces the stored one and the screen closes. On failure the server message is shown and the
 * fields keep what was typed.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.ChangePwdReq;
import cn.melreza.app.neimenggu.views.PwdEdittext;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.SecurityUtil;
import com.lorvivan.safemodule.utils.PassWordUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 修改登录密码：原密码、新密码、确认新密码
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    private PwdEdittext mEtOldPwd;
    private PwdEdittext mEtPwd;
    private PwdEdittext mEtConfirmPwd;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_change_pwd_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        mEtOldPwd = findViewById(R.id.oldpwd_input);
        // Each field turns its eye button on here so the user can check what was typed.
        mEtOldPwd.setIsShowPwdControl(true);
        mEtOldPwd.setHint(getResources().getString(R.string.string_change_oldpwdhint));
        mEtPwd = findViewById(R.id.pwd_input);
        mEtPwd.setIsShowPwdControl(true);
        mEtPwd.setHint(getResources().getString(R.string.string_regist_pwdhint));
        mEtConfirmPwd = findViewById(R.id.surepwd_input);
        mEtConfirmPwd.setIsShowPwdControl(true);
        mEtConfirmPwd.setHint(getResources().getString(R.string.string_regist_surepwdhint));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            changePwd();
        }
    }

    /**
     * Inputs are trimmed first, so a field holding only spaces counts as empty. The old password
     * gets only an empty check; whether it is correct is left to the server through
     * onChangePwdFail.
     */
    private void changePwd() {
        String oldPwd = mEtOldPwd.getmEtPwd().getText().toString().trim();
        String pwd = mEtPwd.getmEtPwd().getText().toString().trim();
        String surePwd = mEtConfirmPwd.getmEtPwd().getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_change_oldpwdhint));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrmm));
            return;
        }
        if (TextUtils.isEmpty(surePwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qzcsrmm));
            return;
        }
        // The rule check runs before the match check, so a weak password that also differs from
        // the confirmation reports the rule message first.
        if (!PassWordUtil.isPassword(pwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_errorpwd));
            return;
        }
        // Compared after trimming, so "abc123 " and "abc123" count as the same password.
        if (!pwd.equals(surePwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_notsame));
            return;
        }
        // The loading dialog shown here is dismissed in both callbacks, so each answer from the
        // request closes it.
        showLoading();
        new ChangePwdReq() {
            @Override
            public void onChangePwdSuc(boolean isSuc) {
                dismissLoading();
                CenterToastUtil.showShortToast(getString(R.string.string_change_succ));
                // RefreshUserInfoUtil logs in again with this stored hash, so it must follow the
                // new password.
                Hawk.put("HNYBPERSONALINFO", SecurityUtil.sha256Encode(pwd));
                finish();
            }

            @Override
            public void onChangePwdFail(String message) {
                dismissLoading();
                CenterToastUtil.showShortToast(message);
            }
        }.changePwd(oldPwd, pwd);
    }
}
