/*
 * Shows hot-search menu entries, each with a Glide icon and a title split into four-character
 * lines. The first line is styled by the row's position.
 */
package cn.melreza.app.neimenggu.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MenuData;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeHotSearchAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {
    /**
     * Colour resources cycled by position: row n uses colors[n % 3], so row 4 gets the second
     * entry.
     */
    private final int[] colors = new int[]{R.color.color_ff7600, R.color.color_fb5652, R.color.color_2D96F0};

    public HomeHotSearchAdapter(List<MenuData> data) {
        super(R.layout.rv_home_hot_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuData item) {
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_function));
        // Inserts a line break after every full group of four characters, so "ABCDEFGHI" becomes
        // "ABCD\nEFGH\nI". An eight-character name ends with a trailing break.
        String str = item.getItemName().replaceAll("(.{4})", "$1\n");
        SpannableString spanStr = new SpannableString(str);
        if (str != null && str.length() > 0) {
            // The spans cover at most the first four characters, which is the first line. The size
            // 14 is in dp because the second argument is true.
            int len = str.length() > 4 ? 4 : str.length();
            spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colors[helper.getAbsoluteAdapterPosition() % 3])), 0, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(14, true), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_title, spanStr);
    }

}
