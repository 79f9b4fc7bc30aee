/*
 * Asks the server for the latest app version info on Android. checkVersion posts the fixed
 * systemType and passes the raw reply string to onCheckVersionSuc, or a message to
 * onCheckVersionFail.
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

public abstract class CheckUpdateReq {

    public void checkVersion() {
        // When offline, the method only shows a toast; no callback runs.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemType", "ANDROID");
        MyHttpUtil.httpPost("/api/appInfo/queryVersion", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                // The data string is passed on unparsed, so interpreting the version fields is
                // left to the subclass.
                if (data != null) {
                    onCheckVersionSuc(data);
                } else {
                    // A missing payload is reported as failure with an empty message.
                    onCheckVersionFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // Error messages from the HTTP layer pass through.
                onCheckVersionFail(message);
            }
        });
    }

    public abstract void onCheckVersionSuc(String result);

    public abstract void onCheckVersionFail(String message);
}
