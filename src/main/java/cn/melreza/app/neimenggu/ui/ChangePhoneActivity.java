/*
 * Screen for changing the bound mobile number. The user types a new number and requests an SMS
 * code; once it is sent, a 60-second countdown disables the code button. The user then submits the
 * number and code. Each request is checked locally first and wrapped in showLoading and
 * dismissLoading. After a successful change, the user is logged out, the new number is stored
 * under HNYBUSER_ACCT and the login screen opens.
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
import cn.melreza.app.neimenggu.apireq.ChangePhoneReq;
import cn.melreza.app.neimenggu.apireq.ChangePhoneSmsReq;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 修改绑定手机号：新手机号收短信验证码后提交；成功后账号已变，退出登录并用新手机号重新登录
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCapCode;
    private TextView mTvGetCap;
    private CountDownTimer mCountDownTimer;
    /**
     * Seconds shown on the code button. It drops by one on each tick and is set back to 60 when
     * the countdown finishes.
     */
    private int count = 60;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_change_phone_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCapCode = findViewById(R.id.et_cap);
        mTvGetCap = findViewById(R.id.tv_getcap);
        mTvGetCap.setOnClickListener(this);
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
        } else if (v.getId() == R.id.btn_next) {
            changePhone();
        }
    }

    /**
     * The number is checked for emptiness first and then for format, each failure giving its own
     * toast. Only a number that passes both is sent.
     */
    private void getCapCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_phonehint));
        } else if (!ValidateUtils.isPhoneNum(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_change_notphone));
        } else {
            showLoading();
            new ChangePhoneSmsReq() {
                @Override
                public void onSendCpSuc(boolean isSuc) {
                    dismissLoading();
                    startTImer();
                }

                @Override
                public void onSendCpFail(String message) {
                    dismissLoading();
                    CenterToastUtil.showShortToast(message);
                }
            }.getCode(phone);
        }
    }

    /**
     * Cancelling any running timer first keeps two timers from writing to the same label.
     * Disabling the button stops another code request while the countdown runs.
     */
    private void startTImer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mTvGetCap.setEnabled(false);
        // Sixty seconds in one-second steps. CountDownTimer fires its first onTick at start, so
        // the label reads 60s, then 59s, and so on, while count counts down along with it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCap.setText(count + "s");
                count--;
            }

            @Override
            public void onFinish() {
                // Resetting count here lets the next countdown start again from 60s.
                mTvGetCap.setEnabled(true);
                mTvGetCap.setText("获取验证码");
                count = 60;
            }
        }.start();
    }

    /**
     * The checks run in order: empty number, number format, then empty code. The first failure
     * shows a toast and returns, so no request is sent.
     */
    private void changePhone() {
        String phone = mEtPhone.getText().toString().trim();
        String capCode = mEtCapCode.getText().toString().trim();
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
        showLoading();
        new ChangePhoneReq() {
            @Override
            public void onChangePhoneSuc(boolean isSuc) {
                dismissLoading();
                CenterToastUtil.showShortToast(getString(R.string.string_change_phonesucc));
                // The stored user still holds the old mobile, so the user logs in again with the
                // new one, which the login screen fills in from HNYBUSER_ACCT.
                UserController.setLogoutSuc(new UserController.OnLogoutListenner() {
                    @Override
                    public void onLogoutSucListenner() {
                        // This runs inside the logout listener, so the key is written and the
                        // login screen opened only after logout has succeeded.
                        Hawk.put("HNYBUSER_ACCT", phone);
                        startActivity(new Intent(ChangePhoneActivity.this, LoginActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onChangePhoneFail(String message) {
                dismissLoading();
                CenterToastUtil.showShortToast(message);
            }
        }.changePhone(phone, capCode);
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching this activity's views after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
