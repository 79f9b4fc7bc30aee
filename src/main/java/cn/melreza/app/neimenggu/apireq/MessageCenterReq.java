/*
 * Loads one page of messages from one of two endpoints, chosen by a type flag, and hands the
 * parsed list to a subclass. getMsgList builds the paging body, adds the shared extra parameters
 * through OtherParmsUtil, picks the URL and posts. The reply is parsed into MessageBean, and only
 * its list reaches onMsgListSuc. Offline calls show a toast and invoke no callback.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MessageBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/**
 * 消息中心
 */
public abstract class MessageCenterReq {

    public MessageCenterReq() {
    }

    public abstract void onMsgListSuc(List<MessageBean.ListBean> newsBean);

    public abstract void onMsgListFail(String msg);

    /**
     * msgType is a selector, not the value sent. A value of 1 picks type 101 and the getPwWbstList
     * endpoint. Any other value, such as 0 or 2, picks type 104 and getWbstMsg.
     */
    public void getMsgList(int pageNum, int pageSize, int msgType) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        // The extra parameters are added before msgType is set. So the msgType put below is the
        // value sent, even if a key of that name already exists.
        new OtherParmsUtil().setOtherParam(jsonObject);

        String url = "";
        if (msgType == 1) {
            jsonObject.put("msgType", 101);
            url = "/app/web/forward/msg/getPwWbstList";
        } else {
            jsonObject.put("msgType", 104);
            url = "/app/web/forward/msg/getWbstMsg";
        }

        MyHttpUtil.httpPost(url, jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String dataStr = result.getData();

                if (dataStr != null) {
                    try {
                        // If the parsed bean is null, the getList call throws and the catch
                        // reports it as a JSON error. Exceptions from onMsgListSuc are reported
                        // the same way.
                        MessageBean newsBean = GsonUtil.GsonToBean(dataStr.toString(), MessageBean.class);
                        onMsgListSuc(newsBean.getList());
                    } catch (Exception e) {
                        onMsgListFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A null data field becomes a failure with an empty message.
                    onMsgListFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onMsgListFail(msg);
            }
        });
    }
}
