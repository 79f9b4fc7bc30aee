/*
 * Groups an int item type, default 0, with four private string lists that are null until assigned.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

public class HomeBean {

    private int itemType;
    private List<String> dingdianlist;
    private List<String> ybxxlist;
    private List<String> ywjblist;
    private List<String> bannerlist;
}
