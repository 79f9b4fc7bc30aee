/*
 * Cancels the logged-in account. delete posts the stored access token, a fixed cancel reason and a
 * needPwd flag, plus the shared extra parameters, then reports through onDeleteSuc or
 * onDeleteFail.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public abstract class DeleteAccountReq {

    public void delete() {
        // Offline calls show a toast and return; no callback fires.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The token comes from Hawk under HNYBACCESSTOKEN. The cancel reason is a fixed text
        // meaning account cancellation.
        jsonObject.put("accessToken", Hawk.get("HNYBACCESSTOKEN"));
        jsonObject.put("cancelCause", "账户注销");
        jsonObject.put("needPwd ","false ");

        //设置其他参数
        OtherParmsUtil otherParmsUtil = new OtherParmsUtil();
        // The extra parameters are merged into the body before it is posted.
        otherParmsUtil.setOtherParam(jsonObject);

        MyHttpUtil.httpPost(Api.DELETE_ACCOUNT, jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Unlike the other requests, success here is judged by the result code, not by
                // data. Code 0 means deleted, and any other code passes the server's message to
                // onDeleteFail.
                int code = result.getCode();
                if (code == 0) {
                    onDeleteSuc();
                } else {
                    onDeleteFail(result.getMessage());
                }
            }

            @Override
            public void onError(Result result, String message) {
                // Transport or server errors forward their message.
                onDeleteFail(message);
            }
        });
    }

    public abstract void onDeleteSuc();

    public abstract void onDeleteFail(String message);
}
