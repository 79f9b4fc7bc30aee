/*
 * Posts an idcard and phone pair to an account-update endpoint and reports the outcome to a
 * subclass. Non-null reply data is passed on as onUpdatePhoneSuc(true). Null data or a transport
 * error goes to onUpdatePhoneFail.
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

public abstract class UpdatePhoneReq {

    public abstract void onUpdatePhoneSuc(Boolean isUploadSuc);

    public abstract void onUpdatePhoneFail(String RetMsg);

    public void uploadPhone(String idcard,String phone){
        // Without a network only a toast is shown, and neither callback runs.
        if(!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject paramObject = new JSONObject();
        paramObject.put("idcard",idcard);
        paramObject.put("phone",phone);
        MyHttpUtil.httpPost("/app/login/forward/userAccount/updateByCertNo", paramObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String baseStr = result.getData();
                if(baseStr != null){
                    onUpdatePhoneSuc(true);
                }else {
                    // Null data is reported as a failure with an empty message rather than as
                    // onUpdatePhoneSuc(false).
                    onUpdatePhoneFail("");
                }
            }

            @Override
            public void onError(Result result,String errorMsg) {
                onUpdatePhoneFail(errorMsg);
            }
        });

    }
}
