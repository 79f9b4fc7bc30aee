/*
 * Builds a new two-entry language list on each call: "0" with "中文" and "1" with a Unicode-escaped
 * label.
 */
package cn.melreza.app.neimenggu.model;

import java.util.ArrayList;
import java.util.List;

public class LocalData {
    public static List<LocalDataBean> getLanguageList(){
        List<LocalDataBean> typeList = new ArrayList<>();
        typeList.add(new LocalDataBean("0","中文"));
        typeList.add(new LocalDataBean("1","\u0f56\u0f7c\u0f51\u0f0b\u0f61\u0f72\u0f42"));
        return typeList;
    }
}
