/*
 * Rebinds a mobile number without a login session. The user enters an ID card number and a new
 * mobile number, both are checked locally, and UpdatePhoneReq sends them. On success, the number
 * is stored under HNYBUSER_ACCT for the login screen, the login screen is started and this one
 * finishes. On failure, the server's message is shown as a toast.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.UpdatePhoneReq;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 登录时检测到身份证绑定的手机号已变更（600017/600046）：未登录状态下用身份证号重新绑定手机号，然后回到登录页
 */
public class ChangePhoneByLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtIdCard;
    private EditText mEtPhone;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_change_phone_by_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_change_phone_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        mEtIdCard = findViewById(R.id.et_idcard);
        mEtPhone = findViewById(R.id.et_phone);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            updatePhone();
        }
    }

    /**
     * The checks run in order: ID empty, ID format, phone empty, phone format. The first failure
     * shows its own toast and returns, so the request is sent only when all four pass.
     */
    private void updatePhone() {
        String idcard = mEtIdCard.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrsfzh));
            return;
        }
        if (!ValidateUtils.isIdCard(idcard)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrzqdsfzh));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_regist_qsrsjh));
            return;
        }
        if (!ValidateUtils.isPhoneNum(phone)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_change_notphone));
            return;
        }
        // The loading indicator is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showLoading();
        new UpdatePhoneReq() {
            @Override
            public void onUpdatePhoneSuc(Boolean isUploadSuc) {
                dismissLoading();
                CenterToastUtil.showShortToast(getString(R.string.string_change_phonesucc));
                // The login screen fills the account in from this key.
                Hawk.put("HNYBUSER_ACCT", phone);
                startActivity(new Intent(ChangePhoneByLoginActivity.this, LoginActivity.class));
                // Finishing after starting LoginActivity removes this screen from the back stack,
                // so Back from the login screen does not return here.
                finish();
            }

            @Override
            public void onUpdatePhoneFail(String RetMsg) {
                dismissLoading();
                CenterToastUtil.showShortToast(RetMsg);
            }
        }.uploadPhone(idcard, phone);
    }
}
