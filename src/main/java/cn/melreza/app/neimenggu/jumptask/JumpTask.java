/*
 * Runs a menu item's jump through a fixed chain. checkJump stops with a toast when offline, and
 * with no message when the item has no Android URL. verifyCondition maps the permit type string to
 * an int and asks VerifyCondition, which either shows its error text and ends the chain or passes
 * a permit type to checkToken. checkToken calls startJump at once for type 0; for other types it
 * first requests user info and calls startJump from either result callback. Subclasses supply only
 * startJump.
 */
package cn.melreza.app.neimenggu.jumptask;

import android.app.Activity;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.util.VerifyCondition;

import com.dorleren.baseandroiddevlibrary.user.GetUserInfoReq;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

public abstract class JumpTask {
    public void checkJump(final Activity context,final MenuData data){
        if (!NetWorkUtil.isNetworkConnected(context)) {
            ToastUtils.showShortToast(R.string.string_network_error);
            return;
        }
        if (TextUtils.isEmpty(data.getAndroidUrl())) {
            return;
        }
        verifyCondition(context,data);
    }

    private void verifyCondition(final Activity context, final MenuData data){
        String permittype = data.getPermitType();
        // Any string other than "0", "1" or "6", including null, keeps this default, so a permit
        // type of "3" is verified as 0.
        int permitTypeInt = 0;
        if ("0".equals(permittype)) {
            permitTypeInt = 0;
        } else if ("1".equals(permittype)) {
            permitTypeInt = 1;
        } else if ("6".equals(permittype)) {
            permitTypeInt = 6;
        }
        VerifyCondition verifyCondition = new VerifyCondition() {
            @Override
            public void onPass(int permitType) {
                // Forwards the type reported by onPass rather than permitTypeInt, so the value
                // startJump receives comes from the verifier.
                checkToken(context,data,permitType);
            }

            @Override
            public void onFail(String errorStr) {
                ToastUtils.showShortToast(errorStr);
            }
        };
        verifyCondition.verify(context,permitTypeInt);
    }

    private void checkToken(final Activity context, final MenuData data, final int permitType){
        // 需要权限时先刷新用户信息，无论成功与否都继续跳转
        if (permitType != 0) {
            // startJump runs inside the request callbacks, so the jump waits until the request
            // reports back rather than running when getUserInfo() returns.
            new GetUserInfoReq() {

                @Override
                public void onGetUserInfoSuc(UserInfo userInfo) {
                    startJump(context,data,permitType);
                }

                @Override
                public void onGetUserInfoFail(String errorMsg) {
                    startJump(context,data,permitType);
                }
            }.getUserInfo();
        } else {
            startJump(context,data,permitType);
        }
    }

    public abstract void startJump(final Activity context,final MenuData data,final int permitType);
}
