/*
 * Requests an image verification code by posting an empty JSON body to the login code path and
 * parsing the data string into an ImgCodBean. Subclasses implement both hooks and call getImgCode.
 * Parse exceptions, null data and error callbacks reach onGetImgCodeFail, and a parsed non-null
 * bean reaches onGetImgCodeSuc.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.ImgCodBean;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/*-
 * 说明：获取图形验证码
 */

public abstract class GetImgCodeReq {

    public abstract void onGetImgCodeSuc(ImgCodBean icb);



    public abstract void onGetImgCodeFail(String msg);


    public void getImgCode() {

        // Offline calls show a toast only; no hook is invoked.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();


            //POST
            MyHttpUtil.httpPost("/app/login/forward/acct/codeImage", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    if (data != null) {
                        try {
                            ImgCodBean icb = GsonUtil.GsonToBean(data.toString(),ImgCodBean.class);

                            // If parsing yields null, neither hook runs, so callers get no
                            // callback for that response.
                            if(icb!=null){
                                onGetImgCodeSuc(icb);
                            }
                        } catch (Exception e) {
                            // The prefix is the anonymous callback's class name, not this class's
                            // name.
                            onGetImgCodeFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Null data fails with an empty message.
                        onGetImgCodeFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    onGetImgCodeFail(msg);
                }
            });
        }
    }


}
