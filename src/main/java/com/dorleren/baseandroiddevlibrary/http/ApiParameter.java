/*
 * Turns a fastjson object into the JSON text sent as a request body.
 */
package com.dorleren.baseandroiddevlibrary.http;

import com.alibaba.fastjson.JSONObject;

public class ApiParameter {
    public static String getParam(JSONObject map) {
        return map.toJSONString();
    }
}
