/*
 * Sends a rollback request for one record, identified by logId and psnNo, to
 * Api.URL_MY_BJ_ROLLBACK. The outcome goes to two abstract hooks that a subclass supplies. A
 * caller creates the subclass and calls rollBackBJReqReq, and the success or fail hook runs when
 * MyHttpUtil delivers the reply.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class RollBackBJReq {

    public abstract void rollBackBJReqReqSuc();

    public abstract void rollBackBJReqReqFail(String errorMsg);

    public void rollBackBJReqReq(String logId,String psnNo){
        // Without a network connection only a toast is shown, and neither hook runs, so a caller
        // waiting on one gets no reply.
        if(!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject paramObject = new JSONObject();
        paramObject.put("logId",logId);
        paramObject.put("psnNo",psnNo);
        MyHttpUtil.httpPost(
                Api.URL_MY_BJ_ROLLBACK,
                paramObject,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Result result) {
                        // Any success reply counts as a completed rollback, and its body is not
                        // read.
                        rollBackBJReqReqSuc();
                    }

                    @Override
                    public void onError(Result result,String errorMsg) {
                        rollBackBJReqReqFail(errorMsg);
                    }
                });
    }
}
