/*
 * Registers a new account in two steps. Tapping the get-code text checks the phone number and
 * sends RegistSmsReq; on success, startTImer disables the text for a 60-second countdown. Tapping
 * register runs toRegist, which checks each field and, once all pass, sends RegistReq with the
 * SHA-256 hash of the password instead of the raw text. On success the phone is stored,
 * LoginActivity opens and this screen closes; any failure shows the server message. onDestroy
 * cancels the timer so it stops writing to the views.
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
import cn.melreza.app.neimenggu.apireq.RegistReq;
import cn.melreza.app.neimenggu.apireq.RegistSmsReq;
import cn.melreza.app.neimenggu.views.PwdEdittext;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.SecurityUtil;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;
import com.lorvivan.safemodule.utils.PassWordUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 注册页面：手机号、短信验证码、密码、姓名和身份证号
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCapCode;
    private PwdEdittext mEtPwd;
    private PwdEdittext mEtConfirmPwd;
    private EditText mEtName;
    private EditText mEtIdCard;
    private TextView mTvGetCap;
    /**
     * At most one timer is kept here; startTImer cancels the previous one before creating the
     * next.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Number shown on the next tick; each tick lowers it, and onFinish sets it back to 60.
     */
    private int count = 60;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_regist_title));
        findViewById(R.id.iv_back).setOnClickListener(this);

        mEtPhone = findViewById(R.id.et_account);
        mEtCapCode = findViewById(R.id.et_cap);
        mEtPwd = findViewById(R.id.pwd_input);
        mEtPwd.setIsShowPwdControl(true);
        mEtPwd.setHint(getResources().getString(R.string.string_regist_qsrmm));
        mEtConfirmPwd = findViewById(R.id.surepwd_input);
        mEtConfirmPwd.setIsShowPwdControl(true);
        mEtConfirmPwd.setHint(getResources().getString(R.string.string_regist_surepwdhint));
        mEtName = findViewById(R.id.et_name);
        mEtIdCard = findViewById(R.id.et_idcard);

        mTvGetCap = findViewById(R.id.tv_getcap);
        mTvGetCap.setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_getcap) {
            getCapCode();
        } else if (v.getId() == R.id.btn_regist) {
            toRegist();
        }
    }

    //获取注册验证码
    private void getCapCode() {
        // The number is checked on the device before any request, so an empty or malformed phone
        // gets a toast and no SMS is sent.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_phonehint));
        } else if (!ValidateUtils.isPhoneNum(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_change_notphone));
        } else {
            showLoading();
            new RegistSmsReq() {
                @Override
                public void onSendCpSuc(boolean isSuc) {
                    dismissLoading();
                    // The countdown starts only after the server accepts the send; on failure the
                    // text stays clickable for a retry.
                    startTImer();
                }

                @Override
                public void onSendCpFail(String msg) {
                    dismissLoading();
                    CenterToastUtil.showShortToast(msg);
                }
            }.getCode(phone);
        }
    }

    /**
     * 开始计时，60秒内验证码按钮不可点
     */
    private void startTImer() {
        // Cancelling first stops an earlier countdown from also writing to the same text view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mTvGetCap.setEnabled(false);
        // 60000 ms in 1000 ms steps. The first tick fires right after start and shows count before
        // lowering it, so the labels run 60s, 59s and so on; onFinish then re-enables the text.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCap.setText(count + "s");
                count--;
            }

            @Override
            public void onFinish() {
                mTvGetCap.setEnabled(true);
                mTvGetCap.setText("获取验证码");
                count = 60;
            }
        }.start();
    }

    //注册：逐项检查，第一个不通过的项提示后返回
    private void toRegist() {
        // All six inputs are trimmed, so a field of spaces counts as empty and surrounding spaces
        // are never sent.
        String phone = mEtPhone.getText().toString().trim();
        String capCode = mEtCapCode.getText().toString().trim();
        String pwd = mEtPwd.getmEtPwd().getText().toString().trim();
        String surePwd = mEtConfirmPwd.getmEtPwd().getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        String idnum = mEtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrsjh));
            return;
        }
        if (!ValidateUtils.isPhoneNum(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_change_notphone));
            return;
        }
        if (TextUtils.isEmpty(capCode)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsryzm));
            return;
        }
        // Only the length is checked here, so any 6 characters such as 12345a pass; the server
        // decides whether the code matches.
        if (capCode.length() != 6) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_error_msgcode));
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
        // The password rule is tested before the match with the confirmation, as in
        // ChangePwdActivity.
        if (!PassWordUtil.isPassword(pwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_errorpwd));
            return;
        }
        if (!pwd.equals(surePwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_notsame));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrzsxm));
            return;
        }
        if (TextUtils.isEmpty(idnum)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrsfzh));
            return;
        }
        if (!ValidateUtils.isIdCard(idnum)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrzqdsfzh));
            return;
        }
        // The loading dialog shown here is dismissed in both callbacks.
        showLoading();
        // regist takes, in order: password hash, phone, ID number, name and SMS code.
        new RegistReq() {
            @Override
            public void onRegistSuc(boolean isSuc) {
                dismissLoading();
                CenterToastUtil.showShortToast(getString(R.string.string_regist_succ));
                // The login screen fills the account in from this key.
                Hawk.put("HNYBUSER_ACCT", phone);
                // Login opens and this form finishes, so going back from login does not return to
                // the filled form.
                startActivity(new Intent(RegistActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onRegistFail(String msg) {
                dismissLoading();
                CenterToastUtil.showShortToast(msg);
            }
        }.regist(SecurityUtil.sha256Encode(pwd), phone, idnum, name, capCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, the timer would keep calling onTick and onFinish on the views of a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
