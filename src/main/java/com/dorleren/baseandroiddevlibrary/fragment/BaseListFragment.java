/*
 * A deprecated base fragment that shows a vertical list with pull-to-refresh, using the
 * fragment_list_base layout. setLayoutResouceId supplies the layout and also captures the host
 * activity. initView then sets up the RecyclerView and SwipeRefreshLayout, and both data hooks are
 * left empty for subclasses to override.
 */
package com.dorleren.baseandroiddevlibrary.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorleren.baseandroiddevlibrary.R;

/**
 * 列表页面基类
 *
 * **/
@Deprecated
public class BaseListFragment<T> extends BaseFragment {

    protected RecyclerView rv_list;
    private SwipeRefreshLayout refresh_layout;
    protected FragmentActivity mContext;

    @Override
    protected int setLayoutResouceId() {
        // mContext is assigned only here, so the LinearLayoutManager built in initView needs this
        // method to have run first.
        mContext = getActivity();
        return R.layout.fragment_list_base;
    }

    @Override
    protected void initView(View view) {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is cleared after a fixed 2000 ms; nothing is loaded during
                // that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_layout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initOnceData() {

    }
}
