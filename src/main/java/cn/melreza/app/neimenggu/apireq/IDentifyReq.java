/*
 * Submits the logged-in user's identity for personal real-name verification and reports only
 * whether the server returned data. It reads a stored access token from Hawk and the name,
 * certificate type and certificate number from UserController. It posts them with crtfState "1"
 * and then calls onIdentifySuc(true) or onIdentifyFail. Offline, only a toast appears and no
 * callback runs.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 个人实名认证
 */
public abstract class IDentifyReq {

    public IDentifyReq() {
    }

    public abstract void onIdentifySuc(boolean isSuc);

    public abstract void onIdentifyFail(String msg);

    public void identify() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // The token is read under the key HNYBACCESSTOKEN and falls back to an empty string when
        // nothing is stored.
        jsonObject.put("accessToken", Hawk.get("HNYBACCESSTOKEN", ""));
        //加入当前用户信息
        try {
            jsonObject.put("name", UserController.getUserInfo().getName());
            jsonObject.put("certType", UserController.getUserInfo().getCertType());
            jsonObject.put("certNo", UserController.getUserInfo().getCertNo());
            jsonObject.put("crtfState", "1");
        } catch (UserException e) {
            // If the user info cannot be read, the stack trace is printed and the request still
            // goes out. It carries only the fields that were put before the exception.
            e.printStackTrace();
        }

        MyHttpUtil.httpPost("/app/login/forward/userPerson/identify", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                Object obj = result.getData();

                // Success means only that some data came back; its contents are not inspected.
                if (obj != null) {
                    onIdentifySuc(true);
                } else {
                    onIdentifyFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                // The library's error message is forwarded as given.
                onIdentifyFail(msg);
            }
        });
    }
}
