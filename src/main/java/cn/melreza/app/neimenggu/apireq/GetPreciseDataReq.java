/*
 * Fetches precise-service entries for the current user by posting the user's certificate number as
 * id_num, then parsing the data string as a list of PreciseBean. Subclasses implement both hooks
 * and call getPrecise. Parse exceptions, null data and error callbacks go to
 * onGetPrecisesDataFail, and an offline call only shows a toast.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.PreciseBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/*-
 * 说明：精准服务获取图标和文字
 */

public abstract class GetPreciseDataReq {

    public abstract void onGetPrecisesDataSuc(List<PreciseBean> lsp);

    public abstract void onGetPrecisesDataFail(String msg);


    public void getPrecise() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            try {
                // If getUserInfo throws UserException, id_num is left out but the request is still
                // posted.
                objectMap.put("id_num", UserController.getUserInfo().getCertNo());
            } catch (UserException e) {
                e.printStackTrace();
            }

            //POST
            MyHttpUtil.httpPost("/app/service/getPreciseService", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    // Only null counts as missing, so an empty string still goes to the list
                    // parser.
                    if (data != null) {
                        try {
                            List<PreciseBean> lsp = GsonUtil.jsonToList(data.toString(), PreciseBean.class);
                            onGetPrecisesDataSuc(lsp);
                        } catch (Exception e) {
                            // The prefix is the anonymous callback's class name rather than
                            // GetPreciseDataReq's, followed by the JSON-exception string resource.
                            onGetPrecisesDataFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Null data fails with an empty message, so the failure text alone cannot
                        // tell it from a server error that sends "".
                        onGetPrecisesDataFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    // The server's message is forwarded as is.
                    onGetPrecisesDataFail(msg);
                }
            });
        }
    }


}
