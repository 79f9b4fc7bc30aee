/*
 * Lets a user reset a forgotten password with a phone number and an SMS code. Tapping the code
 * label runs getCapCode, which checks the number, asks ForgetPwdSmsReq to send a code and, on
 * success, starts a 60-second countdown that keeps the label disabled. Tapping the submit button
 * runs toRegist, which checks the inputs in a fixed order and stops at the first failure with a
 * toast. It then sends the SHA-256 of the new password through ForgetPwdReq. On success the phone
 * is saved in Hawk and the login screen replaces this one.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.ForgetPwdReq;
import cn.melreza.app.neimenggu.apireq.ForgetPwdSmsReq;
import cn.melreza.app.neimenggu.views.PwdEdittext;

import com.jaeger.library.StatusBarUtil;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.SecurityUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;
import com.lorvivan.safemodule.utils.PassWordUtil;
import com.orhanobut.hawk.Hawk;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCapCode;
    private PwdEdittext mEtPwd;
    private PwdEdittext mEtConfirmPwd;
    private EditText mEtIdCard;
    private CountDownTimer mCountDownTimer;
    private TextView mTvGetCap;
    /**
     * Seconds shown on the next tick. Both timer callbacks share it: each tick lowers it by one,
     * and only onFinish sets it back to 60.
     */
    int count = 60;


    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, -1, 1);

        TextView textView = findViewById(R.id.tv_centertitle);
        textView.setText(getResources().getString(R.string.string_find_pwd));

        mEtPhone = findViewById(R.id.et_account);
        mEtCapCode = findViewById(R.id.et_cap);
        mEtPwd = findViewById(R.id.pwd_input);
        mEtPwd.setIsShowPwdControl(true);
        mEtPwd.setHint(getResources().getString(R.string.string_regist_pwdhint));
        mEtConfirmPwd = findViewById(R.id.surepwd_input);
        mEtConfirmPwd.setHint(getResources().getString(R.string.string_regist_surepwdhint));
        mEtConfirmPwd.setIsShowPwdControl(true);

        mEtIdCard = findViewById(R.id.et_idcard);

        // Both the submit button and the code label go to onClick below, which tells them apart by
        // view id.
        findViewById(R.id.btn_regist).setOnClickListener(this);
        mTvGetCap = findViewById(R.id.tv_getcap);
        mTvGetCap.setOnClickListener(this);

        // The back arrow only closes the screen and sends no request.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.this.finish();
            }
        });
    }

    @Override
    protected void over20Minutes() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_regist) {
            toRegist();
        } else if (v.getId() == R.id.tv_getcap) {
            getCapCode();
        }
    }

    /**
     * Rejects an empty number, then a malformed one, each with its own toast. The loading view and
     * the request happen only after both checks pass.
     */
    private void getCapCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_phonehint));
            return;
        }
        if (!ValidateUtils.isPhoneNum(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_change_notphone));
            return;
        }
        showLoading();
        ForgetPwdSmsReq forgetPwdSmsReq = new ForgetPwdSmsReq() {
            @Override
            public void onSendCpSuc(boolean isChangeSuc) {
                // The boolean result is ignored; any success callback hides loading and starts the
                // countdown.
                dismissLoading();
                startTImer();
            }

            @Override
            public void onSendCpFail(String message) {
                // The label stays enabled on failure, so the user can ask for a code again at
                // once.
                CenterToastUtil.showShortToast(message);
                dismissLoading();
            }
        };
        forgetPwdSmsReq.getCode(phone);
    }

    private void startTImer() {
        // Cancels any running timer before creating a new one, so two timers never write to the
        // label at the same time.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The label stays disabled until onFinish, which blocks a second request during the
        // countdown.
        mTvGetCap.setEnabled(false);
        // 60000 ms total with 1000 ms ticks. CountDownTimer fires a tick right at start, so the
        // label shows 60s, then 59s and so on, about once a second.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCap.setText(count + "s");
                count--;

            }

            @Override
            public void onFinish() {
                // Re-enables the label, restores its text and resets count so the next countdown
                // starts from 60 again.
                mTvGetCap.setEnabled(true);
                mTvGetCap.setText("获取验证码");
                count = 60;
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Reads all five fields trimmed. The checks run in this order: phone empty, code empty, code
     * length, password empty, confirmation empty, phone format, password rule, match. The ID-card
     * value has no check and is sent as typed, even when empty.
     */
    private void toRegist() {
        String phone = mEtPhone.getText().toString().trim();
        String capCode = mEtCapCode.getText().toString().trim();
        String pwd = mEtPwd.getmEtPwd().getText().toString().trim();
        String surePwd = mEtConfirmPwd.getmEtPwd().getText().toString().trim();
        String idnum = mEtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrsjh));
            return;
        }
        if (TextUtils.isEmpty(capCode)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsryzm));
            return;
        }
        // The code must be exactly 6 characters after trimming. Both "12345" and "1234567" stop
        // here, and this check uses ToastUtils rather than CenterToastUtil.
        if (capCode.length() != 6) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_error_msgcode));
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
        if (!(ValidateUtils.isPhoneNum(phone))) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_erroraccount));
            return;
        }
        // Only pwd goes through the PassWordUtil rule; surePwd is covered by the equality check
        // that follows.
        if (!PassWordUtil.isPassword(pwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_errorpwd));
            return;
        }
        if (!pwd.equals(surePwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_notsame));
            return;
        }
        showLoading();
        ForgetPwdReq forgetPwdReq = new ForgetPwdReq() {
            @Override
            public void onResetSuc(boolean isRegistSuc) {
                dismissLoading();
                CenterToastUtil.showShortToast(getString(R.string.string_change_succ));
                // Stores the phone under "HNYBUSER_ACCT", then opens LoginActivity and finishes,
                // so Back does not lead back here.
                Hawk.put("HNYBUSER_ACCT", phone);
                startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                ForgetPwdActivity.this.finish();
            }

            @Override
            public void onResetFail(String message) {
                dismissLoading();
                CenterToastUtil.showShortToast(message);
            }
        };
        // The password is passed only as its SHA-256 encoding; neither the typed pwd nor surePwd
        // goes to resetPwd.
        forgetPwdReq.resetPwd(phone, capCode, SecurityUtil.sha256Encode(pwd), idnum);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {

    }
}
