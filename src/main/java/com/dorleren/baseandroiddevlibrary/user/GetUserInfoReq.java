/*
 * Posts an empty JSON body to the identity-info endpoint and reports the outcome through two
 * abstract callbacks that a subclass or anonymous class supplies. getUserInfo checks connectivity
 * first. The ResultCallback then parses the returned data string into UserInfo with GsonUtil and
 * routes it to onGetUserInfoSuc or onGetUserInfoFail.
 */
package com.dorleren.baseandroiddevlibrary.user;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.BaseAppliciation;
import com.dorleren.baseandroiddevlibrary.R;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class GetUserInfoReq {

    public void getUserInfo(){
        // When offline, the method only shows a toast and returns, so neither callback fires and a
        // caller waiting on one hears nothing.
        if (!NetWorkUtil.isNetworkConnected(BaseAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject param = new JSONObject();
        MyHttpUtil.httpPost("/api/usc/getIdentityInfo", param, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        UserInfo userInfo = GsonUtil.GsonToBean(data.toString(), UserInfo.class);
                        // Only a non-null parsed UserInfo is forwarded; a null parse result
                        // reaches neither callback.
                        if(userInfo != null) {
                            onGetUserInfoSuc(userInfo);
                        }
                    } catch (Exception e) {
                        // Any parse exception becomes a failure carrying the localized JSON-error
                        // string rather than the server message.
                        onGetUserInfoFail(BaseAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A success response without data is still treated as a failure, reported with
                    // an empty message.
                    onGetUserInfoFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onGetUserInfoFail(msg);
            }
        });
    }

    /**
     * 获取用户数据成功
     * @param userInfo  用户数据
     */
    public abstract void onGetUserInfoSuc(UserInfo userInfo);

    /***
     * 获取用户数据失败
     * @param errorMsg  错误信息
     */
    public abstract  void onGetUserInfoFail(String errorMsg);
}
