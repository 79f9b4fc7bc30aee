/*
 * Adapter over strings using test_brvah_layout, built with a null data list. convert binds nothing
 * to the rows.
 */
package cn.melreza.app.neimenggu.adapter;

import cn.melreza.app.neimenggu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.test_brvah_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
