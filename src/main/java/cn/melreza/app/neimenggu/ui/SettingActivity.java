/*
 * Settings hub whose rows each open their own screen, with no extras, while this screen stays on
 * the back stack. Logout is the one action that ends here: it marks the user logged out through
 * UserController and closes the screen. The back icon only closes it.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.UserController;

/**
 * 设置：关于、字体大小、指纹解锁和退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_setting_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.rl_fontsize).setOnClickListener(this);
        findViewById(R.id.rl_finger).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_about) {
            // The navigation rows leave this screen open, so going back from them returns here.
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v.getId() == R.id.rl_fontsize) {
            startActivity(new Intent(this, FontSizeActivity.class));
        } else if (v.getId() == R.id.rl_finger) {
            startActivity(new Intent(this, FingerSettingActivity.class));
        } else if (v.getId() == R.id.btn_logout) {
            // Subscribers of "logout_suc_event" (home, service, me) redraw as logged out.
            UserController.setLogoutSuc();
            // Closes right after the logout call, with no confirmation step in between.
            finish();
        }
    }
}
