/*
 * Child row of the guide list; it holds one line of text and reports GuideLineAdapter.TYPE_GUIDE
 * as its item type.
 */
package cn.melreza.app.neimenggu.model;

import cn.melreza.app.neimenggu.adapter.GuideLineAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A guide row under a GuideTitle.
 */
public class Guide implements MultiItemEntity {

    private String content;

    public Guide(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return GuideLineAdapter.TYPE_GUIDE;
    }
}
