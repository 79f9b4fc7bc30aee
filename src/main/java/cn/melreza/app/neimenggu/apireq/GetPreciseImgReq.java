/*
 * Fetches precise-service icons by posting an empty JSON body and parsing the data string as a
 * list of PreciseImgBean. Subclasses implement both hooks and call getImg. A parsed list goes to
 * onGetPimgSuc. Null data, parse exceptions and error callbacks go to onGetPimgFail, and an
 * offline call only shows a toast.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.PreciseImgBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/*-
 * 说明：获取精准服务图标
 */

public abstract class GetPreciseImgReq {

    public abstract void onGetPimgSuc(List<PreciseImgBean> lsp);

    public abstract void onGetPimgFail(String msg);


    public void getImg() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            // No parameters are added, so the body is an empty JSON object.
            JSONObject objectMap = new JSONObject();

            //POST
            MyHttpUtil.httpPost("/app/web/dzpz/getTagPic", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    // Only null counts as missing, so an empty string still reaches the parser.
                    if (data != null) {
                        try {
                            List<PreciseImgBean> lsp = GsonUtil.jsonToList(data.toString(), PreciseImgBean.class);
                            onGetPimgSuc(lsp);
                        } catch (Exception e) {
                            // The prefix is the anonymous callback's class name, followed by the
                            // JSON-exception string resource.
                            onGetPimgFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Null data fails with an empty message.
                        onGetPimgFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    // The error message from the callback is forwarded unchanged.
                    onGetPimgFail(msg);
                }
            });
        }
    }


}
