/*
 * Requests an SMS verification code for a phone-number change. getCode checks connectivity, posts
 * the number as mobile, and reports through onSendCpSuc or onSendCpFail. Subclasses decide what to
 * do with each outcome.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class ChangePhoneSmsReq {

    public void getCode(String phone) {
        // With no network, only a toast appears and no callback runs.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        MyHttpUtil.httpPost("/app/login/forward/sms/sendChangeMobileSms", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Any non-null data counts as sent, and the flag passed is always true. Null data
                // becomes a failure with an empty message.
                if (result.getData() != null) {
                    onSendCpSuc(true);
                } else {
                    onSendCpFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // The error message from the HTTP layer passes through unchanged.
                onSendCpFail(message);
            }
        });
    }

    public abstract void onSendCpSuc(boolean isSuc);

    public abstract void onSendCpFail(String message);
}
