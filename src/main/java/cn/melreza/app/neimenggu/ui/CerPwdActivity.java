/*
 * Shows a grid password entry for a certificate password. Once the grid reports that input is
 * finished, it opens ChangePhoneActivity and closes itself. The entered password is neither
 * checked nor passed on here; finishing the input is the only trigger.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.jungly.gridpasswordview.GridPasswordView;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;

/**
 * 输入证书密码的页面
 */
public class CerPwdActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tv_title = findViewById(R.id.tv_centertitle);
        tv_title.setText(getResources().getString(R.string.string_change_pzmm));

        findViewById(R.id.iv_back).setOnClickListener(this);
        GridPasswordView pswView = (GridPasswordView) findViewById(R.id.pswView);
        // onInputFinish fires once the grid is filled; calling finish after startActivity takes
        // this screen off the back stack, so going back from the next screen skips it.
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                //跳转
                startActivity(new Intent(CerPwdActivity.this, ChangePhoneActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_cer_pwd;
    }
}
