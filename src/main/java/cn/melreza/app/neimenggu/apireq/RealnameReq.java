/*
 * Verifies a real name by posting a name and ID number, a stored access token and the shared extra
 * parameters. It uses the same identify endpoint as IDentifyReq, but with crtfState "2". Failures
 * carry the server result code alongside the message, so callers can branch on the code. Offline
 * calls show a toast and return with no callback.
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
import com.orhanobut.hawk.Hawk;

/**
 * 实名校验
 */
public abstract class RealnameReq {


    public RealnameReq() {
    }

    public abstract void onRealNameSuc(boolean isSuc);

    public abstract void onRealNameFail(int code, String msg);

    /**
     * certType is fixed to "1", so idCard is always sent as that certificate type.
     */
    public void realName(String name, String idCard) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("certType", "1");
        jsonObject.put("crtfState", "2");
        jsonObject.put("certNo", idCard);
        jsonObject.put("name", name);
        //加入本地保存的accessToken
        jsonObject.put("accessToken", Hawk.get("HNYBACCESSTOKEN"));
        //加入登陆参数
        new OtherParmsUtil().setOtherParam(jsonObject);

        MyHttpUtil.httpPost("/app/login/forward/userPerson/identify", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                Object obj = result.getData();

                // Any non-null data counts as verified; its contents are not read.
                if (obj != null) {
                    //实名认证成功

                    onRealNameSuc(true);

                } else {
                    // The result code is passed with an empty message, so callers can still tell
                    // cases apart by code.
                    onRealNameFail(result.getCode(), "");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onRealNameFail(result.getCode(), msg);
            }
        });
    }
}
