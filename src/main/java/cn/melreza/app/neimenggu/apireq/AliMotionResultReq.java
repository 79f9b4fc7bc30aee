/*
 * Fetches an authentication result and delivers it to a subclass as an AuthResultBean.
 * getMotionResult checks connectivity, posts a body holding only the fixed appType value, and on
 * reply calls at most one of onGetMotionResultSuc or onGetMotionResultFail. Subclasses supply both
 * callbacks.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.AuthResultBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class AliMotionResultReq {

    public void getMotionResult(String certifyId) {
        // With no network, this only shows a toast; neither callback runs.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appType", "haiapp");
        MyHttpUtil.httpPost("/web/pw/locUser/queryLocUser", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        // A null bean from GsonToBean triggers no callback. A parse exception is
                        // reported with the anonymous callback's class name followed by the
                        // localized JSON-error text.
                        AuthResultBean resultBean = GsonUtil.GsonToBean(data.toString(), AuthResultBean.class);
                        if (resultBean != null) {
                            onGetMotionResultSuc(resultBean);
                        }
                    } catch (Exception e) {
                        onGetMotionResultFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // Null data is reported as failure with an empty message.
                    onGetMotionResultFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // The error message from the HTTP layer is forwarded unchanged.
                onGetMotionResultFail(message);
            }
        });
    }

    public abstract void onGetMotionResultSuc(AuthResultBean resultBean);

    public abstract void onGetMotionResultFail(String message);
}
