/*
 * Holds the access token, refresh token and sysFlag from a login reply as plain fields, each with
 * a getter and a setter.
 */
package com.dorleren.baseandroiddevlibrary.user;

public class LoginBean {

    private String accessToken;
    private String refreshToken;
    private boolean sysFlag;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean isSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(boolean sysFlag) {
        this.sysFlag = sysFlag;
    }
}
