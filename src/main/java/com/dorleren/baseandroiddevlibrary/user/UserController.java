/*
 * Keeps login state in Hawk under the user-info and logged-in keys and announces changes as
 * EventBus string events. setLoginSuc stores the user and posts a sticky login event. Both
 * setLogoutSuc variants remember the account, clear state, post the logout event and fire a server
 * logout whose result is ignored.
 */
package com.dorleren.baseandroiddevlibrary.user;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class UserController {

    /**
     * 成功登录
     *
     * @param userInfo  登录返回数据
     */
    public static void setLoginSuc(UserInfo userInfo) {
        Hawk.put("HNYBUSER_INFO", userInfo);
        Hawk.put("HNYBis_logined", true);
        // The login event is sticky, so subscribers registered later still receive it; the logout
        // event is posted non-sticky.
        EventBus.getDefault().postSticky("login_suc_event");
    }

    /**
     * 退出登录
     */
    public static void setLogoutSuc(){
        try {
            // The mobile is copied to HNYBUSER_ACCT before HNYBUSER_INFO is deleted, since
            // getUserInfo can only read it while it still exists.
            Hawk.put("HNYBUSER_ACCT", getUserInfo().getMobile());
        } catch (UserException e) {
            e.printStackTrace();
        }
        Hawk.delete("HNYBUSER_INFO");
        Hawk.delete("HNYBis_logined");
        EventBus.getDefault().post("logout_suc_event");
        new LogoutReq() {
            @Override
            public void onLogoutSuc(boolean isLogoutSuc) {

            }

            @Override
            public void onLogoutFail(String errorMsg) {

            }
        }.logout();
    }

    public static void setLogoutSuc(final OnLogoutListenner onLogoutListenner){
        try {
            Hawk.put("HNYBUSER_ACCT", getUserInfo().getMobile());
        } catch (UserException e) {
            e.printStackTrace();
        }
        Hawk.delete("HNYBUSER_INFO");
        Hawk.delete("HNYBis_logined");
        EventBus.getDefault().post("logout_suc_event");
        // The listener is told of logout after local state is cleared but before the server
        // request is sent.
        if(onLogoutListenner != null) {
            onLogoutListenner.onLogoutSucListenner();
        }
        new LogoutReq() {
            @Override
            public void onLogoutSuc(boolean isLogoutSuc) {

            }

            @Override
            public void onLogoutFail(String errorMsg) {

            }
        }.logout();
    }

    /**
     * 是否已经登录
     */
    public static boolean isLogin() {
        return Hawk.get("HNYBis_logined", false);
    }

    public static UserInfo getUserInfo() throws UserException {
        UserInfo userInfo = Hawk.get("HNYBUSER_INFO");
        if (userInfo == null) {
            throw new UserException();
        }
        return userInfo;
    }

    /**
     * Removes only the user info and leaves the logged-in flag, so isLogin can return true while
     * getUserInfo throws.
     */
    public static void clearUserInfo(){
        Hawk.delete("HNYBUSER_INFO");
    }


    public interface OnLogoutListenner{

        void onLogoutSucListenner();
    }
}
