/*
 * Collects a cardholder name, an ID number and a bank card number, checks them locally, and on
 * success opens VerifyPhoneActivity. No request is sent from this screen, and nothing from the
 * form is put into the intent.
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

public class AddCardActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtName;
    private EditText mEtIdNum;
    private EditText mEtBank;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_bank_mycard));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtIdNum = (EditText) findViewById(R.id.et_idcard);
        mEtBank = (EditText) findViewById(R.id.et_yhk);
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

    /**
     * Fields are trimmed before checking, so input made only of spaces counts as empty. Checks
     * stop at the first failure with a long toast, in this order: name, ID presence, ID format
     * through ValidateUtils.isIdCard, bank number presence, then bank number format through
     * ValidateUtils.checkBankCard.
     */
    private void nextStep() {
        String name = mEtName.getText().toString().trim();
        String idCard = mEtIdNum.getText().toString().trim();
        String bankNo = mEtBank.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_emptyname));
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_emptyidnum));
            return;
        }
        if (!ValidateUtils.isIdCard(idCard)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_erroridnum));
            return;
        }
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_emptybanknum));
            return;
        }
        if (!ValidateUtils.checkBankCard(bankNo)) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_bank_errbanknum));
            return;
        }
        // Reached only after every check passes; this screen is not finished, so it stays on the
        // back stack under the next one.
        startActivity(new Intent(this, VerifyPhoneActivity.class));
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_add_card;
    }
}
