/*
 * Models one row of a multi-type list. type selects the row kind from the seven TYPE_ constants,
 * typeName holds its name, and the other fields carry that row's data. getItemType returns type,
 * which a multi-item adapter from the com.chad.library package uses to choose the row layout. The
 * fields inherited from OldManHomeYBDZPZBean travel with the row as well.
 */
package cn.melreza.app.neimenggu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OldHomeModel extends OldManHomeYBDZPZBean implements MultiItemEntity {
    public static final int     TYPE_YBDZPZ        = 0;        //电子凭证
    public static final int     TYPE_GRZH          = 1;        //个人账户
    public static final int     TYPE_YBCX          = 2;        //医保查询
    public static final int     TYPE_DDYY          = 3;        //定点医院
    public static final int     TYPE_DDYD          = 4;        //定点药店
    public static final int     TYPE_YDJYCX_ZWZYBA = 5;        //异地就医查询_转外转移备案
    public static final int     TYPE_YDJYCX_YDAZBA = 6;        //异地就医查询_异地安置备案

    /**
     * type has no range check, so a value outside 0 to 6 is returned from getItemType unchanged.
     * The no-argument constructor leaves type at 0, which equals TYPE_YBDZPZ.
     */
    private int                 type;
    private String              typeName;
    /**
     * dingDianYiLiaoList is public, so it can be set directly or through its setter; both paths
     * store the same reference.
     */
    public List<DingDianYiLiaoBean> dingDianYiLiaoList;
    private YdjyResultBean      ydjy_ydaz;//异地备案
    private List<YdjyZwzyListBean>     ydjy_ydaz_list;//异地备案申请记录
    private YdjyResultBean      ydjy_zwzy;//转外转移
    private List<YdjyZwzyListBean>     ydjy_zwzy_list;//转外转移申请记录

    public YdjyResultBean getYdjy_ydaz() {
        return ydjy_ydaz;
    }

    public List<DingDianYiLiaoBean> getDingDianYiLiaoList() {
        return dingDianYiLiaoList;
    }

    public void setDingDianYiLiaoList(List<DingDianYiLiaoBean> dingDianYiLiaoList) {
        this.dingDianYiLiaoList = dingDianYiLiaoList;
    }

    public void setYdjy_ydaz(YdjyResultBean ydjy_ydaz) {
        this.ydjy_ydaz = ydjy_ydaz;
    }

    public YdjyResultBean getYdjy_zwzy() {
        return ydjy_zwzy;
    }

    public void setYdjy_zwzy(YdjyResultBean ydjy_zwzy) {
        this.ydjy_zwzy = ydjy_zwzy;
    }

    public List<YdjyZwzyListBean> getYdjy_ydaz_list() {
        return ydjy_ydaz_list;
    }

    public void setYdjy_ydaz_list(List<YdjyZwzyListBean> ydjy_ydaz_list) {
        this.ydjy_ydaz_list = ydjy_ydaz_list;
    }

    public List<YdjyZwzyListBean> getYdjy_zwzy_list() {
        return ydjy_zwzy_list;
    }

    public void setYdjy_zwzy_list(List<YdjyZwzyListBean> ydjy_zwzy_list) {
        this.ydjy_zwzy_list = ydjy_zwzy_list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OldHomeModel(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }


    public OldHomeModel() {
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    @Override
    public int getItemType() {
        return getType();
    }
}
