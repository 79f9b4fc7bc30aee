/*
 * Updates the user's avatar on the server. changeUserIcon posts the icon value together with the
 * stored access token, then reports through onChangeHeadSuc or onChangeHeadFail.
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
import com.orhanobut.hawk.Hawk;

public abstract class ChangeUserIconReq {

    public void changeUserIcon(String icon) {
        // Offline calls only show a toast; no callback fires.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("icon", icon);
        // The token is read from Hawk under HNYBACCESSTOKEN. If nothing is stored there, Hawk.get
        // yields null and that value goes into the body.
        jsonObject.put("accessToken", Hawk.get("HNYBACCESSTOKEN"));
        MyHttpUtil.httpPost("/app/login/forward/userAccount/updateIcon", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Null data does not reach onChangeHeadFail here. It calls onChangeHeadSuc(false)
                // instead, so implementations must check the flag.
                if (result.getData() != null) {
                    onChangeHeadSuc(true);
                } else {
                    onChangeHeadSuc(false);
                }
            }

            @Override
            public void onError(Result result, String message) {
                // Only HTTP-layer errors reach onChangeHeadFail, carrying their message.
                onChangeHeadFail(message);
            }
        });
    }

    public abstract void onChangeHeadSuc(boolean isSuc);

    public abstract void onChangeHeadFail(String message);
}
