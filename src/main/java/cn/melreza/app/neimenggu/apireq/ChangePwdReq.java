/*
 * Changes the logged-in account's password. changePwd checks connectivity, hashes the old and new
 * passwords, posts them, and reports through onChangePwdSuc or onChangePwdFail.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.SecurityUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class ChangePwdReq {

    public void changePwd(String oldPwd, String newPwd) {
        // When offline, a toast is shown and the method returns without a callback.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Both passwords are sent as SHA-256 digests from SecurityUtil rather than as typed text.
        // The server therefore compares against the digest of the old password.
        jsonObject.put("oldPwd", SecurityUtil.sha256Encode(oldPwd));
        jsonObject.put("newPwd", SecurityUtil.sha256Encode(newPwd));
        MyHttpUtil.httpPost("/app/login/forward/acct/changePwd", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Non-null data means success, and the flag passed is always true. Null data
                // yields a failure with an empty message.
                if (result.getData() != null) {
                    onChangePwdSuc(true);
                } else {
                    onChangePwdFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // Error messages are forwarded as received.
                onChangePwdFail(message);
            }
        });
    }

    public abstract void onChangePwdSuc(boolean isSuc);

    public abstract void onChangePwdFail(String message);
}
