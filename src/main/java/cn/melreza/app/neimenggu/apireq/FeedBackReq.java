/*
 * Submits user feedback to the server. feedback combines the text and attachment ids with the
 * logged-in user's ID number, name and phone, posts them, and reports through onFeedBackSuc or
 * onFeedBackFail.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class FeedBackReq {

    public void feedback(String csltCont, String fileId) {
        // With no network, a toast is shown and nothing else happens.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("csltCont", csltCont);
        // User details are read from UserController. If it throws UserException, the trace is
        // printed and the feedback is still sent without whichever fields were not yet set.
        try {
            jsonObject.put("inqerIdcard", UserController.getUserInfo().getCertNo());
            jsonObject.put("inqerName", UserController.getUserInfo().getName());
            jsonObject.put("inqerTel", UserController.getUserInfo().getMobile());
        } catch (UserException e) {
            e.printStackTrace();
        }
        // fileId is passed as given under fileIds. It is a single string, so a caller sending
        // several ids must join them beforehand.
        jsonObject.put("fileIds", fileId);
        MyHttpUtil.httpPost("/app/helper/forward/helper/insertConsult", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Any non-null data counts as accepted, and the flag is always true. Null data
                // fails with an empty message.
                if (result.getData() != null) {
                    onFeedBackSuc(true);
                } else {
                    onFeedBackFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // The error message is forwarded unchanged.
                onFeedBackFail(message);
            }
        });
    }

    public abstract void onFeedBackSuc(boolean isSuc);

    public abstract void onFeedBackFail(String message);
}
