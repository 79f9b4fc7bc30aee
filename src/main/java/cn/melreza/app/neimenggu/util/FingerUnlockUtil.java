/*
 * Wraps the FingerprintIdentify library in an abstract template: a subclass implements six
 * callbacks and calls startFinger. startFinger creates and initializes the identifier, then either
 * reports missing support through unEnabled or starts identification with three allowed attempts.
 * Each library event is mapped to one callback together with a message from string resources. The
 * identifier is the only state; it is replaced on every startFinger, and stopFinger cancels the
 * most recent one.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;

import cn.melreza.app.neimenggu.R;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * 指纹登录帮助类，外部实现回调方法，设置指纹识别成功和失败
 */
public abstract class FingerUnlockUtil {
    /**
     * Passed to startIdentify as the number of allowed attempts; the remaining count arrives in
     * onNotMatch.
     */
    private static final int MAX_AVAILABLE_TIMES = 3;
    private FingerprintIdentify mFingerprintIdentify;

    public void startFinger(final Context context) {
        mFingerprintIdentify = new FingerprintIdentify(context);
        //高版本的兼容性
        mFingerprintIdentify.setSupportAndroidL(true);
        // Registered before init so that exceptions the library reports while initializing can
        // reach initFail.
        mFingerprintIdentify.setExceptionListener(new BaseFingerprint.ExceptionListener() {
            @Override
            public void onCatchException(Throwable exception) {
                initFail(exception);
            }
        });
        // 初始化指纹识别模块  Initialize the fingerprint module
        mFingerprintIdentify.init();
        if (!mFingerprintIdentify.isFingerprintEnable()) {//判断手机是否支持指纹解锁
            unEnabled(context.getResources().getString(R.string.string_finger_unsupport));
        } else {
            // start finger identify.
            mFingerprintIdentify.startIdentify(MAX_AVAILABLE_TIMES, new BaseFingerprint.IdentifyListener() {

                @Override
                public void onSucceed() {
                    success();

                }

                @Override
                public void onNotMatch(int availableTimes) {
                    // The resource string needs an integer placeholder; with 2 attempts left, the
                    // message is formatted with 2.
                    String message = String.format(context.getResources().getString(R.string.string_finger_lefttime), availableTimes);
                    notMatch(availableTimes, message);
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    // isDeviceLocked is forwarded unchanged, together with a fixed message.
                    String message = context.getResources().getString(R.string.string_finger_tomuch);
                    failed(isDeviceLocked, message);
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                    String message = context.getResources().getString(R.string.string_finger_locked);
                    startFailedByDeviceLocked(message);
                }
            });
        }
    }

    public void stopFinger() {
        // The null check makes stopFinger do nothing when startFinger never ran.
        if (null != mFingerprintIdentify) {
            mFingerprintIdentify.cancelIdentify();
        }
    }

    //初始化失败
    protected abstract void initFail(Throwable throwable);

    //不支持指纹解锁
    protected abstract void unEnabled(String info);

    //成功
    protected abstract void success();

    //匹配失败，剩余次数
    protected abstract void notMatch(int lefttime, String message);

    //指纹识别失败次数太多，暂时无法识别
    protected abstract void failed(boolean isDeviceLocked, String message);

    //手机被锁定
    protected abstract void startFailedByDeviceLocked(String string);

}
