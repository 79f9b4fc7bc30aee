/*
 * Read-only screen showing the signed-in user's name from UserController, with back as its only
 * action. If no user info is available, the UserException is printed and the name view keeps its
 * layout text.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;

/**
 * 昵称：显示用户姓名（没有修改姓名的接口）
 */
public class SetNickNameActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_nickname_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The name is shown in full here, not masked through SensitiveInfoUtils.name.
        try {
            ((TextView) findViewById(R.id.tv_name)).setText(UserController.getUserInfo().getName());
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
        }
    }
}
