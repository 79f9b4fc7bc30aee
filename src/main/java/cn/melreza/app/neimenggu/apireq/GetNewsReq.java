/*
 * Fetches one page of published content for a column by posting the column id, a channel code and
 * paging values, then parsing the data string into a NewsBean. Subclasses implement both hooks and
 * call getNews with TYPE_ZCFG, TYPE_YBDT or another column code. Failures go to onGetNewsDataFail.
 * A null parse result calls neither hook.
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
 * 说明：信息发布
 */

public abstract class GetNewsReq {
    /**
     * These codes are meant for getNews's code argument, which is sent as colId.
     */
    public static final String TYPE_ZCFG = "CMS00002";  //政策法规
    public static final String TYPE_YBDT = "CMS00003";  //医保动态

    public abstract void onGetNewsDataSuc(NewsBean nds);

    public abstract void onGetNewsDataFail(String msg);


    /**
     * code is sent unchanged as colId, and pageNum is sent unchanged with a fixed pageSize of 10.
     */
    public void getNews(String code, int pageNum) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            objectMap.put("colId", code);
            // chnlCode is a number here, unlike the string "104" sent by GetNewTabReq.
            objectMap.put("chnlCode", 104);
            objectMap.put("pageNum", pageNum);
            objectMap.put("pageSize", 10);


            //POST
            MyHttpUtil.httpPost("/iep/web/cms/cmscont/selectContBySearchPage", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    if (data != null) {
                        try {
                            NewsBean nds = GsonUtil.GsonToBean(data.toString(), NewsBean.class);

                            // If parsing yields null, neither hook is called.
                            if (nds != null) {
                                onGetNewsDataSuc(nds);
                            }

                        } catch (Exception e) {
                            // The prefix is the anonymous callback's class name, followed by the
                            // JSON-exception string resource.
                            onGetNewsDataFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Null data fails with an empty message, while an empty string goes to the
                        // parser.
                        onGetNewsDataFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    onGetNewsDataFail(msg);
                }
            });
        }
    }


}
