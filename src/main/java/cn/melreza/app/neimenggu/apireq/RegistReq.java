/*
 * Registers a new account and logs it in with one request, and reports success when the reply
 * carries data. regist posts the password, phone, certificate number, person name and SMS code,
 * with certType fixed to "01", plus the shared extra parameters. Offline calls show a toast and
 * return without a callback.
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

/**
 * 注册
 */
public abstract class RegistReq {

    public RegistReq() {
    }

    public abstract void onRegistSuc(boolean isSuc);

    public abstract void onRegistFail(String msg);

    /**
     * All five arguments go into the body unchanged; no empty or format checks are made here.
     */
    public void regist(String pwd,String tel,String certNo,String psnName,String msnCode) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pwd", pwd);
        jsonObject.put("tel", tel);
        jsonObject.put("certNo", certNo);
        jsonObject.put("psnName", psnName);
        jsonObject.put("certType", "01");
        jsonObject.put("msnCode", msnCode);
        //加入登陆参数
        new OtherParmsUtil().setOtherParam(jsonObject);

        MyHttpUtil.httpPost("/app/login/forward/acct/registerAndLogin", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                Object obj = result.getData();

                // Any non-null data counts as registered; a null data field becomes a failure with
                // an empty message.
                if (obj != null) {
                    onRegistSuc(true);
                } else {
                    onRegistFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                // The library's error message is forwarded unchanged.
                onRegistFail(msg);
            }
        });
    }
}
