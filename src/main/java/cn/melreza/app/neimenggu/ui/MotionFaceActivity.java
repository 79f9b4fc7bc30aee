/*
 * Runs face verification through AliPayMotionUtil and reports the outcome to whichever screen
 * started this one. A button tap calls startMotion. When the app is reopened, onNewIntent asks a
 * new AliPayMotionUtil for the certify id and queries the result only if the id is not empty.
 * Success sets RESULT_CODE_MOTION and finishes; failure shows a long toast and finishes without
 * setting that code.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public class MotionFaceActivity extends BaseActivity implements View.OnClickListener {

    public static final String RESULT_TAG_MOTION = "motionResult";
    /**
     * 1000 is the only result code set here, and no data intent goes with it, so callers must
     * check for this value.
     */
    public static final int RESULT_CODE_MOTION = 1000;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_real_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tvTitle = findViewById(R.id.tv_centertitle);
        tvTitle.setText(getResources().getString(R.string.string_change_rlsb));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_motionface).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //认证回跳后，按已有的认证id查询认证结果
        AliPayMotionUtil motionUtil = new AliPayMotionUtil() {
            @Override
            protected void onMotionSuc(AuthResultBean motionResultBean) {
                dealMotionResult(motionResultBean);
            }

            @Override
            protected void onMotionFail(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
                MotionFaceActivity.this.finish();
            }
        };
        // An empty id means nothing is queried and the screen stays open.
        String tmpPromisId = motionUtil.getmCertifyId();
        if (!TextUtils.isEmpty(tmpPromisId)) {
            motionUtil.getMotionResult(tmpPromisId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_motionface) {
            // Each tap creates its own util with the same two callbacks used in onNewIntent.
            AliPayMotionUtil motionUtil = new AliPayMotionUtil() {
                @Override
                protected void onMotionSuc(AuthResultBean motionResultBean) {
                    dealMotionResult(motionResultBean);
                }

                @Override
                protected void onMotionFail(String errorMsg) {
                    ToastUtils.showLongToast(errorMsg);
                    MotionFaceActivity.this.finish();
                }
            };
            motionUtil.startMotion(MotionFaceActivity.this, "hnyb://cn.melreza.app.hainan/from?type=110");
        }
    }

    private void dealMotionResult(AuthResultBean motionResultBean) {
        // The bean's contents are not read; the result code alone signals success.
        setResult(RESULT_CODE_MOTION);
        MotionFaceActivity.this.finish();
    }
}
