/*
 * Requests a registration SMS code for a phone number and reports the outcome through two abstract
 * callbacks. Unlike the login code request, it maps one server error code to a fixed message.
 * Callers subclass it, implement onSendCpSuc and onSendCpFail, and call getCode. Offline calls
 * show a toast and return without a callback.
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
 * 获取注册验证码
 */
public abstract class RegistSmsReq {


    public RegistSmsReq() {
    }

    public abstract void onSendCpSuc(boolean isSuc);

    public abstract void onSendCpFail(String msg);

    public void getCode(String phoneStr) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phoneStr);

        MyHttpUtil.httpPost("/app/login/forward/sms/sendRegSms", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                Object obj = result.getData();

                // Any non-null data counts as sent; null data becomes a failure with an empty
                // message.
                if (obj != null) {
                    onSendCpSuc(true);
                } else {
                    onSendCpFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                //手机号已注册
                if(result.getCode() == 601057){
                    // Reached only for error code 601057, which stands for an already-registered
                    // number. The server's text is replaced by a fixed message.
                    onSendCpFail("该手机号已注册");
                }else {
                    // Any other code, say 500, passes the server's own message through unchanged.
                    onSendCpFail(msg);
                }

            }
        });
    }
}
