/*
 * Holds platform configuration strings as static fields shared by the whole process: identifiers,
 * a timestamp, signatures for individual requests, a public key, a package name and two agreed
 * version strings. The instance setters and getters act on those static fields, so every instance
 * reads and writes the same values. Nothing here sets or checks the values, and each one is null
 * until a caller assigns it.
 */
package com.yf.mkeysca.bean;

/**
 * 平台配置 Bean
 */
public class InitialConfigBean {

    /** 平台SPID */
    public static String strBankSPID;
    /** 平台SSDID */
    public static String strBankSSDID;
    /** 平台InstanceId */
    public static String strBankInstanceId;
    /** 平台OrganizationId */
    public static String strBankOrganizationId;
    /** 平台TimeStamp */
    public static String strBankTimeStamp;
    /** SSD平台签名 */
    public static String strBankSSDSignData;
    /** 同步平台签名 */
    public static String strBankSyncSignData;
    /** 删除应用平台签名 */
    public static String strBankDeleteSign;

    /** 请求Title签名 */
    public static String strReqTitleSign;
    /** 请求下载TA签名 */
    public static String strReqLoadTASign;
    /** 请求下载证书签名 */
    public static String strReqLoadCertSign;
    /** 同步签名 */
    public static String strSyncSign;
    /** 客户公钥*/
    public static String strPublicKey;
    /** serReversion */
    public static String strESESync;
    /** 客户端包名 */
    public static String strPackageName;

    /** 约定客户端与TAM的TA版本号 */
    public static String strTaVersion;
    /** 约定客户端与TAM的底册版本 */
    public static String strCapVersion;


    /**
     * Returns the shared value most recently written by any instance, or null if nothing has set
     * it.
     */
    public String getStrBankSPID() {
        return strBankSPID;
    }

    /**
     * Writing through this instance updates the static field, so every other InitialConfigBean
     * instance sees the new value at once.
     */
    public void setStrBankSPID(String strBankSPID) {
        this.strBankSPID = strBankSPID;
    }

    public String getStrBankSSDID() {
        return strBankSSDID;
    }

    public void setStrBankSSDID(String strBankSSDID) {
        this.strBankSSDID = strBankSSDID;
    }

    public String getStrBankInstanceId() {
        return strBankInstanceId;
    }

    public void setStrBankInstanceId(String strBankInstanceId) {
        this.strBankInstanceId = strBankInstanceId;
    }

    public String getStrBankOrganizationId() {
        return strBankOrganizationId;
    }

    public void setStrBankOrganizationId(String strBankOrganizationId) {
        this.strBankOrganizationId = strBankOrganizationId;
    }

    public String getStrBankTimeStamp() {
        return strBankTimeStamp;
    }

    /**
     * The timestamp is held as an opaque string; nothing here parses it, compares it or checks its
     * format.
     */
    public void setStrBankTimeStamp(String strBankTimeStamp) {
        this.strBankTimeStamp = strBankTimeStamp;
    }

    public String getStrBankSSDSignData() {
        return strBankSSDSignData;
    }

    public void setStrBankSSDSignData(String strBankSSDSignData) {
        this.strBankSSDSignData = strBankSSDSignData;
    }

    public String getStrBankSyncSignData() {
        return strBankSyncSignData;
    }

    public void setStrBankSyncSignData(String strBankSyncSignData) {
        this.strBankSyncSignData = strBankSyncSignData;
    }

    public String getStrBankDeleteSign() {
        return strBankDeleteSign;
    }

    public void setStrBankDeleteSign(String strBankDeleteSign) {
        this.strBankDeleteSign = strBankDeleteSign;
    }

    public String getStrReqTitleSign() {
        return strReqTitleSign;
    }

    public void setStrReqTitleSign(String strReqTitleSign) {
        this.strReqTitleSign = strReqTitleSign;
    }

    public String getStrReqLoadTASign() {
        return strReqLoadTASign;
    }

    public void setStrReqLoadTASign(String strReqLoadTASign) {
        this.strReqLoadTASign = strReqLoadTASign;
    }

    public String getStrReqLoadCertSign() {
        return strReqLoadCertSign;
    }

    public void setStrReqLoadCertSign(String strReqLoadCertSign) {
        this.strReqLoadCertSign = strReqLoadCertSign;
    }

    public String getStrSyncSign() {
        return strSyncSign;
    }

    public void setStrSyncSign(String strSyncSign) {
        this.strSyncSign = strSyncSign;
    }

    /**
     * Stored as a plain string with no decoding or key validation, so a malformed value is only
     * caught by whatever code later uses it.
     */
    public String getStrPublicKey() {
        return strPublicKey;
    }

    public void setStrPublicKey(String strPublicKey) {
        this.strPublicKey = strPublicKey;
    }

    /**
     * This getter is static while its setter is an instance method, so the value can be read
     * without an instance but is set through an instance or by assigning the public field
     * directly.
     */
    public static String getStrESESync() {
        return strESESync;
    }

    public void setStrESESync(String strESESync) {
        this.strESESync = strESESync;
    }

    /**
     * Static like getStrESESync, and it returns null until a caller has supplied the package name.
     */
    public static String getStrPackageName() {
        return strPackageName;
    }

    public void setStrPackageName(String strPackageName) {
        this.strPackageName = strPackageName;
    }

    @Override
    public String toString() {
        // Prints every static field, including strTaVersion and strCapVersion, which have no
        // getters or setters and can only be set through their public static fields. Because the
        // fields are static, every instance produces the same text, and unset fields appear as
        // null.
        return "InitialConfigBean{" +
                "strBankSPID='" + strBankSPID + '\'' +
                ", strBankSSDID='" + strBankSSDID + '\'' +
                ", strBankInstanceId='" + strBankInstanceId + '\'' +
                ", strBankOrganizationId='" + strBankOrganizationId + '\'' +
                ", strBankTimeStamp='" + strBankTimeStamp + '\'' +
                ", strBankSSDSignData='" + strBankSSDSignData + '\'' +
                ", strBankSyncSignData='" + strBankSyncSignData + '\'' +
                ", strBankDeleteSign='" + strBankDeleteSign + '\'' +
                ", strReqTitleSign='" + strReqTitleSign + '\'' +
                ", strReqLoadTASign='" + strReqLoadTASign + '\'' +
                ", strReqLoadCertSign='" + strReqLoadCertSign + '\'' +
                ", strSyncSign='" + strSyncSign + '\'' +
                ", strPublicKey='" + strPublicKey + '\'' +
                ", strESESync='" + strESESync  + '\'' +
                ", strPackageName='" + strPackageName + '\'' +
                ", strTaVersion='" + strTaVersion + '\'' +
                ", strCapVersion='" + strCapVersion + '\'' +
                '}';
    }
}
