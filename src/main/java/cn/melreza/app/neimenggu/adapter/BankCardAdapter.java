/*
 * Inflates list_item_bank for each string in the given list. convert binds nothing, so every row
 * shows only the layout's own content.
 */
package cn.melreza.app.neimenggu.adapter;

import cn.melreza.app.neimenggu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BankCardAdapter(List<String> data) {
        super(R.layout.list_item_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
