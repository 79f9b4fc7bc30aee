/*
 * Holds one record of six string fields, with id and servMattInstId as separate identifiers.
 * bizData is a single string, so any structure inside it must be parsed by the caller. rchkFlag is
 * text rather than a boolean, so checks against it compare strings.
 */
package cn.melreza.app.neimenggu.model;

public class MyBjDataBean {

    private String rchkFlag;
    private String crteTime;
    private String bizEvtType;
    private String id;
    private String servMattInstId;
    private String bizData;

    public String getRchkFlag() {
        return rchkFlag;
    }

    public void setRchkFlag(String rchkFlag) {
        this.rchkFlag = rchkFlag;
    }

    public String getCrteTime() {
        return crteTime;
    }

    public void setCrteTime(String crteTime) {
        this.crteTime = crteTime;
    }

    public String getBizEvtType() {
        return bizEvtType;
    }

    public void setBizEvtType(String bizEvtType) {
        this.bizEvtType = bizEvtType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServMattInstId() {
        return servMattInstId;
    }

    public void setServMattInstId(String servMattInstId) {
        this.servMattInstId = servMattInstId;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

}
