package cn.melreza.app.neimenggu.model;

/**
 * The chosen business type; an empty code stands for all types. Kept in Hawk.
 */
public class YwLxBean {

    private String ywlxName;
    private String ywlxCode;

    /**
     * Name comes first, then code; Hawk stores the object as a whole.
     */
    public YwLxBean(String ywlxName, String ywlxCode) {
        this.ywlxName = ywlxName;
        this.ywlxCode = ywlxCode;
    }

    public String getYwlxName() {
        return ywlxName;
    }

    public String getYwlxCode() {
        return ywlxCode;
    }
}
