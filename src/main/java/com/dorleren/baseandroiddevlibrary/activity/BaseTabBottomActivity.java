/*
 * Adds a bottom tab bar to the title bar activity, where each tab shows one fragment in
 * R.id.fragment_content. A subclass calls addTabBottomItem once per tab and then initTabBottom.
 * initTabBottom hands the fragment list to a FragmentPresenter and builds one custom tab view per
 * title in R.id.bottom_tab_bar. Each selection asks tabBottomSelected first, and fragments switch
 * only when it returns true.
 */
package com.dorleren.baseandroiddevlibrary.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.dorleren.baseandroiddevlibrary.R;
import com.dorleren.baseandroiddevlibrary.presenter.FragmentPresenter;

import java.util.ArrayList;

/**
 * 底部导航栏模板
 */
public abstract class BaseTabBottomActivity extends BaseTitleBarActivity {
    /**
     * The three lists are filled together by addTabBottomItem, so index i in each describes the
     * same tab.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Integer> mImgs = new ArrayList<>();
    private TabLayout mTabLayout;
    private FragmentPresenter mFragmentPresenter;

    /**
     * 设置初始化要添加的Fragment
     *
     * @param fragment 添加的Fragment
     * @param title    添加Fragment的标题
     * @param imge     添加Fragment的图片资源ID
     */
    public void addTabBottomItem(Fragment fragment, String title, int imge) {
        fragmentList.add(fragment);
        mTitles.add(title);
        mImgs.add(imge);
    }

    /**
     * 初始化底部导航栏以及fragment
     */
    public void initTabBottom() {
        // With no items a toast is shown and nothing is built, so mTabLayout stays null.
        if (fragmentList.size() == 0) {
            Toast.makeText(this, "没有添加fragment", Toast.LENGTH_SHORT).show();
            return;
        }
        mTabLayout = (TabLayout) findViewById(R.id.bottom_tab_bar);
        mFragmentPresenter = new FragmentPresenter(this);
        mFragmentPresenter.setFragment(R.id.fragment_content, fragmentList);
        // Height 0 hides the selection underline.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // The listener is registered before the tabs are added, so adding tab 0 as selected below
        // already runs onTabSelected for position 0.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabBottomSelected(tab.getPosition())) {
                    mFragmentPresenter.switchFragment(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (int i = 0; i < mTitles.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText(mTitles.get(i));
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(mImgs.get(i));
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            mTabLayout.addTab(tab, i == 0);
        }
    }

    /**
     * 移动Tab到指定位置
     */
    public void moveTabBottom(int position) {
        // Requires initTabBottom to have built the tabs and position to be within them, since
        // getTabAt returns null otherwise. Selecting a different tab goes through the listener, so
        // tabBottomSelected still decides; selecting the current tab only reaches the empty
        // onTabReselected.
        mTabLayout.getTabAt(position).select();
    }

    /**
     * 选中底部导航栏回调
     *
     * @param position 选中Fragment 下标
     * @return true:切换到Tab对应Fragment
     */
    protected abstract boolean tabBottomSelected(int position);
}
