/*
 * Sends login requests either by account and password or by mobile and vcode, and reports results
 * through onLoginSuc and onLoginFail, which the subclass supplies. Each of the three entry points
 * checks connectivity, builds a JSON body, hands it to OtherParmsUtil and posts it. All three
 * share the same response handling, which parses the data string into LoginBean with GsonUtil.
 * Failures carry the server result code alongside a message. RefreshTokenReq and
 * RefreshUserInfoUtil reuse the two-argument login to log in again with stored credentials.
 */
package com.dorleren.baseandroiddevlibrary.user;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.BaseAppliciation;
import com.dorleren.baseandroiddevlibrary.R;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class LoginReq {

    /**
     * The parameter order is password first, then account, so callers such as RefreshTokenReq pass
     * (pwd, mobile). This variant sends a fixed imgCode and no imgUid.
     */
    public void login(String pwd,String accout){
        if (!NetWorkUtil.isNetworkConnected(BaseAppliciation.getAppliciationContext())) {
            // When offline, the method returns after a toast without calling onLoginFail, so no
            // result code is reported.
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject param = new JSONObject();
        param.put("acct", accout);
        param.put("pwd", pwd);
        param.put("imgCode", "IMG_CODE_PLACEHOLDER");
        // The body is passed to OtherParmsUtil after the credentials are put, so whatever it adds
        // or changes travels in the same posted object.
        OtherParmsUtil util = new OtherParmsUtil();
        util.setOtherParam(param);
        MyHttpUtil.httpPost("/app/login/forward/acct/login", param, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        LoginBean loginBean = GsonUtil.GsonToBean(data.toString(), LoginBean.class);
                        // A null LoginBean from a successful parse reaches neither callback.
                        if (loginBean != null) {
                            onLoginSuc(loginBean);
                        }
                    } catch (Exception e) {
                        // Parse failures still report the response code, paired with the localized
                        // JSON-error string instead of the server text.
                        int code = result.getCode();
                        onLoginFail(code, BaseAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A response without data counts as a failure, reported with the response code
                    // and an empty message.
                    int code = result.getCode();
                    onLoginFail(code, "");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                int code = result.getCode();
                onLoginFail(code, msg);
            }
        });
    }

    /**
     * Here yanzhengma is sent as imgCode, and imgUid is added only when img is non-null; img's own
     * image code is never read in this method.
     */
    public void login(String pwd, String accout, ImgCodBean img, String yanzhengma) {
        if (!NetWorkUtil.isNetworkConnected(BaseAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject param = new JSONObject();
        param.put("acct", accout);
        param.put("pwd", pwd);
        param.put("imgCode", yanzhengma);
        if (img != null) {
            param.put("imgUid", img.getImgUid());
        }
        OtherParmsUtil util = new OtherParmsUtil();
        util.setOtherParam(param);
        MyHttpUtil.httpPost("/app/login/forward/acct/login", param, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        LoginBean loginBean = GsonUtil.GsonToBean(data.toString(), LoginBean.class);
                        if (loginBean != null) {
                            onLoginSuc(loginBean);
                        }
                    } catch (Exception e) {
                        int code = result.getCode();
                        onLoginFail(code, BaseAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    int code = result.getCode();
                    onLoginFail(code, "");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                int code = result.getCode();
                onLoginFail(code, msg);
            }
        });
    }

    /**
     * Logs in by mobile and vcode against a different endpoint, without any image code, but parses
     * the reply into the same LoginBean and uses the same callbacks.
     */
    public void loginByCode(String mobile, String vcode) {
        if (!NetWorkUtil.isNetworkConnected(BaseAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("vcode", vcode);
        OtherParmsUtil util = new OtherParmsUtil();
        util.setOtherParam(param);
        MyHttpUtil.httpPost("/hsa-pss-pw/web/pw/forward/login/loginbymobile", param, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        LoginBean loginBean = GsonUtil.GsonToBean(data.toString(), LoginBean.class);
                        if (loginBean != null) {
                            onLoginSuc(loginBean);
                        }
                    } catch (Exception e) {
                        int code = result.getCode();
                        onLoginFail(code, BaseAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    int code = result.getCode();
                    onLoginFail(code, "");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                int code = result.getCode();
                onLoginFail(code, msg);
            }
        });
    }

    /***
     * 请求登录成功
     * @param loginBean 登录成功后返回的数据
     */
    public abstract void onLoginSuc(LoginBean loginBean);

    /**
     * Receives the result code plus one of three messages: the transport message from onError, the
     * JSON-error string, or an empty string when data is missing. The offline path never calls it.
     */
    public abstract void onLoginFail(int code, String errorMsg);
}
