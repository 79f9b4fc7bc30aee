package cn.melreza.app.neimenggu.model;

/**
 * One banner slide: the picture, where a tap goes and the login level that tap needs.
 */
public class BannerDataBean {

    private String imgUrl;
    private String jumpUrl;
    /**
     * Kept as the text the server sends; this class does not interpret the login level.
     */
    private String permitType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPermitType() {
        return permitType;
    }

    public void setPermitType(String permitType) {
        this.permitType = permitType;
    }
}
