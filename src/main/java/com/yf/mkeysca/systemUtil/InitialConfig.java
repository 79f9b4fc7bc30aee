/*
 * Copies fixed keys from an initialization JSON object into an InitialConfigBean and builds
 * request paths from them. Those paths are prefixed with a base address that AddressUtils supplies
 * when this object is created. The same bean instance is filled on every call, so a second call
 * overwrites the first result. getString throws JSONException for an absent key, which stops the
 * fill and leaves only the fields set before that key updated.
 */
package com.yf.mkeysca.systemUtil;

import com.yf.mkeysca.bean.InitialConfigBean;
import com.yf.mkeysca.cryptUtil.AddressUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 解析初始化参数
 */
public class InitialConfig {
    /**
     * 获取地址
     */
    private String strAddress = AddressUtils.getIntance().getMkeysAddress();
    /**
     * 初始化参数实体类
     */
    private InitialConfigBean clsInitialConfigBean = new InitialConfigBean();

    /**
     * @name 获取初始参数
     * @desc 获取初始参数
     * @return InitialConfigBean 初始参数
     * @param jsonObject 初始化报错文
     */
    public InitialConfigBean getClsInitialConfigBean(JSONObject jsonObject) throws JSONException {
        // Setters run in this order, so a missing key stops at that point; for example, without
        // "strBankTimeStamp" the timestamp and every later field are not updated by this call.
        clsInitialConfigBean.setStrBankSPID(getStrBankSPID(jsonObject));
        clsInitialConfigBean.setStrBankSSDID(getStrBankSSDID(jsonObject));
        clsInitialConfigBean.setStrBankInstanceId(getStrBankInstanceId(jsonObject));
        clsInitialConfigBean.setStrBankOrganizationId(getStrBankOrganizationId(jsonObject));
        clsInitialConfigBean.setStrBankTimeStamp(getStrBankTimeStamp(jsonObject));
        clsInitialConfigBean.setStrBankSSDSignData(getStrBankSSDSignData(jsonObject));
        clsInitialConfigBean.setStrBankSyncSignData(getStrBankSyncSignData(jsonObject));
        clsInitialConfigBean.setStrBankDeleteSign(getStrBankDeleteSign(jsonObject));
        clsInitialConfigBean.setStrReqTitleSign(getStrReqTitleSign(jsonObject));
        clsInitialConfigBean.setStrReqLoadTASign(getStrReqLoadTASign(jsonObject));
        clsInitialConfigBean.setStrReqLoadCertSign(getStrReqLoadCertSign(jsonObject));
        clsInitialConfigBean.setStrSyncSign(getStrSyncSign(jsonObject));
        clsInitialConfigBean.setStrPublicKey(getStrPublicKey(jsonObject));
        clsInitialConfigBean.setStrESESync(getStrESESync(jsonObject));
        clsInitialConfigBean.setStrPackageName(getPackageName(jsonObject));
        return clsInitialConfigBean;
    }

    /**
     * Key names differ from the bean fields in places; for example, the SSD ID comes from
     * "strSSDAID" and the organization ID from "strOrganizationId".
     */
    private String getStrBankSPID(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strSPID");
    }
    private String getStrBankSSDID(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strSSDAID");
    }
    private String getStrBankDeleteSign(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strBankDeleteSign");
    }
    private String getStrBankInstanceId(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strBankInstanceId");
    }
    private String getStrBankOrganizationId(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strOrganizationId");
    }
    private String getStrBankTimeStamp(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strBankTimeStamp");
    }
    private String getStrBankSSDSignData(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strBankSsdSignData");
    }
    private String getStrBankSyncSignData(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strBankSyncSignData");
    }
    private String getStrReqTitleSign(JSONObject jsonObject) throws JSONException {
        // Joins the base address, "strContextPath" and "strMainEntrancePath" with no separator
        // added, so the JSON values must carry their own slashes.
        return strAddress + jsonObject.getString("strContextPath") + jsonObject.getString("strMainEntrancePath");
    }
    private String getStrReqLoadTASign(JSONObject jsonObject) throws JSONException {
        // Uses the same prefix as the title path but ends with a slash; for example, context path
        // "/ctx" gives the address followed by "/ctx/".
        return strAddress + jsonObject.getString("strContextPath") + '/';
    }
    private String getStrSyncSign(JSONObject jsonObject) throws JSONException {
        // Reads the same key as getStrBankSyncSignData, so both bean fields get the same string.
        return jsonObject.getString("strBankSyncSignData");
    }
    private String getStrPublicKey(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strPublicKey");
    }
    private String getStrESESync(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strESESync");
    }
    private String getPackageName(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("strPackageName");
    }
    private String getStrReqLoadCertSign(JSONObject jsonObject) throws JSONException {
        // Ignores the JSON object and returns a fixed string, so this field is the same after
        // every call.
        return "http://203.0.113.10:10442/diverseOrg_BaseTest/MKeys/MKeysNotContainMac";
    }
}
