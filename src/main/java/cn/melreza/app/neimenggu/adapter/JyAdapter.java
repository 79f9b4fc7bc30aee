/*
 * Renders MenuData items with the list_item_jy layout, one row each. A row shows a Glide-loaded
 * icon, with jylist_icon as the default image, and the item name. A tap on the row container is
 * passed to the optional OnSubItemClickedListenner together with that row's item.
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

public class JyAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {
    Context context;

    public JyAdapter(Context context, List<MenuData> data) {
        super(R.layout.list_item_jy, data);
        this.context = context;
    }

    /**
     * Stays null until the setter is called; while it is null, taps do nothing.
     */
    OnSubItemClickedListenner OnSubItemClickedListenner;

    public interface OnSubItemClickedListenner {
        void onItemCLicked(MenuData exsist);
    }

    public void setOnSubItemClickedListenner(JyAdapter.OnSubItemClickedListenner onSubItemClickedListenner) {
        OnSubItemClickedListenner = onSubItemClickedListenner;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuData item) {
        ImageView view = helper.getView(R.id.iv_icon);
        // Uses the context passed to the constructor, not the base adapter's mContext.
        GlideUtil.showFitCenter(context, item.getIcon(), view, R.mipmap.jylist_icon);
        helper.setText(R.id.tv_maintitle, item.getItemName());
        // A fresh listener is set on every bind, and it captures the final item. A recycled row
        // therefore always reports the item it currently shows.
        helper.getView(R.id.rl_containner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnSubItemClickedListenner != null)
                    OnSubItemClickedListenner.onItemCLicked(item);
            }
        });
    }

}
