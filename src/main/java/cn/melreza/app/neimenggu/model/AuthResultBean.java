/*
 * Serializable holder for three strings, certifyId, linkUrl and ecAuthStatus, each null until set
 * and exposed through plain getters and setters. Being Serializable lets an instance travel
 * through Java serialization, for example as an Intent extra.
 */
package cn.melreza.app.neimenggu.model;

import java.io.Serializable;

public class AuthResultBean implements Serializable {
    private String certifyId;
    private String linkUrl;
    private String ecAuthStatus;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getEcAuthStatus() {
        return ecAuthStatus;
    }

    public void setEcAuthStatus(String ecAuthStatus) {
        this.ecAuthStatus = ecAuthStatus;
    }
}
