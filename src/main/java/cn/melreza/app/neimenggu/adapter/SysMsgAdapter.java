/*
 * Multi-type adapter for SysMsgBean rows. BaseMultiItemQuickAdapter picks each row's layout from
 * the bean's item type: type 0 maps to list_item_msg_type_zero and type 1 maps to
 * list_item_msg_type_one.
 */
package cn.melreza.app.neimenggu.adapter;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.SysMsgBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SysMsgAdapter extends BaseMultiItemQuickAdapter<SysMsgBean, BaseViewHolder> {

    public SysMsgAdapter(List<SysMsgBean> data) {
        super(data);
        // Types are registered in the constructor so both layouts exist before any row is created.
        // A bean that reports any other type has no layout registered here.
        addItemType(0, R.layout.list_item_msg_type_zero);
        addItemType(1, R.layout.list_item_msg_type_one);


    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
