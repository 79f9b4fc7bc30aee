/*
 * Fetches one page of the user's business records by posting the certificate number, a stored
 * business type, paging values and an optional status filter, then parsing the data string into a
 * WdbjBean. Subclasses implement both hooks and call getBj with a page number and one of
 * MyBanJianActivity's BJ_TYPE values. Failures go to onGetBjListFail. A null parse result calls
 * neither hook.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.WdbjBean;
import cn.melreza.app.neimenggu.pop.ChooseYwlxPop;
import cn.melreza.app.neimenggu.ui.MyBanJianActivity;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 说明：我的办件
 */

public abstract class GetMybjReq {

    public abstract void onGetBjListSuc(WdbjBean wdbjBeans);

    public abstract void onGetBjListFail(String msg);


    /**
     * pageNum is sent unchanged, and pageSize is fixed at 10.
     */
    public void getBj(int pageNum, int type) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            try {
                // If getUserInfo throws UserException, certno is left out and the request is still
                // sent without it.
                objectMap.put("certno", UserController.getUserInfo().getCertNo());
            } catch (UserException e) {
                e.printStackTrace();
            }
            // bizType reads the bean stored in Hawk under "HNYBYWLX", or
            // ChooseYwlxPop.DEFAULT_YWLXBEAN when none is stored, and sends its ywlx code.
            objectMap.put("bizType", Hawk.get("HNYBYWLX",ChooseYwlxPop.DEFAULT_YWLXBEAN).getYwlxCode());
            objectMap.put("pageNum", pageNum);
            objectMap.put("pageSize", 10);

            // BJ_TYPE_ALL sends no chkStas key. For example, BJ_TYPE_DSH sends chkStas 0 and
            // BJ_TYPE_YBJ sends chkStas 2.
            if(type!= MyBanJianActivity.BJ_TYPE_ALL){
                if(type== MyBanJianActivity.BJ_TYPE_DSH){
                    objectMap.put("chkStas", 0);
                }else if(type== MyBanJianActivity.BJ_TYPE_YBJ){
                    objectMap.put("chkStas", 2);
                }else{
                    // Every other type value lands here and sends 4, including values that match
                    // no BJ_TYPE constant.
                    objectMap.put("chkStas", 4);
                }
            }

            //POST
            MyHttpUtil.httpPost("/app/manage/forward/web/queryUserPsnBizLogByPage", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    if (data != null) {
                        try {
                            WdbjBean wdbjBeans = GsonUtil.GsonToBean(data.toString(),WdbjBean.class);

                            // A null bean from the parser calls neither hook.
                            if(wdbjBeans!=null){
                                onGetBjListSuc(wdbjBeans);
                            }
                        } catch (Exception e) {
                            onGetBjListFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Null data fails with an empty message.
                        onGetBjListFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    onGetBjListFail(msg);
                }
            });
        }
    }


}
