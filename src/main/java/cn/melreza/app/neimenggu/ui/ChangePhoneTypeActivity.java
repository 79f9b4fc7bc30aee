/*
 * Shows the signed-in user's phone number masked and offers one way on from it. Tapping the
 * certificate-password row opens CerPwdActivity and closes this screen, while the back icon only
 * closes it. The number is read from UserController while the views are set up. If no user info is
 * available, the UserException is only printed and the phone view keeps its layout text.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.util.SensitiveInfoUtils;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;

/**
 * 更换手机号：显示当前手机号，选择验证方式（证书密码）后进入修改
 */
public class ChangePhoneTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_change_phone_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_change_phone_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_cerpwd).setOnClickListener(this);
        // SensitiveInfoUtils.mobile turns an 11-digit number such as 13812345678 into 138****1234,
        // and gives "" for an empty number.
        try {
            ((TextView) findViewById(R.id.tv_phone)).setText(SensitiveInfoUtils.mobile(UserController.getUserInfo().getMobile()));
        } catch (UserException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_cerpwd) {
            startActivity(new Intent(this, CerPwdActivity.class));
            // Finishing after the start takes this screen off the back stack, so going back from
            // CerPwdActivity skips it.
            finish();
        }
    }
}
