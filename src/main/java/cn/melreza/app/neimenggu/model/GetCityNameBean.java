package cn.melreza.app.neimenggu.model;

import java.util.List;

/**
 * One area of assets/city_code.json; list holds the areas under it and may be null.
 */
public class GetCityNameBean {

    private String code;
    private String name;
    /**
     * Nested areas reuse this type. Callers walking the tree must check for null before iterating.
     */
    private List<GetCityNameBean> list;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<GetCityNameBean> getList() {
        return list;
    }
}
