/*
 * Loads the list of information-publishing columns by posting fixed colCodg and chnlCode values,
 * then parsing the data string as a list of NewsTabBean. Subclasses implement onGetNewsTabSuc and
 * onGetPrecisesDataFail and call getTab. Parse exceptions, null data and error callbacks go to the
 * failure hook, and an offline call only shows a toast.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.NewsTabBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/**
 * 说明：获取信息发布栏目
 */

public abstract class GetNewTabReq {

    public abstract void onGetNewsTabSuc(List<NewsTabBean> ntbs);

    public abstract void onGetPrecisesDataFail(String msg);


    public void getTab() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            // Both values are fixed strings. chnlCode is sent as the string "104" here, while
            // GetNewsReq sends it as the number 104.
            objectMap.put("colCodg", "CMS00001");
            objectMap.put("chnlCode", "104");

            //POST
            MyHttpUtil.httpPost("/iep/web/cms/cmscol/selectCmsColBySearch", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    // Only null counts as missing, so an empty string still reaches the list
                    // parser.
                    if (data != null) {
                        try {
                            List<NewsTabBean> lsp = GsonUtil.jsonToList(data.toString(), NewsTabBean.class);
                            onGetNewsTabSuc(lsp);
                        } catch (Exception e) {
                            // The prefix is the anonymous callback's class name, not
                            // GetNewTabReq's.
                            onGetPrecisesDataFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Null data fails with an empty message.
                        onGetPrecisesDataFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    // The server message from the error callback is passed through unchanged.
                    onGetPrecisesDataFail(msg);
                }
            });
        }
    }


}
