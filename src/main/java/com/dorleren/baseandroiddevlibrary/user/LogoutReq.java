/*
 * Posts an empty body to the logout endpoint and maps the reply to onLogoutSuc or onLogoutFail;
 * unlike the other requests, it does no connectivity check first.
 */
package com.dorleren.baseandroiddevlibrary.user;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;

public abstract class LogoutReq {

    public void logout(){
        JSONObject param = new JSONObject();
        MyHttpUtil.httpPost("/app/login/forward/login/logout", param, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                Object data = result.getData();
                // Any non-null data counts as success, so onLogoutSuc is only ever called with
                // true.
                if(data != null) {
                    onLogoutSuc(true);
                }else{
                    onLogoutFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onLogoutFail(msg);
            }
        });
    }

    public abstract void onLogoutSuc(boolean isLogoutSuc);

    public abstract void onLogoutFail(String errorMsg);
}
