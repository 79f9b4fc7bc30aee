/*
 * Shows a success screen whose toolbar title is the "suc_title" intent extra and whose picture is
 * chosen by comparing that title with two string resources. The back arrow finishes the screen.
 * VerifyPhoneActivity opens it with the added-card string.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;

/**
 * 添加银行卡以及实名认证成功界面
 */
public class ShowSucActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mIvSuc;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_show_suc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tvCenterTitle = findViewById(R.id.tv_centertitle);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("suc_title");
        mIvSuc = findViewById(R.id.iv_suc);
        tvCenterTitle.setText(title);
        // There is no else branch, so an empty or missing extra, or a title that matches neither
        // resource string, leaves the image view unchanged.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals(getResources().getString(R.string.string_suc_rzcg))) {
                mIvSuc.setImageResource(R.mipmap.showcersuc);
            } else if (title.equals(getResources().getString(R.string.string_suc_tjcg))) {
                mIvSuc.setImageResource(R.mipmap.showaddsuc);
            }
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
