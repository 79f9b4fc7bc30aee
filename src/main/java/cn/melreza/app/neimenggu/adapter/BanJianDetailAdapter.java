/*
 * Draws a vertical timeline of string entries. Each row's connector lines depend on its position,
 * and one row is highlighted. The string itself is written to no view, so the texts shown come
 * from the layout.
 */
package cn.melreza.app.neimenggu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;

/**
 * 经办中，审核通过，审核不通过，业务回退
 */
public class BanJianDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BanJianDetailAdapter() {
        super(R.layout.list_item_bid_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View line_top=helper.getView(R.id.line_top);
        View line_bottom=helper.getView(R.id.line_bottom);
        TextView tv_date=helper.getView(R.id.tv_date);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_status=helper.getView(R.id.tv_status);
        MsgView mv_dot=helper.getView(R.id.mv_dot);
        // The first row hides the line above its dot, the last row hides the line below, and
        // middle rows show both. With a single entry, position 0 matches first, so its bottom line
        // stays visible.
        if (helper.getLayoutPosition()==0) {
            line_top.setVisibility(View.INVISIBLE);
            line_bottom.setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition()==mData.size()-1) {
            line_top.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.INVISIBLE);
        }else {
            line_top.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.VISIBLE);
        }
        // Only position 2, the third entry, gets the highlight colour on its texts and dot. Every
        // other row is reset to the dark colour on each bind, so recycled views lose an earlier
        // highlight.
        if (helper.getLayoutPosition()==2) {
            tv_date.setTextColor(Color.parseColor("#3B71E8"));
            tv_time.setTextColor(Color.parseColor("#3B71E8"));
            tv_status.setTextColor(Color.parseColor("#3B71E8"));
            mv_dot.setBackgroundColor(Color.parseColor("#3B71E8"));
        }else {
            tv_date.setTextColor(Color.parseColor("#303133"));
            tv_time.setTextColor(Color.parseColor("#303133"));
            tv_status.setTextColor(Color.parseColor("#303133"));
            mv_dot.setBackgroundColor(Color.parseColor("#303133"));
        }

    }
}
