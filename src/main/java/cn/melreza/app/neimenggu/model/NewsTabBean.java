/*
 * Holds one column's colId and colName, which are read-only once deserialized.
 */
package cn.melreza.app.neimenggu.model;

/**
 * A CMS column.
 */
public class NewsTabBean {

    private String colId;
    private String colName;

    public String getColId() {
        return colId;
    }

    public String getColName() {
        return colName;
    }
}
