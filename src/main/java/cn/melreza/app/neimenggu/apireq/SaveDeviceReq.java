/*
 * Posts an account value and an image code to Api.SAVE_DEVICE and turns the reply into a yes/no
 * flag for a subclass. saveDevice builds the JSON body and passes the same object to
 * OtherParmsUtil.setOtherParam before sending. The reply then goes to onSaveDeviceSuc with the
 * flag, or to onSaveDeviceFail with the error text.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class SaveDeviceReq {

    public abstract void onSaveDeviceSuc(boolean canCollect);

    public abstract void onSaveDeviceFail(String RetMsg);

    public void saveDevice(String refreshCode){
        // With no network only a toast is shown, and neither callback fires.
        if(!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject paramObject = new JSONObject();
        paramObject.put("acct",refreshCode);
        paramObject.put("imgCode","YOUR_IMG_CODE");

        new OtherParmsUtil().setOtherParam(paramObject);
        MyHttpUtil.httpPost(Api.SAVE_DEVICE, paramObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                int code = result.getCode();
                // Result code 0 gives canCollect true. Any other code still arrives as a success
                // call, but with false; for example, code 1 leads to onSaveDeviceSuc(false).
                if(code == 0){
                    onSaveDeviceSuc(true);
                }else {
                    onSaveDeviceSuc(false);
                }
            }

            @Override
            public void onError(Result result,String errorMsg) {
                onSaveDeviceFail(errorMsg);
            }
        });
    }
}
