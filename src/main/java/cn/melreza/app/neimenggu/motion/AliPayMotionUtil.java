/*
 * Runs a face-verification flow through the Alipay verify SDK and reports the outcome to a
 * subclass through onMotionSuc or onMotionFail. startMotion builds the SDK service and asks for
 * camera and phone-state permission. Once permission is granted, it fixes mBizCode and asks the
 * backend for the SDK url and certifyId. startLiveMotion checks those values and starts the SDK
 * with the certifyId. A success status then either goes through getMotionResult, which saves the
 * face and fetches a link url, or is reported at once with an empty link url. A single static
 * loading popup covers the network steps.
 */
package cn.melreza.app.neimenggu.motion;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import cn.melreza.app.commonlib.permission.PermissionManager;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.AliMotionParamReq;
import cn.melreza.app.neimenggu.apireq.AliMotionResultReq;
import cn.melreza.app.neimenggu.apireq.SaveUserFaceReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.model.MotionParamBean;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.view.LoadingPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AliPayMotionUtil {
    private IService mService;
    /**
     * Cleared on every SDK response and set only when the status is 9001, so getmCertifyId is
     * non-empty only after a verification the SDK reported as unfinished.
     */
    private String mCertifyId="";
    public String mBizCode="";

    /**
     * Static, so every instance shares one loading popup, and showing it from one instance
     * dismisses another instance's popup.
     */
    private static BasePopupView loadingdialog;

    /**
     * Must run before the parameter request, because getUrlAndCertifyId sends mBizCode and
     * startLiveMotion fails on an empty one; both startMotion overloads call it inside the
     * permission callback.
     */
    public void getBizCode(Activity context){
        //在这里确认好mBizCode的值
        mBizCode= "FACE_SDK";
    }

    protected abstract void onMotionSuc(AuthResultBean motionResultBean);

    protected abstract void onMotionFail(String errorMsg);

    public String getmCertifyId(){
        return mCertifyId;
    }

    /**
     * Same flow as the full overload, with an empty id number and name and with the link-url
     * lookup on. If a permission is denied, nothing further runs and neither callback fires.
     */
    public void startMotion(Activity context,String returnUrl){
        // Built before the permission request because startLiveMotion later uses mService from
        // inside the async callbacks.
        mService = ServiceFactory.create(context).build();
        //Android6.0权限适配
        new PermissionManager() {
            @Override
            protected int getRequestCode() {
                return 0;
            }

            @Override
            protected void onGetAllPermissionSuc(List<String> permission) {
                //1、生成获取人脸认证地址参数
                getBizCode(context);
                getUrlAndCertifyId(context, returnUrl, "", "", true);
            }

            @Override
            protected void onPermissDenied(List<String> permissions) {

            }
        }.getPermissionGroups(context, "人脸识别需要申请相机、获取设备信息", Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * When needGetLinkUrl is false, a successful SDK run is reported straight away with the
     * certifyId and an empty link url, instead of saving the face and querying the result.
     */
    public void startMotion(Activity context,String returnUrl,String idnum,String name,boolean needGetLinkUrl){
        mService = ServiceFactory.create(context).build();
        //Android6.0权限适配
        new PermissionManager() {
            @Override
            protected int getRequestCode() {
                return 0;
            }

            @Override
            protected void onGetAllPermissionSuc(List<String> permission) {
                //1、生成获取人脸认证地址参数
                getBizCode(context);
                getUrlAndCertifyId(context, returnUrl, idnum, name, needGetLinkUrl);
            }

            @Override
            protected void onPermissDenied(List<String> permissions) {

            }
        }.getPermissionGroups(context, "人脸识别需要申请相机、获取设备信息", Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Shows the loading popup for the backend request, and both outcomes dismiss it before moving
     * on.
     */
    private void getUrlAndCertifyId(Activity context, String returnUrl,String idnum,String name, boolean needGetLinkUrl) {
        showLoadingthis(context);
        new AliMotionParamReq() {
            @Override
            public void onGetMotionParamSuc(MotionParamBean motionParamBean) {
                dismissLoadingthis();
                startLiveMotion(context, motionParamBean, needGetLinkUrl);
            }

            @Override
            public void onGetMotionParamFail(String errorMsg) {
                dismissLoadingthis();
                onMotionFail(errorMsg);
            }
        }.getMotionParam(mBizCode, returnUrl, idnum, name);
    }

    //启动阿里人脸识别
    private void startLiveMotion(Activity context,MotionParamBean motionParamBean,boolean needGetLinkUrl){
        // Each check fails fast through onMotionFail with a string resource, so the SDK never
        // starts without a biz code, a url and a certifyId.
        if ("".equals(mBizCode)) {
            onMotionFail(context.getString(R.string.string_init_fail));
            return;
        }
        if (TextUtils.isEmpty(motionParamBean.getUrl())) {//sdk调用地址
            onMotionFail(context.getString(R.string.string_empty_param));
            return;
        }
        if (TextUtils.isEmpty(motionParamBean.getCertifyId())) {
            onMotionFail(context.getString(R.string.string_empty_param));
            return;
        }
        // The SDK request carries only these two entries; the backend url is checked above only
        // for presence.
        Map<String, Object> map = new HashMap<>();
        map.put("bizCode", "FACE_SDK");//"FACE_SDK"对接人脸时用固定字符串
        map.put("certifyId", motionParamBean.getCertifyId());
        mService.startService(map, true, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                String statusCode = map.get("resultStatus");
                // Reset before the status is examined, so an id from an earlier run never survives
                // a later response.
                mCertifyId="";
                if("9000".equals(statusCode)) {
                    // The popup shown here is dismissed by one of getMotionResult's outcomes, or
                    // right away in the else branch.
                    showLoadingthis(context);
                    if (needGetLinkUrl) {
                        getMotionResult(motionParamBean.getCertifyId());
                    }else {
                        dismissLoadingthis();
                        AuthResultBean motionResultBean=new AuthResultBean();
                        motionResultBean.setCertifyId(motionParamBean.getCertifyId());
                        motionResultBean.setLinkUrl("");
                        onMotionSuc(motionResultBean);
                    }

                }
                else if ("6001".equals(statusCode)){
                    onMotionFail(context.getString(R.string.string_yb_yhqxjc));
                }else if ("6002".equals(statusCode)){
                    onMotionFail(context.getString(R.string.string_yb_wlyc));
                }else if ("4000".equals(statusCode)){
                    onMotionFail(context.getString(R.string.string_yb_xtyc));
                }else if ("9001".equals(statusCode)){//认证未结束，记录certifyId
                    mCertifyId= motionParamBean.getCertifyId();
                }
            }
        });
    }

    /**
     * Saves the face first and queries the result only after that succeeds. It dismisses the
     * loading popup on every outcome, matching the popup shown before it is called.
     */
    public void getMotionResult(String certifyId){
        //保存用户人脸信息
        new SaveUserFaceReq() {
            @Override
            public void onSaveUserFaceSuc(boolean isChangeSuc) {
                //获取人脸识别结果
                new AliMotionResultReq() {
                    @Override
                    public void onGetMotionResultSuc(AuthResultBean motionResultBean) {
                        dismissLoadingthis();
                        // An empty link url counts as a failed check even though the result
                        // request itself succeeded.
                        if (TextUtils.isEmpty(motionResultBean.getLinkUrl())){
                            onMotionFail("人脸检测未通过");
                        }else {
                            // The certifyId is copied onto the result so the subclass receives it
                            // along with the link url.
                            motionResultBean.setCertifyId(certifyId);
                            onMotionSuc(motionResultBean);
                        }
                    }

                    @Override
                    public void onGetMotionResultFail(String errorMsg) {
                        dismissLoadingthis();
                        onMotionFail(errorMsg);
                    }
                }.getMotionResult(certifyId);
            }

            @Override
            public void onSaveUserFaceFail(String errorMsg) {
                dismissLoadingthis();
                ToastUtils.showShortToast(errorMsg);
            }
        }.saveFace(certifyId);
    }

    /**
     * Dismisses any popup still held before showing a new one, so at most one is tracked; errors
     * from the popup library are printed and swallowed.
     */
    public void showLoadingthis(Activity activity){
        try {
            if (loadingdialog !=null){
                loadingdialog.dismiss();
                loadingdialog=null;
            }
            loadingdialog = new XPopup.Builder(activity)
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new LoadingPop(activity))
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Keeps the reference after dismissing, and the next showLoadingthis dismisses it again before
     * replacing it.
     */
    public void dismissLoadingthis(){
        try {
            if (loadingdialog !=null){
                loadingdialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
