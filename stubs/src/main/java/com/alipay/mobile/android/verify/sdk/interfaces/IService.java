// Stand-in for the face-verification SDK (not served): the verification service.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {
    void startService(Map<String, Object> params, boolean autoClose, ICallback callback);
}
