/*
 * Asks the server to change the account's phone number, using an SMS verification code.
 * changePhone checks connectivity, posts the new number and code, and reports the outcome through
 * onChangePhoneSuc or onChangePhoneFail.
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

public abstract class ChangePhoneReq {

    public void changePhone(String phone, String smsCode) {
        // Offline calls show a toast and return, so no callback follows.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The new number goes in as acct, and the SMS code goes in as verifyCode.
        jsonObject.put("acct", phone);
        jsonObject.put("verifyCode", smsCode);
        MyHttpUtil.httpPost("/app/login/forward/userAccount/updateTel", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Success only requires non-null data; its content is not inspected, so the flag
                // passed on is always true.
                if (result.getData() != null) {
                    onChangePhoneSuc(true);
                } else {
                    onChangePhoneFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // Errors forward the HTTP layer's message.
                onChangePhoneFail(message);
            }
        });
    }

    public abstract void onChangePhoneSuc(boolean isSuc);

    public abstract void onChangePhoneFail(String message);
}
