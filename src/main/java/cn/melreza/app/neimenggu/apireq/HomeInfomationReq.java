/*
 * Fetches one page of home news items of message type 104 and passes the parsed NewsBean to a
 * subclass. Callers subclass it, implement onInfomationSuc and onInfomationFail, and call
 * getInfomation with a page number and page size. The reply comes back asynchronously. With no
 * network a toast is shown and no callback runs.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.NewsBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * 首页资讯
 */
public abstract class HomeInfomationReq {

    public HomeInfomationReq() {
    }

    public abstract void onInfomationSuc(NewsBean newsBean);

    public abstract void onInfomationFail(String msg);

    /**
     * pageNum and pageSize go into the body unchanged and no range check is done here, so whatever
     * the caller passes, such as 1 and 10, is exactly what the server receives.
     */
    public void getInfomation(int pageNum, int pageSize) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgType", "104");
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);

        MyHttpUtil.httpPost("/app/web/forward/msg/getWbstMsg", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String dataStr = result.getData();

                if (dataStr != null) {
                    try {
                        NewsBean newsBean = GsonUtil.GsonToBean(dataStr.toString(), NewsBean.class);
                        // If parsing yields null, neither callback is called for this response.
                        if (newsBean != null) {
                            onInfomationSuc(newsBean);
                        }
                    } catch (Exception e) {
                        // Parse exceptions, and exceptions thrown by onInfomationSuc inside the
                        // try, both end here with the callback class name plus the localized
                        // JSON-error text.
                        onInfomationFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A null data field becomes a failure with an empty message.
                    onInfomationFail("");
                }
            }

            @Override
            public void onError(Result result, String msg) {
                onInfomationFail(msg);
            }
        });
    }
}
