/*
 * Groups a type name with two image URL strings, pcImgUrl and mobileImgUrl. Each is set and read
 * on its own and is null until set, and nothing here chooses between them.
 */
package cn.melreza.app.neimenggu.model;

public class PreciseImgBean {
    private String contTypeName;
    private String pcImgUrl ;
    private String mobileImgUrl;

    public String getContTypeName() {
        return contTypeName;
    }

    public void setContTypeName(String contTypeName) {
        this.contTypeName = contTypeName;
    }

    public String getPcImgUrl() {
        return pcImgUrl;
    }

    public void setPcImgUrl(String pcImgUrl) {
        this.pcImgUrl = pcImgUrl;
    }

    public String getMobileImgUrl() {
        return mobileImgUrl;
    }

    public void setMobileImgUrl(String mobileImgUrl) {
        this.mobileImgUrl = mobileImgUrl;
    }
}
