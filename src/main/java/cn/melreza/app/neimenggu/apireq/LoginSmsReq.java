/*
 * Asks the server to send a login SMS code to a phone number and reports success when the reply
 * has data. Callers subclass it, implement onSendCpSuc and onSendCpFail, and call getCode. Offline
 * calls show a toast and return without any callback.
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

/**
 * 获取登陆验证码
 */
public abstract class LoginSmsReq {


    public LoginSmsReq() {
    }

    public abstract void onSendCpSuc(boolean isSuc);

    public abstract void onSendCpFail(String msg);

    /**
     * The number is posted as given under "mobile"; no format or empty check happens here.
     */
    public void getCode(String phoneStr) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phoneStr);

        MyHttpUtil.httpPost("/hsa-pss-pw/web/pw/forward/sms/sendLoginSms", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                Object obj = result.getData();

                // Any non-null data counts as sent. A null data field becomes a failure with an
                // empty message.
                if (obj != null) {
                    onSendCpSuc(true);
                } else {
                    onSendCpFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onSendCpFail(msg);
            }
        });
    }
}
