/*
 * Renders MenuData entries as grid cells with the list_item_subservice layout. Each cell shows a
 * name label and a Glide icon, with menu_default as the default image. A tap on rl_contain is
 * forwarded to OnSubItemClickListenner. ServiceAdapter creates one instance per group and installs
 * its relay listener right after setAdapter.
 */
package cn.melreza.app.neimenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MenuData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleren.baseandroiddevlibrary.utils.GlideUtil;

import java.util.List;

public class ServiceSubItemAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {
    Context context;


    /**
     * Stays null until set; taps made while it is null do nothing.
     */
    OnSubItemClickListenner onSubItemClickListenner;

    public void setOnSubItemClickListenner(OnSubItemClickListenner onSubItemClickListenner) {
        this.onSubItemClickListenner = onSubItemClickListenner;
    }

    public ServiceSubItemAdapter(Context context, List<MenuData> data) {
        super(R.layout.list_item_subservice, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuData item) {
        helper.setText(R.id.tv_lable, item.getItemName());
        ImageView view = helper.getView(R.id.iv_lab);
        GlideUtil.show(context, item.getIcon(), view, R.mipmap.menu_default);
        // The listener is replaced on each bind and captures the final item, so recycled cells
        // report their current entry.
        helper.getView(R.id.rl_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSubItemClickListenner) {
                    onSubItemClickListenner.onSubItemClicked(item);
                }
            }
        });

    }

    public interface OnSubItemClickListenner {
        void onSubItemClicked(MenuData item);
    }
}
