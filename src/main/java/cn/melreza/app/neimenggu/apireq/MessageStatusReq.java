/*
 * Changes the status of one message, identified by msgId, on the server and tells a subclass
 * whether it worked. The body carries the id plus the shared extra parameters. The reply's data is
 * not parsed, only checked for null. Offline calls show a toast and run no callback.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * 更改消息状态
 */
public abstract class MessageStatusReq {

    public MessageStatusReq() {
    }

    public abstract void onMsgReadSuc();

    public abstract void onMsgReadFail(String msg);

    public void setMsgStatus(String msgId) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgId", msgId);
        //加入登陆参数
        new OtherParmsUtil().setOtherParam(jsonObject);

        MyHttpUtil.httpPost("/app/msg/editSinglestas", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String dataStr = result.getData();

                // Any non-null data counts as success, whatever it contains.
                if (dataStr != null) {
                    try {
                        // The try guards only this call. An exception thrown by the subclass's
                        // success handler is turned into a failure callback carrying the
                        // JSON-error text.
                        onMsgReadSuc();
                    } catch (Exception e) {
                        onMsgReadFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A null data field becomes a failure with an empty message.
                    onMsgReadFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onMsgReadFail(msg);
            }
        });
    }
}
