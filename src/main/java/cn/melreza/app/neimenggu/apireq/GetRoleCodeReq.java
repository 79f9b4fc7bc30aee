/*
 * Fetches the user's role code as a string by posting through httpPostTwo, with a body filled in
 * by OtherParmsUtil.setOtherParam. Subclasses implement both hooks and call getRoleCode. Unlike
 * the other requests in this package, missing data counts as success with an empty code. Parse
 * exceptions and error callbacks go to onGetRoleCodeFail.
 */
package cn.melreza.app.neimenggu.apireq;

import android.text.TextUtils;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.OtherParmsUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class GetRoleCodeReq {
    public abstract void onGetRoleCodeSuc(String code);

    public abstract void onGetRoleCodeFail(String msg);


    public void getRoleCode() {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            // The map is handed to setOtherParam before posting, so whatever that call adds is
            // what the body carries.
            new OtherParmsUtil().setOtherParam(objectMap);


            //POST
            MyHttpUtil.httpPostTwo("/ims/web/h5User/role/code", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    // TextUtils.isEmpty already covers null, so both null and "" take the else
                    // branch.
                    if (data != null&&!TextUtils.isEmpty(data)) {
                        try {
                            // The data string is run through the parser as a String rather than
                            // used directly.
                            String roleCode = GsonUtil.GsonToBean(data.toString(), String.class);
                            onGetRoleCodeSuc(roleCode);
                        } catch (Exception e) {
                            onGetRoleCodeFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Missing data reaches the success hook with "", so callers see an empty
                        // code rather than a failure.
                        onGetRoleCodeSuc("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    // Only error callbacks and parse exceptions reach the failure hook.
                    onGetRoleCodeFail(msg);
                }
            });
        }
    }


}
