/*
 * Binds a list of MenuData entries into a home grid using the home_ser_item layout, but the entry
 * at the last position is drawn as a fixed "more" tile with the home_more icon instead of its own
 * data. Every cell sends its taps to one optional OnSubItemClickedListenner. The last cell calls
 * onMoreClicked and every other cell calls onSerClicked with its own item. Whatever entry sits
 * last in the list is never displayed; it only reserves the slot for the more tile.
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

public class HomeMenuAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {
    Context context;

    public HomeMenuAdapter(Context context, List<MenuData> data) {
        super(R.layout.home_ser_item, data);
        this.context = context;
    }

    /**
     * Stays null until setOnSubItemClickedListenner is called. Each click checks for null first,
     * so taps before a listener is set are ignored.
     */
    OnSubItemClickedListenner OnSubItemClickedListenner;

    public interface OnSubItemClickedListenner {
        void onMoreClicked();

        void onSerClicked(MenuData ser);
    }

    public void setOnSubItemClickedListenner(HomeMenuAdapter.OnSubItemClickedListenner OnSubItemClickedListenner) {
        this.OnSubItemClickedListenner = OnSubItemClickedListenner;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuData item) {
        // Any exception thrown while binding is printed and swallowed, so a bad entry leaves its
        // cell partly bound instead of crashing the list.
        try {
            View view = helper.getView(R.id.rl_item);
            // The last position gets the more tile. For example, with 5 items, position 4 shows
            // home_more and positions 0 to 3 show their own icon and name.
            if (helper.getAdapterPosition() == mData.size() - 1) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.home_more);
                helper.setText(R.id.tv_name, "更多");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OnSubItemClickedListenner != null)
                            OnSubItemClickedListenner.onMoreClicked();
                    }
                });
            } else {
                ImageView view1 = helper.getView(R.id.iv_icon);
                // Loads the item's icon through GlideUtil, with the menu_default mipmap passed as
                // the default image.
                GlideUtil.showFitCenter(mContext, item.getIcon(), view1, R.mipmap.menu_default);
                helper.setText(R.id.tv_name, item.getItemName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OnSubItemClickedListenner != null)
                            OnSubItemClickedListenner.onSerClicked(item);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
