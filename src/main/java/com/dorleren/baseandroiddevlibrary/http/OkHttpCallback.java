/*
 * Base callback that turns each raw HTTP body into a Result, so subclasses receive parsed Results
 * in onResponse.
 */
package com.dorleren.baseandroiddevlibrary.http;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class OkHttpCallback extends Callback<Result> {

    @Override
    public Result parseNetworkResponse(Response response, int id) throws Exception {
        JSONObject jsonObject;
        // The body is read once as a string, and data is kept as raw JSON text for callers to
        // decode.
        String body = response.body().string();
        jsonObject = JSONObject.parseObject(body);
        Result result = new Result();
        result.setCode(jsonObject.getInteger("code"));
        result.setMessage(jsonObject.getString("message"));
        result.setData(jsonObject.getString("data"));
        result.setType(jsonObject.getString("type"));
        return result;

    }

}
