/*
 * Shows one category's news as a paged list with pull-to-refresh, and opens a tapped item in a web
 * view, a detail screen or a toast, depending on what the item carries. initData builds the views
 * and adapter, then starts the first load. Pull-down, the empty view's retry button and the
 * adapter's load-more callback all call loadData. loadData checks the network, resets page on
 * refresh and requests the current type and page. A successful response goes to setData, which
 * advances page and tells the adapter whether more pages follow.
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
import cn.melreza.app.neimenggu.apireq.GetNewsReq;
import cn.melreza.app.neimenggu.model.NewsBean;
import cn.melreza.app.neimenggu.ui.NewsDetailActivity;
import cn.melreza.app.neimenggu.util.StartWebviewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

public class NewsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mRefersher;
    private RecyclerView mRvNews;
    private NewsListAdapter mAdapter;
    private View mEmptyView;
    /**
     * Cursor naming the page to request next, starting at 1. loadData resets it on refresh, and
     * setData increments it after each successful response.
     */
    public int page = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    public int PAGE_SIZE = 10;
    /**
     * Category id sent with every request. It comes from the one-argument constructor and is
     * re-read from the arguments in initData.
     */
    public String mCurType;

    public NewsListFragment() {
    }

    /**
     * Puts the type id in the arguments as well as the field, so a copy rebuilt through the
     * no-argument constructor still finds it in initData.
     */
    public NewsListFragment(String typeId) {
        mCurType = typeId;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        setArguments(args);
    }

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
        if (getArguments() != null) {
            // Keeps the current field value when the bundle has no "typeId" key.
            mCurType = getArguments().getString("typeId", mCurType);
        }
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);
        mRvNews = (RecyclerView) findViewById(R.id.rv_news_list);
        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows; rows only arrive through setData.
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
                // A jump URL takes priority over inline content: an item with both opens the web
                // view, and an item with only content opens the detail screen.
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

        // Inflated once and handed to the adapter when a first page comes back empty or fails
        // without a message. Its retry button reloads from page 1.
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
            // Load-more gets a failure signal; the short delay hands it to the adapter after the
            // current load-more callback has returned, not inside it. A refresh stops its spinner.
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
            // A refresh always restarts at page 1, so after three loaded pages it requests page 1
            // again, and setData replaces the rows instead of appending.
            page = 1;
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }

        new GetNewsReq() {
            @Override
            public void onGetNewsDataSuc(NewsBean mNewsBean) {
                try {
                    // Derived from page rather than the outer flag. page is still 1 here only when
                    // this response answers a first-page request, because setData increments it on
                    // each success.
                    boolean isRefresh = page == 1;

                    // A missing body on the first page shows the empty view, and the refresh state
                    // is still restored below.
                    if (isRefresh && mNewsBean == null) {
                        mAdapter.setEmptyView(mEmptyView);
                    } else {
                        setData(mNewsBean.getList(), isRefresh);
                    }
                    if (isRefresh) {
                        mAdapter.setEnableLoadMore(true);
                        mRefersher.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetNewsDataFail(String errorMsg) {
                // Uses the flag captured when the request was made, unlike the success path.
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                    mRefersher.setRefreshing(false);
                } else {
                    mAdapter.loadMoreFail();
                }
                // An empty message shows the empty view; a non-empty message is not shown to the
                // user here.
                if (TextUtils.isEmpty(errorMsg)) {
                    mAdapter.setEmptyView(mEmptyView);
                }

            }
        }.getNews(mCurType, page);


    }

    private void setData(List<NewsBean.ListBean> mList2, boolean isRefresh) {
        try {
            // Incremented before the list is checked, so even an empty page moves the cursor. With
            // PAGE_SIZE 10, page 1 returns 10 rows, page becomes 2 and load-more stays open. Page
            // 2 then returns 4 rows, page becomes 3 and load-more ends.
            page ++;
            final int size = mList2 == null ? 0 : mList2.size();
            if (isRefresh) {
                // Replaces every row on refresh. Load-more appends instead, and only when rows
                // arrived.
                mAdapter.setNewData(mList2);
                if (size == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                }
            } else {
                if (size > 0) {
                    mAdapter.addData(mList2);
                }
            }
            // Any short page, including an empty one, closes load-more; a full page leaves it open
            // for the next request.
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
