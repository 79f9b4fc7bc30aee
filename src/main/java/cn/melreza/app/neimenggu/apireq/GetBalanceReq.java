/*
 * Fetches a balance record by posting an empty JSON body to a fixed path and parsing the returned
 * data string into a BalanceBean. Callers subclass this type, implement both abstract hooks and
 * then call getBalance. A parsed bean goes to getBalanceSuc, while an error callback or a parse
 * exception goes to getBalanceFail.
 */
package cn.melreza.app.neimenggu.apireq;

import android.text.TextUtils;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.BalanceBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class GetBalanceReq {
    public abstract void getBalanceSuc(BalanceBean bb);

    public abstract void getBalanceFail(String msg);

    public void getBalance() {

        // When offline, only a short toast is shown and neither hook is called, so callers must
        // not wait on a callback in that case.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject allParms = new JSONObject();

            MyHttpUtil.httpPost("/app/manage/forward/web/getPerMedTreatInfo", allParms, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    // TextUtils.isEmpty treats null and "" alike, so both skip parsing and leave
                    // both hooks uncalled.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            BalanceBean bb = GsonUtil.GsonToBean(data.toString(), BalanceBean.class);
                            getBalanceSuc(bb);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse exception is reported with a fixed message, not the server
                            // text.
                            getBalanceFail("获取余额接口失败");
                        }
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    getBalanceFail(msg);
                }
            });
        }
    }


}
