/*
 * Runs the launch screen. It first checks for an emulator or root, then either shows the
 * privacy-protocol popup on first launch or starts a three-second countdown. It ends in tohome,
 * which starts the crash-reporting, device-security and verification SDKs, hands off to Jump2Main
 * and finishes. The Hawk flag PROTOCOL_STATUS decides which path startSplash takes. The SDKs start
 * only in tohome, which runs when the countdown ends or the skip text is tapped.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.pop.ProtocolPop;
import cn.melreza.app.neimenggu.util.Jump2Main;

import com.syrirex.sdk.AEYESDKManager;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.DeviceUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.Bugly;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTime;
    private final int time = 3;
    /**
     * Each tick shows count and then decrements it, so with time = 3 the text reads 3, then 2, and
     * so on.
     */
    int count = time;
    private CountDownTimer mCountDownTimer;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both DeviceUtils tests must be true. The dialog's confirm exits the process, and because
        // touch-outside dismissal is off, the dialog cannot be closed by tapping outside it.
        if (DeviceUtils.isAdopt(SplashActivity.this) && DeviceUtils.isSimulator3(SplashActivity.this)) {
            new XPopup.Builder(this).dismissOnTouchOutside(false).asConfirm("提示", "当前应用禁止在模拟器上运行", () -> System.exit(0)).show();
        } else if (DeviceUtils.checkRootWhichSU()) {
            // On a rooted device the user is warned, and confirming continues into startSplash,
            // the same path as a device where nothing was detected.
            new XPopup.Builder(this).dismissOnTouchOutside(false).asConfirm("提示", "当前应用在root设备上运行，注意保护个人信息", this::startSplash).show();
        } else {
            //没有检测到模拟器或root
            startSplash();
        }


    }

    private void startSplash() {
        mTvTime = findViewById(R.id.tv_jump);
        mTvTime.setOnClickListener(this);
        // Hawk returns the default false when the key was never stored, so a first launch shows
        // the popup, and the timer starts only from the popup's callback.
        if (!Hawk.get("PROTOCOL_STATUS", false)) {//没有同意隐私协议（第一次安装）
            showProtocolDialog();
        } else {//已经同意隐私协议
            startTImer();
        }
    }

    private void startTImer() {
        // Cancels any earlier timer so that a repeated call never leaves two countdowns running.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvTime.setText(count + " 跳过");
                count--;
            }

            @Override
            public void onFinish() {
                count = 60;
                tohome();
            }
        }.start();
    }


    private void tohome() {
        // Cancelling here means that after a skip tap, a later onFinish cannot call tohome a
        // second time.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }


        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化设备安全 SDK
        AEYESDKManager.getInstance().init(getApplication());

        MPVerifyService.markUserAgreedPrivacyPolicy(getApplicationContext());

        new Jump2Main().jump2MainOrOldManMain(SplashActivity.this);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown if the screen is destroyed early, so that onFinish cannot launch the
        // next screen from a finished activity.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jump) {
            tohome();
        }
    }

    /**
     * 首次安装显示隐私条款协议
     */
    private void showProtocolDialog() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ProtocolPop(this, () -> {
                    startTImer();
                }))
                .show();
    }


}
