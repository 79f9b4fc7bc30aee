/*
 * Fetches the news for the column whose tab is named 医保动态. getNewsType finds that column among the
 * news tabs, then getNews posts a page request and parses the reply into a NewsBean. Results and
 * errors reach the subclass through onGetNewsDataSuc and onGetNewsDataFail.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.GetNewTabReq;
import cn.melreza.app.neimenggu.model.NewsBean;
import cn.melreza.app.neimenggu.model.NewsTabBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

public abstract class GetXwdtUtil {
    public void getNewsType() {
        new GetNewTabReq() {
            @Override
            public void onGetNewsTabSuc(List<NewsTabBean> newsTabBeans) {
                // Each tab whose name equals 医保动态 triggers a request for its first page. A null or
                // empty tab list does nothing.
                if(newsTabBeans != null && newsTabBeans.size() > 0){

                    for (int i = 0; i < newsTabBeans.size(); i++) {
                        if("医保动态".equals(newsTabBeans.get(i).getColName())){
                            getNews(newsTabBeans.get(i).getColId(),1);
                        }
                    }
                }
            }

            // A failure to load the tabs is ignored, so neither subclass callback fires.
            @Override
            public void onGetPrecisesDataFail(String errorMsg) {

            }
        }.getTab();
    }

    public void getNews(String colId , int pageNo) {
        Context appliciationContext = MyAppliciation.getAppliciationContext();
        // Without a network connection it shows a toast and returns without calling either
        // callback.
        if (!NetWorkUtil.isNetworkConnected(appliciationContext)) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject reqData = new JSONObject();
        reqData.put("colId", colId);
        // Uses a fixed channel code and a page size of 10. pageNo selects the page, starting at 1
        // as getNewsType passes it.
        reqData.put("chnlCode", 104);
        reqData.put("pageNum", pageNo);
        reqData.put("pageSize", 10);
        MyHttpUtil.httpPost("/iep/web/cms/cmscont/selectContBySearchPage", reqData, new ResultCallback() {
            @Override
            public void onSuccess(Result response) {
                String data = response.getData();
                if (data != null) {
                    try {
                        NewsBean resultBean = GsonUtil.GsonToBean(data.toString(), NewsBean.class);
                        // A null parse result calls no callback at all.
                        if (resultBean != null) {
                            onGetNewsDataSuc(resultBean);
                        }
                    } catch (Exception e) {
                        // getClass() here refers to the anonymous callback class, so that class's
                        // name prefixes the JSON error text.
                        onGetNewsDataFail(getClass().getName() + appliciationContext.getString(R.string.string_json_exception));
                    }
                } else {
                    // A missing data field is reported as the same JSON error.
                    onGetNewsDataFail(getClass().getName() + appliciationContext.getString(R.string.string_json_exception));
                }
            }

            @Override
            public void onError(Result response, String errInfo) {
                // Transport and server errors pass the library's message through as it is.
                onGetNewsDataFail(errInfo);
            }
        });
    }

    public abstract void onGetNewsDataSuc(NewsBean newsBean);

    public abstract void onGetNewsDataFail(String errInfo);
}
