package cn.melreza.app.neimenggu.model;

import java.util.List;

/**
 * A menu group (e.g. 业务办理) with its items.
 */
public class MenuListBean {

    private String menuTypeName;
    /**
     * The group's items, in the order the server sends them.
     */
    private List<MenuData> childList;

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public List<MenuData> getChildList() {
        return childList;
    }
}
