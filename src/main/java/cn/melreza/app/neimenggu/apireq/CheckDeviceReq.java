/*
 * Checks an account against the face-login endpoint and returns the server's LoginBean.
 * checkDevice posts the account number plus the shared extra parameters, then calls
 * onCheckDeviceSuc with the parsed bean, or onCheckDeviceFail on error, null data or a parse
 * exception.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.LoginBean;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class CheckDeviceReq {

    public void checkDevice(String acctNo) {
        // Without network, a toast is shown and neither callback runs.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("acct", acctNo);

        //设置其他参数
        OtherParmsUtil otherParmsUtil = new OtherParmsUtil();
        // OtherParmsUtil adds the common extra parameters into the same JSON object. It must run
        // before httpPost, because the body is handed over at that call.
        otherParmsUtil.setOtherParam(jsonObject);

        // The endpoint path comes from the library constant Api.CHECK_FACE_LOGIN, not from a
        // literal.
        MyHttpUtil.httpPost(Api.CHECK_FACE_LOGIN, jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        // The result of GsonToBean goes to onCheckDeviceSuc without a null check
                        // in this method.
                        LoginBean loginBean = GsonUtil.GsonToBean(data, LoginBean.class);
                        onCheckDeviceSuc(loginBean);
                    } catch (Exception e) {
                        // Parse exceptions and null data both report the same fixed message, so
                        // the two cases look alike to the subclass.
                        onCheckDeviceFail("获取数据失败");
                        e.printStackTrace();
                    }
                } else {
                    onCheckDeviceFail("获取数据失败");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // HTTP-layer errors forward their own message.
                onCheckDeviceFail(message);
            }
        });
    }

    public abstract void onCheckDeviceSuc(LoginBean loginBean);

    public abstract void onCheckDeviceFail(String message);
}
