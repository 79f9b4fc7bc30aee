/*
 * Starts face verification by posting the caller's return URL, document type and a name/ID pair to
 * the server, then hands the parsed reply to a subclass. getMotionParam checks connectivity first,
 * builds the JSON body, and on reply calls at most one of the two abstract callbacks. A parse
 * failure or missing data goes to onGetMotionParamFail. A parsed bean goes to onGetMotionParamSuc.
 * The string constants are the values accepted for the type argument.
 */
package cn.melreza.app.neimenggu.apireq;

import android.text.TextUtils;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MotionParamBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public abstract class AliMotionParamReq {

    public void getMotionParam(String type, String callbackUrl, String cardNum, String name) {
        // When offline, a toast is shown and the method returns without calling either callback,
        // so a caller waiting on a callback gets none.
        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("returnUrl", callbackUrl);
        jsonObject.put("bizCode", type); // 目前支持 IDENTITY_CARD， HOME_VISIT_PERMIT_HK_MC， HOME_VISIT_PERMIT_TAIWAN， RESIDENCE_PERMIT_HK_MC， RESIDENCE_PERMIT_TAIWAN
        // A null or empty cardNum means the logged-in user's stored name and certificate number
        // are used and the name argument is ignored. If UserException is thrown, it is only
        // printed and the request still goes out without those fields.
        if (TextUtils.isEmpty(cardNum)) {
            try {
                jsonObject.put("name", UserController.getUserInfo().getName());
                jsonObject.put("idcard", UserController.getUserInfo().getCertNo());
            } catch (UserException e) {
                e.printStackTrace();
            }
        } else {
            jsonObject.put("name", name);
            jsonObject.put("idcard", cardNum);
        }
        MyHttpUtil.httpPost("/api/aliFace/initFaceVerification", jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String data = result.getData();
                if (data != null) {
                    try {
                        // data is already a String. If GsonToBean returns null, neither callback
                        // fires. Any parse exception becomes a failure whose message starts with
                        // the anonymous callback's class name.
                        MotionParamBean paramBean = GsonUtil.GsonToBean(data.toString(), MotionParamBean.class);
                        if (paramBean != null) {
                            onGetMotionParamSuc(paramBean);
                        }
                    } catch (Exception e) {
                        onGetMotionParamFail(getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));
                    }
                } else {
                    // A reply with null data counts as failure with an empty message.
                    onGetMotionParamFail("");
                }
            }

            @Override
            public void onError(Result result, String message) {
                // Server or transport errors pass their message straight through to the failure
                // callback.
                onGetMotionParamFail(message);
            }
        });
    }

    /**
     * Builds a string from a fixed prefix followed by two millisecond timestamps read one after
     * the other. For example, the prefix followed by 1700000000000 and then 1700000000000 gives a
     * 26-digit tail.
     */
    private String getOutOrderNumber() {
        Calendar cal = Calendar.getInstance();
        long mmDate = cal.getTimeInMillis();
        Date date = new Date();
        long date1 = date.getTime();
        return "QHYLBZ" + date1 + mmDate;
    }

    public abstract void onGetMotionParamSuc(MotionParamBean paramBean);

    public abstract void onGetMotionParamFail(String message);

    /**
     * These are the values to pass as type; getMotionParam sends that value as bizCode.
     */
    public static final String IDENTITY_CARD = "IDENTITY_CARD";
    public static final String HOME_VISIT_PERMIT_HK_MC = "HOME_VISIT_PERMIT_HK_MC";
    public static final String HOME_VISIT_PERMIT_TAIWAN = "HOME_VISIT_PERMIT_TAIWAN";
    public static final String RESIDENCE_PERMIT_HK_MC = "RESIDENCE_PERMIT_HK_MC";
    public static final String RESIDENCE_PERMIT_TAIWAN = "RESIDENCE_PERMIT_TAIWAN";
}
