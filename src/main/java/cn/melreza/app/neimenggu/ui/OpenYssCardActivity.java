/*
 * Shows an activation page with a tappable agreement link and an activate button. The link opens
 * WebViewActivity on a bundled asset page. The button shows a loading indicator and runs
 * AliPayMotionUtil; on success the returned link URL goes to OpenYssCardUtil.jump2Ybdzpz, and the
 * screen closes only when that URL is non-empty. On failure the indicator is hidden and the error
 * message is shown as a toast.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.util.OpenYssCardUtil;
import cn.melreza.app.neimenggu.web.WebViewActivity;

import com.jaeger.library.StatusBarUtil;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public class OpenYssCardActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Applies light status bar mode, then translucency, then a white colour with a status bar
        // alpha of 1, in that order.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, Color.WHITE, 1);

        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.btn_active).setOnClickListener(this);
        showProxy();
    }

    /**
     * 展示协议
     */
    private void showProxy() {
        String str = getString(R.string.string_yb_xy);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // The clickable range runs from character 2 to 13 of the resource string (end index 14 is
        // exclusive), so the string must be at least 14 characters long or setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.lunch(OpenYssCardActivity.this,"医保电子凭证相关协议","file:android_asset/superbig.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3B71E8"));
            }
        },2,14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.tv_proxy);
        textView.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_open_yss_card;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_active) {
            // The loading indicator stays up until one of the callbacks runs; both paths dismiss
            // it.
            showLoading();
            new AliPayMotionUtil(){

                @Override
                protected void onMotionSuc(AuthResultBean authResultBean) {
                    dealMotionResult(authResultBean);

                }

                @Override
                protected void onMotionFail(String errMsg) {
                    dismissLoading();
                    ToastUtils.showLongToast(errMsg);
                }
            }.startMotion(this,"");
        }
    }

    /**
     * The jump is made before the URL is checked, so jump2Ybdzpz is called even with an empty
     * link. Only a non-empty link finishes this screen; otherwise the user stays on this page and
     * can press the button again.
     */
    private void dealMotionResult(AuthResultBean authResultBean) {

        //跳转医保电子凭证
        OpenYssCardUtil.jump2Ybdzpz(this,authResultBean.getLinkUrl(),false);
        dismissLoading();
        if ( !TextUtils.isEmpty(authResultBean.getLinkUrl()) ) {
            finish();
        }
    }

}
