/*
 * Keeps four separate MenuData lists side by side, each null until its setter is called.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

public class ServiceDataBean{

    /**
     * The four lists have no access modifier, so other classes in this package can read or replace
     * them directly without going through the setters.
     */
    List<MenuData> publicSearchContent;
    List<MenuData> businessManageContent;
    List<MenuData> personSearchContent;
    List<MenuData> advisorContent;

    public List<MenuData> getPublicSearchContent() {
        return publicSearchContent;
    }

    /**
     * Stores the caller's list itself rather than a copy, and the other three setters do the same.
     */
    public void setPublicSearchContent(List<MenuData> publicSearchContent) {
        this.publicSearchContent = publicSearchContent;
    }

    public List<MenuData> getBusinessManageContent() {
        return businessManageContent;
    }

    public void setBusinessManageContent(List<MenuData> businessManageContent) {
        this.businessManageContent = businessManageContent;
    }

    public List<MenuData> getPersonSearchContent() {
        return personSearchContent;
    }

    public void setPersonSearchContent(List<MenuData> personSearchContent) {
        this.personSearchContent = personSearchContent;
    }

    public List<MenuData> getAdvisorContent() {
        return advisorContent;
    }

    public void setAdvisorContent(List<MenuData> advisorContent) {
        this.advisorContent = advisorContent;
    }

}
