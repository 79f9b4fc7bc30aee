// Stand-in for the face-verification SDK (com.alipay.mobile.android.verify.sdk, not served): hears the result,
// whose "resultStatus" is "9000" when the person passed.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
