// Stand-in for FingerprintIdentify (com.wei.android.lib, not served), the fingerprint sensor being a device: the
// sensor is present with a finger enrolled, and the finger laid on it matches. A test may set another outcome for
// the next check with setNextResult. The outcome comes on the main thread, as a finger laid on later would.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    public static final int RESULT_MATCH = 0;
    /**
     * Every try fails to match, until the tries run out.
     */
    public static final int RESULT_NOT_MATCH = 1;
    public static final int RESULT_DEVICE_LOCKED = 2;
    public static final int RESULT_NO_SENSOR = 3;

    private static int nextResult = RESULT_MATCH;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int result;
    private BaseFingerprint.ExceptionListener exceptionListener;
    private boolean enabled;

    public FingerprintIdentify(Context context) {
        result = nextResult;
        nextResult = RESULT_MATCH;
    }

    /**
     * The outcome for the next FingerprintIdentify made; later ones match again.
     */
    public static void setNextResult(int result) {
        nextResult = result;
    }

    public void setSupportAndroidL(boolean supportAndroidL) {
    }

    /**
     * Kept but never called in this stub; the library reports the exceptions it catches through
     * this listener.
     */
    public void setExceptionListener(BaseFingerprint.ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public void init() {
        enabled = result != RESULT_NO_SENSOR;
    }

    public boolean isFingerprintEnable() {
        return enabled;
    }

    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.IdentifyListener listener) {
        if (!enabled) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result == RESULT_MATCH) {
                    listener.onSucceed();
                } else if (result == RESULT_DEVICE_LOCKED) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    for (int left = maxAvailableTimes - 1; left > 0; left--) {
                        listener.onNotMatch(left);
                    }
                    listener.onFailed(false);
                }
            }
        });
    }

    public void cancelIdentify() {
        handler.removeCallbacksAndMessages(null);
    }
}
