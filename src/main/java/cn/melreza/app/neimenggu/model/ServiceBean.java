/*
 * Pairs a title with a list of MenuData entries, both given at construction.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

public class ServiceBean{

    private String title;
    private List<MenuData> servicedata;

    /**
     * This is the only constructor, so no no-argument instance can be made. The list reference is
     * stored as passed, so later changes to that list show through getServicedata.
     */
    public ServiceBean(String title, List<MenuData> servicedata) {
        this.title = title;
        this.servicedata = servicedata;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MenuData> getServicedata() {
        return servicedata;
    }

    public void setServicedata(List<MenuData> servicedata) {
        this.servicedata = servicedata;
    }
}
