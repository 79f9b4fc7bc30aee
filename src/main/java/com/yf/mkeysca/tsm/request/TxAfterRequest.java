/*
 * Builds a request JSON: the common header from TxRequest plus a reqExtra object. reqExtra carries
 * the caller's CAPDU list and the configured cap version.
 */
package com.yf.mkeysca.tsm.request;

import android.util.Log;

import com.yf.mkeysca.bean.InitialConfigBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：
 * 三部分组成
 * 1.公共头
 * 2.扩展信息
 * 3.分区APDU信息
 */


//请求构造器（发送的请求报文）
public class TxAfterRequest extends TxRequest {

    /**
     * @param jsonCAPDUList     分区指令信息，与扩展信息一起放入 reqExtra
     * @return 带公共头和 reqExtra 的请求JSON
     */


    public JSONObject sendJsonRequest(JSONArray jsonCAPDUList) throws JSONException {

        JSONObject jsonObj = null;

        try {
            // The header is built from this instance's own fields, which start empty unless the
            // inherited setters were called first.
            jsonObj = getJsonHeader();//封装公共头的JSON信息

            //封装扩展信息
            JSONObject jsonExtraInfo = new JSONObject();

            //转成JSON格式添加
            jsonExtraInfo.put("CAPDUList", jsonCAPDUList);

            // Reads the static config value at call time, so it must be set before this method
            // runs.
            jsonExtraInfo.put("strCapVersionNum", InitialConfigBean.strCapVersion);
            Log.e("json", "tojsonCAPDUList:" + jsonExtraInfo);


            jsonObj.put("reqExtra", jsonExtraInfo);

        } catch (JSONException e) {
            // JSON errors are only printed; if the header itself fails, null is returned instead
            // of an object.
            e.printStackTrace();
        }


        return jsonObj;
    }
}
