/*
 * Resets a forgotten password using an SMS code. resetPwd posts the phone, the code, a fixed find
 * type and the new password with the shared extra parameters, then reports through onResetSuc or
 * onResetFail.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class ForgetPwdReq {

    public void resetPwd(String phone, String code, String pwd, String idcard) {
        // Offline calls only show a toast; no callback follows.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The body holds phone, code and the new password, with findType fixed at "0". The new
        // password is sent as passed in, with no hashing here, unlike ChangePwdReq.
        jsonObject.put("acct", phone);
        jsonObject.put("vCode", code);
        jsonObject.put("findType", "0");
        jsonObject.put("newPwd", pwd);
        //设置其他参数
        OtherParmsUtil otherParmsUtil = new OtherParmsUtil();
        // The shared extra parameters are added to the same object before posting.
        otherParmsUtil.setOtherParam(jsonObject);

        MyHttpUtil.httpPost("/app/login/forward/acct/findBackPwd", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Non-null data means success, and the flag is always true. Null data fails with
                // an empty message.
                if (result.getData() != null) {
                    onResetSuc(true);
                } else {
                    onResetFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // HTTP-layer error messages pass through.
                onResetFail(message);
            }
        });
    }

    public abstract void onResetSuc(boolean isSuc);

    public abstract void onResetFail(String message);
}
