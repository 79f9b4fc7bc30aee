/*
 * Shows a list of items split by status into four swipeable tabs (all, pending review, completed,
 * rejected, per the constants' comments), one BanJianFragment per status, and lets the user pick a
 * business type filter. initView resets the filter stored in Hawk under "HNYBYWLX" to the default,
 * builds the pager, and opens the tab given by the launching intent. Tapping the type row fetches
 * the type list through GetYwlxTypeReq and shows it in a ChooseYwlxPop. On confirm, the choice is
 * written back to the same Hawk key, the label is updated, and an EventBus string is posted.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.MsgVPAdapter;
import cn.melreza.app.neimenggu.apireq.GetYwlxTypeReq;
import cn.melreza.app.neimenggu.fragment.BanJianFragment;
import cn.melreza.app.neimenggu.model.YwLxBean;
import cn.melreza.app.neimenggu.model.YwlxDicBean;
import cn.melreza.app.neimenggu.pop.ChooseYwlxPop;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBanJianActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each value doubles as the page index in the ViewPager and the tab strip, so the values must
     * stay 0 to 3, in the same order as the fragments added in initView.
     */
    public static int BJ_TYPE_ALL = 0;//全部
    public static int BJ_TYPE_DSH = 1;//待审核
    public static int BJ_TYPE_YBJ = 2;//已办结
    public static int BJ_TYPE_BTH = 3;//不通过

    private int bjType = BJ_TYPE_ALL;

    private ViewPager mVpBanJian;
    private TextView mTvType;

    /**
     * Callers pass one of the BJ_TYPE values; it travels as the "bjType" extra and selects the tab
     * shown first.
     */
    public static void actionStart(Context activity,int bjType) {
        Intent intent = new Intent(activity, MyBanJianActivity.class);
        intent.putExtra("bjType",bjType);
        activity.startActivity(intent);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the all tab when the extra is absent.
        bjType = getIntent().getIntExtra("bjType",BJ_TYPE_ALL);
        //初始默认业务类型
        Hawk.put("HNYBYWLX", ChooseYwlxPop.DEFAULT_YWLXBEAN);

        setStatusBarTransparent();
        TextView titleTv = (TextView) findViewById(R.id.tv_centertitle);
        titleTv.setText(getResources().getString(R.string.string_me_my_banjian));
        findViewById(R.id.iv_back).setOnClickListener(this);
        SlidingTabLayout banjiantab = (SlidingTabLayout) findViewById(R.id.banjiantab);
        // The order of adds defines the page indexes: 0 all, 1 pending, 2 completed, 3 rejected.
        // This matches the BJ_TYPE constants and the tab titles below.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BanJianFragment.newInstance(BJ_TYPE_ALL));
        fragments.add(BanJianFragment.newInstance(BJ_TYPE_DSH));
        fragments.add(BanJianFragment.newInstance(BJ_TYPE_YBJ));
        fragments.add(BanJianFragment.newInstance(BJ_TYPE_BTH));
        mVpBanJian = findViewById(R.id.vp_banjian);
        mVpBanJian.setAdapter(new MsgVPAdapter(getSupportFragmentManager(),fragments));
        final String[] tabs = {getResources().getString(R.string.string_me_all),
                getResources().getString(R.string.string_me_dsh),
                getResources().getString(R.string.string_me_ybj),
                getResources().getString(R.string.string_me_bth)};
        banjiantab.setViewPager(mVpBanJian,tabs);
        // The pager and the tab strip are both moved to bjType; for example, a caller passing
        // BJ_TYPE_YBJ (2) opens on the third tab.
        mVpBanJian.setCurrentItem(bjType);
        banjiantab.setCurrentTab(bjType);
        findViewById(R.id.rl_ywlx).setOnClickListener(this);
        mTvType = (TextView) findViewById(R.id.tv_type);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_my_banjian;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }else if(v.getId()==R.id.rl_ywlx){
            showYwlxDialog();
        }

    }

    /**
     * The type list is requested on every tap, so the popup appears only after the request
     * succeeds; on failure the error message is shown as a long toast and no popup opens.
     */
    private void showYwlxDialog() {
        new GetYwlxTypeReq(){
            @Override
            public void onGetYwlxSuc(List<YwlxDicBean> ywlxDicBeans) {
                // Pre-selects the last confirmed choice, or the default bean if nothing is stored.
                YwLxBean ywLxBean = Hawk.get("HNYBYWLX", ChooseYwlxPop.DEFAULT_YWLXBEAN);
                ChooseYwlxPop chooseYwlxPop = new ChooseYwlxPop(MyBanJianActivity.this,ywLxBean,ywlxDicBeans);
                chooseYwlxPop.setOnSureClickedListenner(new ChooseYwlxPop.OnSureClickedListenner() {
                    @Override
                    public void onSureClicked(YwLxBean ywlxBean) {
                        // The default is recognized by comparing codes, not by identity, so a
                        // stored copy of the default bean still resets the label to the generic
                        // string.
                        if(ywlxBean.getYwlxCode().equals(ChooseYwlxPop.DEFAULT_YWLXBEAN.getYwlxCode())){
                            mTvType.setText(getString(R.string.string_ywlx));
                        }else{
                            mTvType.setText(ywlxBean.getYwlxName());
                        }
                        // The choice is stored before the event is posted, so the new value is
                        // already saved by the time the event goes out.
                        Hawk.put("HNYBYWLX", ywlxBean);
                        //通知刷新fragment
                        EventBus.getDefault().post("changebjlx");
                    }
                });
                // Dragging is turned off for this popup.
                new XPopup.Builder(MyBanJianActivity.this)
                        .enableDrag(false)
                        .asCustom(chooseYwlxPop)
                        .show();

            }

            @Override
            public void onGetYwlxFail(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }
        }.getYwlx();
    }
}
