// Stand-in for the face-verification SDK (not served): makes the service, which answers on the main thread with
// the result MPVerifyService holds, as it would once its face page closed.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private ServiceFactory() {
    }

    public static ServiceFactory create(Context context) {
        return new ServiceFactory();
    }

    public IService build() {
        return new IService() {
            @Override
            public void startService(Map<String, Object> params, boolean autoClose, final ICallback callback) {
                // Ignores params and autoClose; the SDK would open its face page.
                final Map<String, String> response = new HashMap<>();
                response.put("resultStatus", MPVerifyService.takeResultStatus());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        };
    }
}
