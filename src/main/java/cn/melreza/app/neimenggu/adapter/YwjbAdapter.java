/*
 * Binds MenuData entries to list_item_ywjb rows. Each row shows a Glide icon, with menu_default as
 * the default image, and the item name. A tap on rl_containe calls onYwjbClicked with that row's
 * item.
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

public class YwjbAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {
    Context context;

    public void setOnYwjbClickedListenner(OnYwjbClickedListenner onYwjbClickedListenner) {
        this.onYwjbClickedListenner = onYwjbClickedListenner;
    }

    /**
     * Must be set before any row is tapped, because onClick calls it directly.
     */
    OnYwjbClickedListenner onYwjbClickedListenner;

    public interface OnYwjbClickedListenner {
        void onYwjbClicked(MenuData item);
    }


    public YwjbAdapter(Context context, List<MenuData> data) {
        super(R.layout.list_item_ywjb, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuData item) {
        ImageView view = helper.getView(R.id.iv_lalb);
        GlideUtil.show(context, item.getIcon(), view, R.mipmap.menu_default);
        helper.setText(R.id.tv_fucnamme, item.getItemName());
        // The listener is set again on every bind, and the captured final item keeps each recycled
        // row tied to the entry it shows.
        helper.getView(R.id.rl_containe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYwjbClickedListenner.onYwjbClicked(item);
            }
        });
    }
}
