/*
 * Checks in two steps whether the user's medical insurance e-voucher is active, and if it is,
 * fetches a face-check result that holds a link URL. queryStatus posts appType "haiapp" to the
 * status endpoint. A status of "1" leads to getLinkUrl, which runs an AliMotionResultReq and
 * forwards its outcome. The subclass sees the result of both steps through the same pair of
 * callbacks. Offline, queryStatus only shows a toast.
 */
package cn.melreza.app.neimenggu.apireq;

import android.text.TextUtils;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.model.AuthStatusBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * 查询激活状态
 */
public abstract class QueryActiveStatusReq {

    public QueryActiveStatusReq() {
    }

    public abstract void onGetActiveStatusSuc(AuthResultBean authStatusBean);

    public abstract void onGetActiveStatusFail(String msg);

    public void queryStatus() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appType", "haiapp");

        MyHttpUtil.httpPost("/web/pw/locUser/getEcStatus", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String dataStr = result.getData();

                if (dataStr != null) {
                    try {
                        AuthStatusBean authStatusBean = GsonUtil.GsonToBean(dataStr.toString(), AuthStatusBean.class);

                        // "1".equals is null-safe, so a missing status takes the not-activated
                        // branch. A null bean throws, and the catch reports it as a JSON error.
                        if ("1".equals(authStatusBean.getEcAuthStatus())) {
                            //已经激活
                            //请求阿里激活结果
                            getLinkUrl();

                        } else {
                            //未激活
                            onGetActiveStatusFail("医保电子凭证未激活");
                        }
                    } catch (Exception e) {
                        onGetActiveStatusFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A null data field is reported with the same JSON-error text as a parse
                    // failure.
                    onGetActiveStatusFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onGetActiveStatusFail(msg);
            }
        });
    }

    /**
     * Runs only after status "1" and is protected, so a subclass may replace this second step. An
     * empty or missing link URL becomes a failure with a face-check-not-passed message. Otherwise
     * the whole AuthResultBean goes to onGetActiveStatusSuc. Errors from the inner request are
     * forwarded unchanged.
     */
    protected void getLinkUrl() {
        new AliMotionResultReq() {
            @Override
            public void onGetMotionResultSuc(AuthResultBean motionResultBean) {
                if (TextUtils.isEmpty(motionResultBean.getLinkUrl())) {
                    onGetActiveStatusFail("人脸检测未通过");
                } else {
                    onGetActiveStatusSuc(motionResultBean);
                }

            }

            @Override
            public void onGetMotionResultFail(String msg) {
                onGetActiveStatusFail(msg);
            }
        }.getMotionResult("");
    }
}
