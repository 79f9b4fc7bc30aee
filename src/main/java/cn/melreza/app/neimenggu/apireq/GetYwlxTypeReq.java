/*
 * Posts a fixed query for the list of business types and hands the parsed list to a subclass
 * through two abstract callbacks. A caller subclasses it, implements onGetYwlxSuc and
 * onGetYwlxFail, and then calls getYwlx. The reply arrives asynchronously through the library's
 * ResultCallback. When the device is offline, only a toast is shown and neither callback runs.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.YwlxDicBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/**
 * 获取业务类型
 */
public abstract class GetYwlxTypeReq {

    public GetYwlxTypeReq() {
    }

    public abstract void onGetYwlxSuc(List<YwlxDicBean> list);

    public abstract void onGetYwlxFail(String msg);

    /**
     * Sends colCodg and chnlCode as fixed values, so every call asks the server for the same list.
     */
    public void getYwlx() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("colCodg", "CMS00001");
        jsonObject.put("chnlCode", "104");

        MyHttpUtil.httpPost("/app/data/forward/queryBusiType", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String dataStr = result.getData();

                if (dataStr != null) {
                    // Any exception is reported as a JSON error. That covers one thrown while
                    // turning the data into YwlxDicBean items, and one thrown by onGetYwlxSuc
                    // itself, because that call is inside the try.
                    try {
                        List<YwlxDicBean> list = GsonUtil.jsonToList(dataStr.toString(), YwlxDicBean.class);
                        onGetYwlxSuc(list);
                    } catch (Exception e) {
                        // The message is the runtime name of this anonymous callback class
                        // followed by the localized JSON-error text.
                        onGetYwlxFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A null data field is reported as a failure with an empty message.
                    onGetYwlxFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onGetYwlxFail(msg);
            }
        });
    }
}
