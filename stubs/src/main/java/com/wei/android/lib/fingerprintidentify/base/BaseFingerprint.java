// Stand-in for FingerprintIdentify (com.wei.android.lib, not served): the listeners a fingerprint check reports to.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    public interface ExceptionListener {
        void onCatchException(Throwable exception);
    }

    public interface IdentifyListener {
        void onSucceed();

        /**
         * availableTimes: tries left.
         */
        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
