/*
 * Binds message entries to the list_item_msg layout. Each row shows the send time converted from a
 * long to date text, the title as the content, and an unread marker. Rows are supplied after
 * construction, because the constructor passes no data.
 */
package cn.melreza.app.neimenggu.adapter;

import android.text.TextUtils;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleren.baseandroiddevlibrary.utils.StringUtils;

public class MessageCenterNewAdapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {
    public MessageCenterNewAdapter() {
        super(R.layout.list_item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
        helper.setText(R.id.tv_msg_time, StringUtils.transferLongToDate(item.getSendTime()));
        if (!TextUtils.isEmpty(item.getTtl())) {
            helper.setText(R.id.tv_msg_content, item.getTtl());
        } else {
            helper.setText(R.id.tv_msg_content, item.getTtl());
        }
        // Only a read status of 0 shows the marker; any other value, for example 1, hides it.
        helper.setVisible(R.id.mv_unread, item.getReadStas() == 0 ? true : false);
    }

}
