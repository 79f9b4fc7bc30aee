/*
 * Shows news entries in the list_item_news layout. Each row has the title and the send time
 * formatted by transferLongToDateYM. Taps on the container go to an optional
 * OnItemClickedListenner, and the getter lets callers read back whichever listener is installed.
 */
package cn.melreza.app.neimenggu.adapter;

import android.view.View;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.NewsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleren.baseandroiddevlibrary.utils.StringUtils;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsBean.ListBean, BaseViewHolder> {
    public OnItemClickedListenner getOnItemClickedListenner() {
        return onItemClickedListenner;
    }

    public void setOnItemClickedListenner(OnItemClickedListenner onItemClickedListenner) {
        this.onItemClickedListenner = onItemClickedListenner;
    }

    /**
     * Stays null until set; taps made while it is null are ignored.
     */
    OnItemClickedListenner onItemClickedListenner;

    public interface OnItemClickedListenner {
        void onItemClick(NewsBean.ListBean Item);
    }

    public NewsListAdapter(List<NewsBean.ListBean> data) {
        super(R.layout.list_item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTtl());
        helper.setText(R.id.subtitle, StringUtils.transferLongToDateYM(item.getSendTime()));
        // Setting the listener on each bind replaces the one from a previous binding, so the
        // closure always holds the row's current item.
        helper.setOnClickListener(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListenner != null)
                    onItemClickedListenner.onItemClick(item);

            }
        });
    }
}
