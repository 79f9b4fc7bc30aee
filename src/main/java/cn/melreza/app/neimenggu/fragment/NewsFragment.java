/*
 * Hosts the news screen: it hides the back button, sets the title to string_news and places a
 * NoticeListFragment in fl_content through the child fragment manager.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.melreza.app.neimenggu.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;

public class NewsFragment extends BaseFragment{
    public static Fragment newInstance() {
            NewsFragment fragment = new NewsFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int setLayoutResouceId() {
            return R.layout.fragment_news;
        }

    private ViewPager mVpNews;
    private SlidingTabLayout slidingTabLayout;

    @Override
    protected void initView(View view) {
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_centertitle)).setText(getActivity().getResources().getString(R.string.string_news));

        // replace swaps out any fragment already in fl_content. commitNowAllowingStateLoss applies
        // the change at once and does not throw if the state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, new NoticeListFragment()).commitNowAllowingStateLoss();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initOnceData() {

    }

}
