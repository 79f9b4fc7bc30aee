/*
 * Posts certifyId together with the logged-in user's ID number, name and phone, read from
 * UserController, to the face-verification query endpoint. The reply is reduced for a subclass:
 * non-null data calls onSaveUserFaceSuc(true), while null data or a transport error calls
 * onSaveUserFaceFail.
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

public abstract class SaveUserFaceReq {

    public abstract void onSaveUserFaceSuc(boolean canCollect);

    public abstract void onSaveUserFaceFail(String msg);

    /**
     * 查询人脸核验结果
     * @param certifyId
     */
    public void saveFace(String certifyId){
        // With no network only a toast appears, and neither callback runs.
        if(!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }

        JSONObject paramObject = new JSONObject();
        // If reading the user info throws UserException, the stack trace is printed and the
        // request still goes out. It then carries certifyId plus whichever user fields were put
        // before the throw.
        try {
            paramObject.put("idcard", UserController.getUserInfo().getCertNo());
            paramObject.put("name", UserController.getUserInfo().getName());
            paramObject.put("phone",UserController.getUserInfo().getMobile());
        } catch (UserException e) {
            e.printStackTrace();
        }
        paramObject.put("certifyId",certifyId);

        MyHttpUtil.httpPost("/api/aliFace/queryFaceVerification", paramObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // A success reply whose data is null is reported as a failure with an empty
                // message.
                if(result.getData() != null){
                    onSaveUserFaceSuc(true);
                }else {
                    onSaveUserFaceFail("");
                }
            }

            @Override
            public void onError(Result result,String errorMsg) {
                onSaveUserFaceFail(errorMsg);
            }
        });
    }
}
