package cn.melreza.app.neimenggu.model;

import cn.melreza.app.neimenggu.adapter.GuideLineAdapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A guide group title; its Guide rows are its sub items, shown when it is expanded.
 */
public class GuideTitle extends AbstractExpandableItem<Guide> implements MultiItemEntity {

    private String title;

    public GuideTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        // Picks the title layout; it must differ from Guide's TYPE_GUIDE.
        return GuideLineAdapter.TYPE_TITLE;
    }

    @Override
    public int getLevel() {
        // Titles are the top level of the expandable tree.
        return 0;
    }
}
