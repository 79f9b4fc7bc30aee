package cn.melreza.app.neimenggu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A system message row; its type (0 or 1) picks the row layout.
 */
public class SysMsgBean implements MultiItemEntity {

    private int type;
    private String text;

    public SysMsgBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public int getItemType() {
        // Returned unchanged as the view type; the constructor does not check that it is 0 or 1.
        return type;
    }
}
