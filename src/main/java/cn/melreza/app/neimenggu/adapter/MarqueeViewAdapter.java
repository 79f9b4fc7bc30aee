/*
 * Feeds news entries to an XMarqueeView. onCreateView inflates marqueeview_item for a slot, and
 * onBindView fills that slot's text with the entry title and attaches a click action. The click
 * opens the first target that is present. A jump URL opens a web view titled with
 * string_service_qhybfwpt. Otherwise, non-empty content opens NewsDetailActivity. Otherwise a
 * toast is shown.
 */
package cn.melreza.app.neimenggu.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.NewsBean;
import cn.melreza.app.neimenggu.ui.NewsDetailActivity;
import cn.melreza.app.neimenggu.util.StartWebviewUtil;
import cn.melreza.app.neimenggu.views.marqueeview.XMarqueeView;
import cn.melreza.app.neimenggu.views.marqueeview.XMarqueeViewAdapter;

import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<NewsBean.ListBean> {

    /**
     * The same list reference that is handed to the superclass, kept so onBindView can index it by
     * position.
     */
    private List<NewsBean.ListBean> datas;

    public MarqueeViewAdapter(List<NewsBean.ListBean> datas) {
        super(datas);
        this.datas = datas;
    }

    @Override
    public View onCreateView(final XMarqueeView parent) {
        // Inflated without a parent view, so attaching the view is left to the marquee.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(final View parent, View view, int position) {
        //将数据绑定到View上
        final NewsBean.ListBean item = datas.get(position);
        TextView tv_marquee = (TextView) view.findViewById(R.id.tv_marquee);
        // TextUtils.isEmpty covers both null and "", so either case shows the placeholder text.
        tv_marquee.setText(!TextUtils.isEmpty(datas.get(position).getTtl()) ? datas.get(position).getTtl() : "暂无消息");
        tv_marquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks decides the target. An entry that has both a jump URL and
                // content opens the web view and never the detail screen.
                if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    StartWebviewUtil.startWebview(parent.getContext(), parent.getContext().getString(R.string.string_service_qhybfwpt), item.getJumpUrl());
                } else if (!TextUtils.isEmpty(item.getCont())) {
                    NewsDetailActivity.actionStart(parent.getContext(), item);
                } else {
                    ToastUtils.showLongToast("暂无详情");
                }
            }
        });

    }

}
