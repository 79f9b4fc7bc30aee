/*
 * Adds a stored device id and the current time to a request's JSON parameters.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.constants.HawkParam;
import com.orhanobut.hawk.Hawk;

import java.util.UUID;

/**
 * 请求公共参数：设备号、时间戳
 */
public class OtherParmsUtil {

    public void setOtherParam(JSONObject param) {
        String deviceId = Hawk.get(HawkParam.DEVICED_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            // Made only when none is stored: a random UUID without dashes, 32 hex characters,
            // saved so that later calls reuse it.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            Hawk.put(HawkParam.DEVICED_ID, deviceId);
        }
        param.put("deviceId", deviceId);
        param.put("timestamp", System.currentTimeMillis());
    }
}
