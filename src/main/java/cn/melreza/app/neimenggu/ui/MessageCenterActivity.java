/*
 * Builds the message center's two-page view: two MessageListFragment instances, created with 1 and
 * 2, are placed in a ViewPager. A SlidingTabLayout gets its titles in the same order. The back
 * arrow closes the screen.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.MsgVPAdapter;
import cn.melreza.app.neimenggu.fragment.MessageListFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 消息中心,整个消息模块的ViewPager
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mVpMsg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tvTitle = findViewById(R.id.tv_centertitle);
        tvTitle.setText(getResources().getString(R.string.string_msg));
        findViewById(R.id.iv_back).setOnClickListener(this);
        SlidingTabLayout msgTab = findViewById(R.id.msgtab);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // The int given to newInstance selects what each list holds; page order must match the
        // title order in tmp.
        mFragments.add(MessageListFragment.newInstance(1));
        mFragments.add(MessageListFragment.newInstance(2));
        mVpMsg = findViewById(R.id.vp_msg);
        MsgVPAdapter msgVPAdapter = new MsgVPAdapter(getSupportFragmentManager(), mFragments);
        mVpMsg.setAdapter(msgVPAdapter);
        String[] tmp = {getResources().getString(R.string.string_msg_ywxx), getResources().getString(R.string.string_msg_xttz)};
        // setViewPager pairs titles with pages by index, so tmp and mFragments must both have two
        // entries.
        msgTab.setViewPager(mVpMsg, tmp);

    }

    /**
     * Shows unreadYwNum as a badge on the first tab and moves the badge 60 to the left-padding
     * side with no bottom offset.
     */
    private void showUnreadNum(SlidingTabLayout msgTab,int unreadYwNum) {
        msgTab.showMsg(0,unreadYwNum);
        msgTab.setMsgMargin(0,60,0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
