/*
 * Inflates list_item_business for each string in the given list. convert binds nothing, so rows
 * show only the layout's own content.
 */
package cn.melreza.app.neimenggu.adapter;

import cn.melreza.app.neimenggu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BusMsgAdapter(List<String> data) {
        super(R.layout.list_item_business, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
