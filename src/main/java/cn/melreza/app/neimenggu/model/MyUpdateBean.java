/*
 * Holds update information as plain fields. packageName, version, versionCode, systemType,
 * downloadLine, updateContent and forceType are strings, updtTime and crteTime are longs, and
 * dataStas is an int. No field is checked or converted here.
 */
package cn.melreza.app.neimenggu.model;

public class MyUpdateBean {
    private String rid;
    private String packageName;
    private String version;
    /**
     * versionCode is a String, so comparing it with a numeric version code means parsing it first;
     * compared as text, "9" would rank above "10".
     */
    private String versionCode;
    private String systemType;
    private String downloadLine;
    private String updateContent;
    /**
     * The two times are primitive longs, so a missing value reads as 0 rather than null.
     */
    private long updtTime;
    private long crteTime;
    private String forceType;
    /**
     * dataStas is an int that defaults to 0, while the fields of the same name in HomeModel's
     * nested classes are Strings.
     */
    private int dataStas;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getDownloadLine() {
        return downloadLine;
    }

    public void setDownloadLine(String downloadLine) {
        this.downloadLine = downloadLine;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public long getUpdtTime() {
        return updtTime;
    }

    public void setUpdtTime(long updtTime) {
        this.updtTime = updtTime;
    }

    public long getCrteTime() {
        return crteTime;
    }

    public void setCrteTime(long crteTime) {
        this.crteTime = crteTime;
    }


    public String getForceType() {
        return forceType;
    }

    public void setForceType(String forceType) {
        this.forceType = forceType;
    }

    public int getDataStas() {
        return dataStas;
    }

    public void setDataStas(int dataStas) {
        this.dataStas = dataStas;
    }
}
