/*
 * Holds bizCode, certifyId and certifyUrl as strings. The accessors getBizcode/setBizcode and
 * getUrl/setUrl read and write bizCode and certifyUrl, so code that calls them by name must use
 * those spellings.
 */
package cn.melreza.app.neimenggu.model;

public class MotionParamBean {

    private String bizCode;
    private String certifyId;
    private String certifyUrl;

    public String getBizcode() {
        return bizCode;
    }

    public void setBizcode(String bizcode) {
        this.bizCode = bizcode;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getUrl() {
        return certifyUrl;
    }

    public void setUrl(String url) {
        this.certifyUrl = url;
    }
}
