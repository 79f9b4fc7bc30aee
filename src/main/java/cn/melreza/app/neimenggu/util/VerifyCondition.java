/*
 * Checks that a user meets an entry condition (login, real-name certification, face verification)
 * and reports the outcome through onPass and onFail, which a subclass supplies. getCondition turns
 * three "1"/"0" flags into a condition code. verify then runs the checks for that code in order
 * and stops at the first one that fails. A failed login opens the login screen, a missing
 * certification shows RealNamePop, and the face paths run AliPayMotionUtil; one of those paths
 * also uploads the result and refreshes the stored user info. The loading popup sits in a static
 * field shared by all instances.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.IDentifyReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.pop.RealNamePop;

import com.dorleren.baseandroiddevlibrary.user.RefreshUserInfoUtil;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.view.LoadingPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 验证各种条件
 */
public abstract class VerifyCondition {
    /**
     * 需要
     */
    public static final String NEED = "1";
    /**
     * 不需要
     */
    public static final String UNNEED = "0";

    /**
     * These are the condition codes verify accepts. getCondition returns 0 to 3 or -1 and never
     * returns 6, so code 6 has to be passed to verify directly.
     */
    public static final int CONDITION_NEED_LOGIN = 1;//登录
    //需要登录并且实名认证不处理人脸
    public static final int CONDITION_NEED_LOGIN_REALAUTH = 2;
    public static final int CONDITION_NEED_LOGIN_REALAUTH_REALMAN = 3;//登录 实名认证并且人脸验证
    public static final int CONDITION_NOLOGIN = 0;//不需要登录
    public static final int CONDITION_NEED_LOGIN_FACE = 6;//需要登录 验证人脸


    /**
     * need-1 unneed-0
     *
     * @param needLogin
     * @param needReaNname
     * @param needFaceAuth
     * @return
     */
    public static int getCondition(String needLogin, String needReaNname, String needFaceAuth) {

        // A needLogin of "0" wins over the other two flags: ("0","1","1") gives 0. Any combination
        // not matched below, such as ("1","0","1") or a null needLogin, gives -1.
        if (UNNEED.equals(needLogin)) {
            return CONDITION_NOLOGIN;
        } else if (NEED.equals(needLogin) && UNNEED.equals(needReaNname) && UNNEED.equals(needFaceAuth)) {
            return CONDITION_NEED_LOGIN;
        } else if (NEED.equals(needLogin) && NEED.equals(needReaNname) && UNNEED.equals(needFaceAuth)) {
            return CONDITION_NEED_LOGIN_REALAUTH;
        } else if (NEED.equals(needLogin) && NEED.equals(needReaNname) && NEED.equals(needFaceAuth)) {
            return CONDITION_NEED_LOGIN_REALAUTH_REALMAN;
        } else {
            return -1;
        }

    }

    /**
     * A callback may arrive at once or later, after a popup or network work finishes. A code other
     * than -1, 0, 1, 2, 3 or 6 matches no branch, and no callback fires.
     */
    public void verify(Activity activity, int condition) {

        if(condition==-1){
            onFail("未知环境");
            return;
        }

        if (condition == CONDITION_NOLOGIN) {
            onPass(CONDITION_NOLOGIN);
        } else if (condition == CONDITION_NEED_LOGIN) {
            if (jungeLogin(activity)) {
                onPass(CONDITION_NEED_LOGIN);
            }
        } else if (condition == CONDITION_NEED_LOGIN_REALAUTH) {
            // && short-circuits, so certification is checked only after login passes, and each
            // failing check reports its own onFail.
            if (jungeLogin(activity) && jungeAuth(activity)) {
                onPass(CONDITION_NEED_LOGIN_REALAUTH);
            }
        } else if (condition == CONDITION_NEED_LOGIN_REALAUTH_REALMAN) {
            if (jungeLogin(activity) && jungeAuth(activity)) {
                // Passing is left to jungeRealMan, which may call onPass only later, after face
                // verification.
                jungeRealMan(activity);
            }
        } else if (condition == CONDITION_NEED_LOGIN_FACE) {
            if(jungeLogin(activity)){
                // onPass for this code comes from goFace once the face check succeeds.
                goFace(activity);
            }
        }
    }

    //判断是否登录
    private boolean jungeLogin(Activity activity) {
        if (UserController.isLogin()) {
            return true;
        } else {
            // onFail is reported before the login screen opens. Nothing here resumes the check
            // after the user logs in.
            onFail(activity.getString(R.string.string_loginfirst));
            new Jump2LoginUtil().jump2Login(activity);
            return false;
        }
    }

    //判定是否实名认证
    private boolean jungeAuth(Activity activity) {
        try {
            // Certification state "1" or "2" counts as certified here, while jungeRealMan accepts
            // only "1".
            if ("2".equals(UserController.getUserInfo().getCrtfState())
                    || "1".equals(UserController.getUserInfo().getCrtfState())) {
                return true;
            } else {
                // The popup is shown without waiting for its result. onFail is reported and false
                // is returned at once.
                new XPopup.Builder(activity).asCustom(new RealNamePop(activity, UserController.getUserInfo().getMobile()) {
                    @Override
                    protected void onReaNameSuc(boolean isSmSuc) {
                        // A successful certification refreshes and stores the user info and shows
                        // a toast. It does not call onPass.
                        showLoading(activity);
                        new RefreshUserInfoUtil() {
                            @Override
                            public void onRefershUserInfoSuc(UserInfo userInfo) {
                                dismissLoading();
                                UserController.setLoginSuc(userInfo);
                                ToastUtils.showLongToast(activity.getString(R.string.string_sm_realsuc));
                            }

                            @Override
                            public void onRefershUserInfoFail(String msg) {
                            }
                        }.refreshUserInfo();
                    }

                    @Override
                    protected void onReaNameFail(String msg) {
                        onFail(msg);
                    }
                }).show();
                onFail(activity.getString(R.string.string_sm_smplease));
                return false;
            }
        } catch (UserException e) {
            e.printStackTrace();
        }
        // If a UserException occurs while reading user info, the method returns false without
        // calling onFail.
        return false;
    }


    //判断是否是本人
    private void jungeRealMan(Activity activity) {

        try {
            // State "1" passes at once. Any other state, including "2", goes on to face
            // verification.
            if ("1".equals(UserController.getUserInfo().getCrtfState())) {
                //是本人
                onPass(CONDITION_NEED_LOGIN_REALAUTH_REALMAN);
            } else {
                goRealMan(activity);
            }
        } catch (UserException e) {
            e.printStackTrace();
        }

    }

    //去做人脸
    private void goRealMan(Activity activity) {
        // Confirm starts a chain: face capture, then the IDentifyReq upload, then a user-info
        // refresh. onPass is called only after the refreshed info is stored. Cancel does nothing,
        // so neither callback fires.
        PopDialogUtil.showConfirmCusDialog(activity, "",
                activity.getString(R.string.string_motion_firse), "立即认证", "取消", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The loading popup stays up across the whole chain, and each failure
                        // branch dismisses it after calling onFail.
                        showLoading(activity);
                        new AliPayMotionUtil() {
                            @Override
                            protected void onMotionSuc(AuthResultBean motionResultBean) {
                                //上传人脸
                                new IDentifyReq() {
                                    @Override
                                    public void onIdentifySuc(boolean isChangeSuc) {
                                        //获取最新用户信息，比如人证是否验证

                                        new RefreshUserInfoUtil() {
                                            @Override
                                            public void onRefershUserInfoSuc(UserInfo userInfo) {
                                                dismissLoading();
                                                UserController.setLoginSuc(userInfo);
                                                onPass(CONDITION_NEED_LOGIN_REALAUTH_REALMAN);
                                            }

                                            @Override
                                            public void onRefershUserInfoFail(String msg) {
                                                onFail(msg);
                                                dismissLoading();
                                            }
                                        }.refreshUserInfo();
                                    }

                                    @Override
                                    public void onIdentifyFail(String errorMsg) {
                                        onFail(errorMsg);
                                        dismissLoading();
                                    }
                                }.identify();
                            }

                            @Override
                            protected void onMotionFail(String errMsg) {
                                onFail(errMsg);
                                dismissLoading();
                            }
                        }.startMotion(activity,"");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    //去做人脸
    private void goFace(Activity activity) {
          // Unlike goRealMan, this path uploads nothing and refreshes no user info. On success it
          // reports code 3, not 6.
          new AliPayMotionUtil() {
            @Override
            protected void onMotionSuc(AuthResultBean motionResultBean) {
                onPass(CONDITION_NEED_LOGIN_REALAUTH_REALMAN);
                dismissLoading();
            }

            @Override
            protected void onMotionFail(String errMsg) {
                onFail(errMsg);
                dismissLoading();
            }
        }.startMotion(activity,"");
    }

    public abstract void onPass(int code);

    public abstract void onFail(String msg);

    /**
     * This field is static, so every instance shares one loading popup, and a call on one instance
     * can dismiss a popup shown by another.
     */
    private static BasePopupView loadingdialog;

    /**
     * Any popup already held is dismissed before a new one is shown. An exception during either
     * step is printed and swallowed.
     */
    public  void showLoading(Activity activity) {
        try {
            if (loadingdialog != null) {
                loadingdialog.dismiss();
                loadingdialog = null;
            }
            loadingdialog = new XPopup.Builder(activity).hasShadowBg(false).dismissOnTouchOutside(false).
                    asCustom(new LoadingPop(activity))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is not cleared here; the next showLoading dismisses it again before replacing it.
     */
    public  void dismissLoading() {
        try {
            if (loadingdialog != null) {
                loadingdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
