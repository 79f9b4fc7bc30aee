/*
 * Describes a two-level tree. Each top entry holds an id, a name, a printId and a list of child
 * entries; the children have the same three text fields but no list of their own.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

/**
 * 业务指南的实体类
 */

public class WorkGuideBean {

    private String amTypeId;
    private String amTypeName;
    private String printId;
    /**
     * Null until set, not an empty list, so iterating it while unset throws NullPointerException.
     */
    private List<ChildListBean> childList;

    public String getAmTypeId() {
        return amTypeId;
    }

    public void setAmTypeId(String amTypeId) {
        this.amTypeId = amTypeId;
    }

    public String getAmTypeName() {
        return amTypeName;
    }

    public void setAmTypeName(String amTypeName) {
        this.amTypeName = amTypeName;
    }

    public String getPrintId() {
        return printId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    /**
     * Static, so children can be created without a parent instance. Having no childList field, it
     * ends the tree at the second level.
     */
    public static class ChildListBean {

        private String amTypeId;
        private String amTypeName;
        private String printId;

        public String getAmTypeId() {
            return amTypeId;
        }

        public void setAmTypeId(String amTypeId) {
            this.amTypeId = amTypeId;
        }

        public String getAmTypeName() {
            return amTypeName;
        }

        public void setAmTypeName(String amTypeName) {
            this.amTypeName = amTypeName;
        }

        public String getPrintId() {
            return printId;
        }

        public void setPrintId(String printId) {
            this.printId = printId;
        }
    }
}
