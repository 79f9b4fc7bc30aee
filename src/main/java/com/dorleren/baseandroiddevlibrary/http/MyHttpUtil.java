/*
 * Sends JSON POST requests through the shared OkHttpUtils client and reduces each reply to a call
 * on a ResultCallback. init installs the client and its timeouts and should run first. httpPost
 * targets ApiConfig.BASE_SERVICE_URL with a stored access token, while httpPostTwo targets
 * Api.ROLE_CODE_BASE_URL with a token encrypted from the current user's certificate number and
 * name. Both parse replies through OkHttpCallback into a Result and apply the same outcome rule:
 * code 0 succeeds, two codes log the user out, and any other code is an error.
 */
package com.dorleren.baseandroiddevlibrary.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.user.RefreshTokenReq;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.AESUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

public class MyHttpUtil {
    /**
     * Timeouts are in milliseconds. The built client replaces the one OkHttpUtils uses for every
     * later postString call, so call this before any request.
     */
    public static void init(long connectTimeout, long readTimeout) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);//显示完整的log信息

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);
        OkHttpClient okHttpClient = builder.build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public static void httpPost(final String url, final JSONObject jsonObject,
                                final ResultCallback resultCallback) {
        //添加基址
        String serviceUrl = ApiConfig.BASE_SERVICE_URL + url;
        // Reads the token stored in Hawk under this key; if it is absent or empty, the request
        // goes out with only the channel header.
        String access_token = Hawk.get("HNYBACCESSTOKEN");
        PostStringBuilder postStringBuilder;
        if (!TextUtils.isEmpty(access_token))
            postStringBuilder = OkHttpUtils.postString().addHeader("accessToken", access_token)
                    .addHeader("channel", "app");
        else
            postStringBuilder = OkHttpUtils.postString().addHeader("channel", "app");

        // The test uses the relative url, but the replacement runs on the full URL, so it removes
        // the first "forward" anywhere in base plus path, not necessarily the one in the path.
        if (url.contains("forward/sms/sendLoginSms") || url.contains("forward/login/loginbymobile")) {
            serviceUrl = serviceUrl.replaceFirst("forward", "");
        } else if(serviceUrl.contains("/aliFace/")){
            // replace swaps every occurrence; since the aliFace paths in Api contain no "forward",
            // only a "forward" coming from BASE_SERVICE_URL is changed.
            serviceUrl =serviceUrl.replace("forward", "hsa-pss-pw");
        }
        postStringBuilder.url(serviceUrl)
                .content(ApiParameter.getParam(jsonObject))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new OkHttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures reach the caller with a null Result and the
                        // exception text.
                        resultCallback.onError(null, e.toString());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        // 0 is the only success code; the whole Result goes to the caller, with
                        // data still as JSON text.
                        if (response.getCode() == 0) {
                            resultCallback.onSuccess(response);
                        } else if (response.getCode() == 163396) {
                            // For this code and 600016 the session is ended and the server message
                            // shown, but resultCallback is not called, so callers waiting on it
                            // get neither success nor error.
                            UserController.setLogoutSuc();
                            ToastUtils.showLongToast(response.getMessage());
                        } else if (response.getCode() == 600016) {
                            UserController.setLogoutSuc();
                            ToastUtils.showLongToast(response.getMessage());
                        } else {
                            resultCallback.onError(response, response.getMessage());
                        }
                    }
                });
    }

    //用证件号和姓名做AES加密作为accessToken
    public static void httpPostTwo(final String url, final JSONObject jsonObject,
                                   final ResultCallback resultCallback) {
        String access_token = "";
        org.json.JSONObject jsonObject2 = new org.json.JSONObject();
        try {
            // getUserInfo can throw UserException, caught below; access_token then stays empty and
            // the request carries only the channel header.
            jsonObject2.put("certNo", UserController.getUserInfo().getCertNo());
            jsonObject2.put("userName", UserController.getUserInfo().getName());
            access_token = AESUtil.aesEncrypt(jsonObject2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UserException e) {
            e.printStackTrace();
        }
        PostStringBuilder postStringBuilder;
        if (!TextUtils.isEmpty(access_token))
            postStringBuilder = OkHttpUtils.postString().addHeader("accessToken", access_token).addHeader("X-XSRF-TOKEN",
                    "YOUR_XSRF_TOKEN").addHeader("Cookie", "XSRF-TOKEN" + "=" + "YOUR_XSRF_TOKEN")
                    .addHeader("channel", "app");
        else
            postStringBuilder = OkHttpUtils.postString().addHeader("channel", "app");

        // Uses no ApiConfig base and no forward rewriting; the path is appended directly to
        // ROLE_CODE_BASE_URL, which is read at call time.
        postStringBuilder.url(Api.ROLE_CODE_BASE_URL + url)
                .content(ApiParameter.getParam(jsonObject))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new OkHttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resultCallback.onError(null, e.toString());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.getCode() == 0) {
                            resultCallback.onSuccess(response);
                        } else if (response.getCode() == 163396) {
                            UserController.setLogoutSuc();
                            ToastUtils.showLongToast(response.getMessage());
                        } else if (response.getCode() == 600016) {
                            UserController.setLogoutSuc();
                            ToastUtils.showLongToast(response.getMessage());
                        } else {
                            resultCallback.onError(response, response.getMessage());
                        }
                    }
                });
    }

    /**
     * refresh token and re execute the request
     */
    private static void refreshToken(final String reqUrl, final JSONObject jsonObject,
                                     final ResultCallback resultCallback) {
        // After a successful refresh, the original request is re-issued through httpPost with the
        // same url, body and callback; after a failed one, nothing is called back.
        new RefreshTokenReq() {
            @Override
            public void onRefreshSuc() {
                httpPost(reqUrl, jsonObject, resultCallback);
            }

            @Override
            public void onRefreshFail(String msg) {
            }
        }.refreshToken();
    }
}
