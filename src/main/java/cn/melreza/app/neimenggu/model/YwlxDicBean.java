package cn.melreza.app.neimenggu.model;

/**
 * One entry of the business-type dictionary.
 */
public class YwlxDicBean {

    /**
     * The display name and code of one business type; read-only here.
     */
    private String busiName;
    private String busiCode;

    public String getBusiName() {
        return busiName;
    }

    public String getBusiCode() {
        return busiCode;
    }
}
