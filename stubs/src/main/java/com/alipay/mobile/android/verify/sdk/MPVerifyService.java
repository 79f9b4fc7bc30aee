// Stand-in for the face-verification SDK (com.alipay.mobile.android.verify.sdk, not served), a face-check service:
// set-up and consent need nothing here, and a verification passes ("9000") unless a test set another result code for the
// next one with setNextResultStatus.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {
    static final String PASSED = "9000";
    private static String nextResultStatus = PASSED;

    public static void setup(Context context) {
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
    }

    /**
     * The "resultStatus" of the next verification (e.g. "6001" user quit, "9001" not finished); later ones pass.
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    static String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = PASSED;
        return status;
    }
}
