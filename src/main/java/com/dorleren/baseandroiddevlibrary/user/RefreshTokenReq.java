/*
 * Obtains new tokens by logging in again with the stored user's mobile and the password kept in
 * Hawk, then saves the access and refresh tokens before calling onRefreshSuc.
 */
package com.dorleren.baseandroiddevlibrary.user;

import com.orhanobut.hawk.Hawk;

public abstract class RefreshTokenReq {

    public void refreshToken(){
        try {
            // Without stored user info getUserInfo throws; the exception is only printed and
            // neither refresh callback runs.
            String mobile = UserController.getUserInfo().getMobile();
            String pwd = Hawk.get("HNYBPERSONALINFO", "");
            new LoginReq() {
                @Override
                public void onLoginSuc(LoginBean loginBean) {
                    Hawk.put("HNYBACCESSTOKEN", loginBean.getAccessToken());
                    Hawk.put("HNYBREFRESHTOKEN", loginBean.getRefreshToken());
                    onRefreshSuc();
                }

                @Override
                public void onLoginFail(int code, String errorMsg) {
                    onRefreshFail(errorMsg);
                }
            }.login(pwd, mobile);
        } catch (UserException e) {
            e.printStackTrace();
        }
    }

    /***
     * 刷新token，重新登录成功
     */
    public abstract void onRefreshSuc();

    /**
     * 刷新失败
     * @param errorMsg  错误信息
     */
    public abstract void onRefreshFail(String errorMsg);
}
