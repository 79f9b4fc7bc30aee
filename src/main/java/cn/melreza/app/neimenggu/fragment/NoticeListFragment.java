/*
 * Shows notices as a paged list with pull-to-refresh, using the news list layout, adapter and item
 * tap rules, but loads through HomeInfomationReq by page and page size with no category. initData
 * wires the views and starts the first load. Pull-down, the retry button and the load-more
 * callback all call loadData. Its success path passes rows to setData, which advances page and
 * opens or closes load-more. page is the cursor shared by these methods.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.NewsListAdapter;
import cn.melreza.app.neimenggu.apireq.HomeInfomationReq;
import cn.melreza.app.neimenggu.model.NewsBean;
import cn.melreza.app.neimenggu.ui.NewsDetailActivity;
import cn.melreza.app.neimenggu.util.StartWebviewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

public class NoticeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mRefersher;
    private RecyclerView mRvNews;
    private NewsListAdapter mAdapter;
    private View mEmptyView;
    /**
     * Next page to request. loadData sets it to 1 on refresh, and setData adds one per successful
     * response.
     */
    public int page = 1;
    /**
     * Sent with every request, and also the threshold below which a page counts as the last.
     */
    public int PAGE_SIZE = 10;

    @Override
    protected void initOnceData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);
        mRvNews = (RecyclerView) findViewById(R.id.rv_news_list);
        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created without data; setData fills it.
        mAdapter = new NewsListAdapter(null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });

        mRvNews.setAdapter(mAdapter);
        mAdapter.setOnItemClickedListenner(new NewsListAdapter.OnItemClickedListenner() {
            @Override
            public void onItemClick(NewsBean.ListBean mItemBean) {
                // The order matters: a non-empty jump URL opens the web view even when content
                // exists; otherwise content opens the detail screen, and an item with neither only
                // shows a toast.
                if (!TextUtils.isEmpty(mItemBean.getJumpUrl())) {
                    StartWebviewUtil.startWebview(getActivity(), getString(R.string.string_service_qhybfwpt), mItemBean.getJumpUrl());
                }  else {
                    if (!TextUtils.isEmpty(mItemBean.getCont())) {
                        NewsDetailActivity.actionStart(getActivity(), mItemBean);
                    } else {
                        ToastUtils.showLongToast("暂无详情");
                    }

                }
            }
        });

        // One empty view, inflated once, is reused for every empty or failed first page. Retry
        // restarts from page 1.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        mEmptyView.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });

        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }


    private void loadData(final boolean isRefresh) {
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showShortToast(getString(R.string.string_network_error));
            // Only load-more reports a failure to the adapter, after a short delay. A refresh
            // shows the toast and turns off the refresh indicator.
            if (!isRefresh) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mAdapter.loadMoreFail();
                    }
                }, 30);
            } else {
                mRefersher.setRefreshing(false);
            }
            return;
        }

        if (isRefresh) {
            // Resetting page before the request means the response fills the list from scratch.
            page = 1;
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }

        new HomeInfomationReq() {
            @Override
            public void onInfomationSuc(NewsBean mNewsBean) {
                try {
                    // Derived from page, not the parameter. page equals 1 only before the first
                    // successful response after a reset, because setData moves it forward.
                    boolean isRefresh = page == 1;

                    // A null body on the first page shows the empty view instead of rows.
                    if (isRefresh && mNewsBean == null) {
                        mAdapter.setEmptyView(mEmptyView);
                    } else {
                        setData(mNewsBean.getList(), isRefresh);
                    }
                    // Re-enables load-more, which was disabled before a refresh request, and hides
                    // the spinner.
                    if (isRefresh) {
                        mAdapter.setEnableLoadMore(true);
                        mRefersher.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInfomationFail(String errorMsg) {
                // Here the captured parameter picks which state to restore: refresh state for a
                // refresh, a load-more failure otherwise.
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                    mRefersher.setRefreshing(false);
                } else {
                    mAdapter.loadMoreFail();
                }
                // Only a failure with no message switches to the empty view.
                if (TextUtils.isEmpty(errorMsg)) {
                    mAdapter.setEmptyView(mEmptyView);
                }
            }
        }.getInfomation(page, PAGE_SIZE);

    }

    private void setData(List<NewsBean.ListBean> mList2, boolean isRefresh) {
        try {
            // Moves the cursor first, even for an empty or null list, so a later load-more asks
            // for the following page.
            page ++;
            final int size = mList2 == null ? 0 : mList2.size();
            if (isRefresh) {
                // Replaces the adapter's rows on refresh; for load-more, only a non-empty list is
                // appended.
                mAdapter.setNewData(mList2);
                if (size == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                }
            } else {
                if (size > 0) {
                    mAdapter.addData(mList2);
                }
            }
            // A page shorter than PAGE_SIZE (for example 7 of 10) marks the end; exactly 10 lets
            // load-more ask for the next page.
            if (size < PAGE_SIZE) {
                //第一页如果不够一页就不显示没有更多数据布局
                mAdapter.loadMoreEnd(isRefresh);
            } else {
                mAdapter.loadMoreComplete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
