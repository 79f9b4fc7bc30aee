/*
 * Shows one message passed in under extra "data" as a MessageBean.ListBean, normally through
 * actionStart. initData formats the send time and renders the body as scrollable HTML. For type 1
 * it also reports the message as read through MessageStatusReq. With no extra the views stay
 * empty.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.MessageStatusReq;
import cn.melreza.app.neimenggu.model.MessageBean;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.StringUtils;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * 消息中心DetailActivity
 */
public class MessageCenterDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvMsgTime;
    private TextView mTvMsgContent;
    private MessageBean.ListBean data;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView title = findViewById(R.id.tv_centertitle);
        title.setText(getResources().getString(R.string.string_msg_detail));
        mTvMsgTime = findViewById(R.id.tv_msg_time);
        mTvMsgContent = findViewById(R.id.tv_msg_content);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        data = (MessageBean.ListBean) intent.getSerializableExtra("data");
        if (data != null) {
            // The send time goes through Long.valueOf before StringUtils formats it.
            mTvMsgTime.setText(StringUtils.transferLongToDateYM(Long.valueOf(data.getSendTime())));
            int type = data.getType();
            // Lets text longer than the view scroll inside the TextView itself.
            mTvMsgContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Only type 1 sends the read-status request; every other type, not just 2, takes the
            // cont branch.
            if (type == 1) {
                setMsgStatus(data.getMsgId());
                mTvMsgContent.setText(Html.fromHtml(data.getMsgCont()));
                //一般消息1，msgCont,公告2,cont
            } else {
                mTvMsgContent.setText(Html.fromHtml(data.getCont()));
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 修改消息中心一般消息已读状态
     *
     * @param msgId 消息id
     */
    private void setMsgStatus(String msgId) {
        // A read-status failure only shows a toast and leaves the message on screen; success does
        // nothing visible.
        MessageStatusReq messageStatusReq = new MessageStatusReq() {
            @Override
            public void onMsgReadFail(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onMsgReadSuc() {
            }
        };
        messageStatusReq.setMsgStatus(msgId);
    }

    /**
     * Puts the bean under "data", the same key initData reads back with getSerializableExtra.
     */
    public static void actionStart(Context context, MessageBean.ListBean data) {
        Intent intent = new Intent(context, MessageCenterDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_message_center_detail;
    }
}
