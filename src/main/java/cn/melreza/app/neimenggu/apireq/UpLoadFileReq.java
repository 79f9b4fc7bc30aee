/*
 * Uploads an image as a base64 data URI and parses the reply into an UplodaFileBean for a
 * subclass. uploadFile builds the request, and its callback sends a parsed bean to
 * onUploadFileSuc. Null data, a parse exception or a transport error goes to onUploadFileFail
 * instead.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.UplodaFileBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class UpLoadFileReq {

    public abstract void onUploadFileSuc(UplodaFileBean fpftBean);

    public abstract void onUploadFileFail(String RetMsg);

    public void uploadFile(String fileStream,String fileFormat){
        // With no network only a toast is shown, and no callback runs.
        if(!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject paramObject = new JSONObject();
        // A JPEG data-URI prefix is prepended here, so fileStream must be bare base64 text.
        // fileFormat is sent as the file name.
        paramObject.put("base64String","data:image/jpg;base64,"+fileStream);
        paramObject.put("fileName",fileFormat);
        MyHttpUtil.httpPost("/app/helper/forward/helper/insertConsultFile", paramObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String baseStr = result.getData();
                if(baseStr != null){
                    try{
                        UplodaFileBean fpftBean = GsonUtil.GsonToBean(baseStr.toString(), UplodaFileBean.class);
                        // If parsing returns null without throwing, neither callback is invoked.
                        if(fpftBean != null){
                            onUploadFileSuc(fpftBean);
                        }
                    }catch (Exception e){
                        // The message is the anonymous callback's class name followed by the
                        // localized JSON-error string.
                        onUploadFileFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                }else {
                    onUploadFileFail("");
                }
            }

            @Override
            public void onError(Result result,String errorMsg) {
                onUploadFileFail(errorMsg);
            }
        });

    }
}
