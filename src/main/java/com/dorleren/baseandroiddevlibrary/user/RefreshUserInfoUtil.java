/*
 * Logs in again with the stored mobile and the Hawk-kept password, saves the new tokens, then
 * fetches fresh UserInfo. The outcome of either step surfaces through onRefershUserInfoSuc or
 * onRefershUserInfoFail.
 */
package com.dorleren.baseandroiddevlibrary.user;

import com.orhanobut.hawk.Hawk;

public abstract class RefreshUserInfoUtil {

    public void refreshUserInfo(){
        try {
            String mobile = UserController.getUserInfo().getMobile();
            // Falls back to an empty password when none is stored, so the login is still
            // attempted.
            String pwd = Hawk.get("HNYBPERSONALINFO", "");
            new LoginReq() {
                @Override
                public void onLoginSuc(LoginBean loginBean) {
                    Hawk.put("HNYBACCESSTOKEN", loginBean.getAccessToken());
                    Hawk.put("HNYBREFRESHTOKEN", loginBean.getRefreshToken());
                    // Tokens are written before the user-info request is started.
                    getUserInfo(loginBean);
                }

                @Override
                public void onLoginFail(int code, String errorMsg) {
                    onRefershUserInfoFail(errorMsg);
                }
            }.login(pwd, mobile);
        } catch (UserException e) {
            // A missing stored user only prints the stack trace, and no callback runs.
            e.printStackTrace();
        }
    }

    private void getUserInfo(LoginBean loginBean){
        new GetUserInfoReq() {
            @Override
            public void onGetUserInfoSuc(UserInfo userInfo) {
                if(userInfo != null) {
                    onRefershUserInfoSuc(userInfo);
                }
            }

            @Override
            public void onGetUserInfoFail(String errorMsg) {
                // Login failure and fetch failure both land in onRefershUserInfoFail, so the
                // caller cannot tell from the callback alone which step failed.
                onRefershUserInfoFail(errorMsg);
            }
        }.getUserInfo();
    }

    /***
     * 刷新成功
     * @param userInfo  用户信息
     */
    public abstract void onRefershUserInfoSuc(UserInfo userInfo);

    /**
     * 刷新失败
     * @param errorMsg  错误信息
     */
    public abstract void onRefershUserInfoFail(String errorMsg);
}
