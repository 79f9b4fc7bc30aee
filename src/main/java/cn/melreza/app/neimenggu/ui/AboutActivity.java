/*
 * Shows the About screen: a title, the installed app version read through PackageUtil, and two
 * text links that open the user agreement and privacy policy pages in WebViewActivity.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.web.WebViewActivity;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.PackageUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvQrcode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_setting_about));
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The version name is read from the installed package at runtime, so it follows the build
        // without a fixed string in code.
        String appVersionName = PackageUtil.getAppVersionName(this);
        ((TextView) (findViewById(R.id.tv_version))).setText(appVersionName);
    }

    @Override
    protected void initData() {
        // The links are wired in initData rather than initView; each passes a fixed page title and
        // address to WebViewActivity.lunch.
        findViewById(R.id.tv_yhxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.lunch(AboutActivity.this, "用户协议", "https://www.nmgybggfw.org.cn/nmBase/#/myTransaction/agreement/userInstructions");
            }
        });

        findViewById(R.id.tv_yszc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.lunch(AboutActivity.this, "隐私政策", "https://www.nmgybggfw.org.cn/nmBase/#/myTransaction/agreement/userInstructions2");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other view id falls through.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_about;
    }
}
