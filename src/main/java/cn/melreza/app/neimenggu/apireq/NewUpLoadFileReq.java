/*
 * Uploads an image, sent as a base64 data URI in a JSON body, and hands the string the server
 * returns to a subclass. Callers pass the bare base64 payload and a file name, and uploadFile adds
 * the jpg data URI header before posting. Offline calls show a toast and return with no callback.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * 上传文件
 */
public abstract class NewUpLoadFileReq {

    public NewUpLoadFileReq() {
    }

    public abstract void onUploadFileSuc(String urlStr);

    public abstract void onUploadFileFail(String msg);

    /**
     * dataStr must be bare base64, because the prefix "data:image/jpg;base64," is always added; a
     * string that already carries one would be sent with it twice.
     */
    public void uploadFile(String dataStr, String fileNameStr) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //图片必须为base64格式数据
        jsonObject.put("base64String", "data:image/jpg;base64," + dataStr);
        jsonObject.put("fileName", fileNameStr);

        MyHttpUtil.httpPost("/app/helper/forward/helper/insertConsultFile", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String dataStr = result.getData();

                if (dataStr != null) {
                    try {
                        // The data is parsed as a JSON string value. A null result calls neither
                        // callback.
                        String urlStr = GsonUtil.GsonToBean(dataStr.toString(), String.class);
                        if (urlStr != null) {
                            onUploadFileSuc(urlStr);
                        }
                    } catch (Exception e) {
                        onUploadFileFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // With no data the success callback still runs, with an empty string, so
                    // onUploadFileSuc has to accept an empty URL.
                    onUploadFileSuc("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                // The library's error message is passed through unchanged.
                onUploadFileFail(msg);
            }
        });
    }
}
