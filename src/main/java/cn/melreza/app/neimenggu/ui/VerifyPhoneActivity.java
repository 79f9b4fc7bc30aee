/*
 * Collects a phone number and a verification code on the bank-info check screen. Tapping next runs
 * local checks on both fields in a fixed order. Once all checks pass, it opens ShowSucActivity
 * with the added-success title so that screen shows its matching picture.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;

/**
 * 银行卡信息验证界面
 */
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tvCenterTitle = findViewById(R.id.tv_centertitle);
        tvCenterTitle.setText(getResources().getString(R.string.string_bank_xxyz));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            nextStep();
        }
    }

    private void nextStep() {
        // Both fields are trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Checks run in this order: empty phone, bad phone format, empty code. The first failure
        // shows a long toast and returns, so each tap shows at most one message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_sjhhint));
            return;
        }

        // The format rules live in ValidateUtils.isPhoneNum; the code is only checked for being
        // non-empty.
        if (!ValidateUtils.isPhoneNum(phone)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_change_notphone));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_yzmhint));
            return;
        }
        //添加成功，进入下一步
        Intent intent = new Intent(this, ShowSucActivity.class);
        // This value must equal string_suc_tjcg exactly, because ShowSucActivity compares the
        // extra with that resource to pick its image.
        intent.putExtra("suc_title", getResources().getString(R.string.string_suc_tjcg));
        startActivity(intent);
    }
}
