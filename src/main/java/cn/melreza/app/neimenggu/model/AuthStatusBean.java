/*
 * Serializable holder for a single string, ecAuthStatus, which stays null until its setter is
 * called.
 */
package cn.melreza.app.neimenggu.model;

import java.io.Serializable;

public class AuthStatusBean implements Serializable {
    private String ecAuthStatus;

    public String getEcAuthStatus() {
        return ecAuthStatus;
    }

    public void setEcAuthStatus(String ecAuthStatus) {
        this.ecAuthStatus = ecAuthStatus;
    }
}
