/*
 * Collects fragments, and optionally tab titles, then binds them to a ViewPager in one step.
 * Callers add pages with addFragment and call initViewPagerFragment once all pages are in. When a
 * TabLayout was given, the adapter also gets the title list and the tabs are built from it.
 */
package com.dorleren.baseandroiddevlibrary.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorleren.baseandroiddevlibrary.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ViewPagerFragmentPresenter {
    private FragmentManager mFragmentManager;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabLayoutTitles = new ArrayList<>();

    /**
     * @param fragmentManager getSupportedFragmentManager
     * @param viewPager ViewPager
     */
    public ViewPagerFragmentPresenter(FragmentManager fragmentManager, ViewPager viewPager) {
        mFragmentManager = fragmentManager;
        mViewPager = viewPager;
    }

    /**
     * @param fragmentManager getSupportedFragmentManager
     * @param viewPager ViewPager
     * @param tabLayout TabLayout
     */
    public ViewPagerFragmentPresenter(FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout) {
        mFragmentManager = fragmentManager;
        mViewPager = viewPager;
        mTabLayout = tabLayout;
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    /**
     * Fragments and titles pair up by position, so when a TabLayout is used, every page should go
     * through this overload; mixing in the untitled overload shifts later titles against their
     * fragments.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTabLayoutTitles.add(title);
    }

    public void initViewPagerFragment() {
        //viewPager不能为空，tabLayout可以为空
        Objects.requireNonNull(mViewPager, "mViewPager is null");
        if (mTabLayout == null) {
            FragmentAdapter adapter = new FragmentAdapter(mFragmentManager, mFragments);
            mViewPager.setAdapter(adapter);
        } else {
            FragmentAdapter adapter= new FragmentAdapter(mFragmentManager, mFragments, mTabLayoutTitles);
            mViewPager.setAdapter(adapter);
            // Fixed mode shows all tabs at once rather than letting the tab strip scroll.
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }
}
