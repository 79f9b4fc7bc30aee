/*
 * Describes one menu entry with its identity and display text. It also holds a URL and a boolean
 * display flag for each of four channels, plus the permitType, roleType, poolareaNo, srt and
 * encryptFlag settings. It has no logic of its own, and the same class fills all three MenuData
 * lists of HomeModel.
 */
package cn.melreza.app.neimenggu.model;

/**
 * Unset booleans read as false and srt reads as 0. An entry whose flags were never set reports
 * false on all four channels, and it sorts ahead of any entry with a positive srt.
 */
public class MenuData {

    private String itemId;
    private String itemName;
    private String roleType;
    private String icon;
    private String androidUrl;
    private String iosUrl;
    private String wechatUrl;
    private String aliUrl;
    /**
     * The four flags follow the same channel order as the four URL fields above them. A channel's
     * link and its flag are set separately, so one can be present without the other.
     */
    private boolean ardDispFlag;
    private boolean iosDispFlag;
    private boolean wechatDispFlag;
    private boolean aliDispFlag;
    private String permitType;
    /**
     * srt is an int, so sorting by it compares numbers: 2 comes before 10, unlike the string srt
     * of the carousel entries.
     */
    private int srt;
    private String poolareaNo;
    private String menuDscr;
    /**
     * A new MenuData reports false here until setEncryptFlag(true) is called.
     */
    private boolean encryptFlag;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public boolean isArdDispFlag() {
        return ardDispFlag;
    }

    public void setArdDispFlag(boolean ardDispFlag) {
        this.ardDispFlag = ardDispFlag;
    }

    public boolean isIosDispFlag() {
        return iosDispFlag;
    }

    public void setIosDispFlag(boolean iosDispFlag) {
        this.iosDispFlag = iosDispFlag;
    }

    public boolean isWechatDispFlag() {
        return wechatDispFlag;
    }

    public void setWechatDispFlag(boolean wechatDispFlag) {
        this.wechatDispFlag = wechatDispFlag;
    }

    public boolean isAliDispFlag() {
        return aliDispFlag;
    }

    public void setAliDispFlag(boolean aliDispFlag) {
        this.aliDispFlag = aliDispFlag;
    }

    public String getPermitType() {
        return permitType;
    }

    public void setPermitType(String permitType) {
        this.permitType = permitType;
    }

    public int getSrt() {
        return srt;
    }

    public void setSrt(int srt) {
        this.srt = srt;
    }

    public String getPoolareaNo() {
        return poolareaNo;
    }

    public void setPoolareaNo(String poolareaNo) {
        this.poolareaNo = poolareaNo;
    }

    public String getMenuDscr() {
        return menuDscr;
    }

    public void setMenuDscr(String menuDscr) {
        this.menuDscr = menuDscr;
    }

    public boolean isEncryptFlag() {
        return encryptFlag;
    }

    public void setEncryptFlag(boolean encryptFlag) {
        this.encryptFlag = encryptFlag;
    }
}
