/*
 * Shows one paged list of records of type bjType, with pull-to-refresh, load-more, an empty view
 * with retry, and a revoke action per row. onRefresh resets page to 1 and load-more advances it.
 * getBjList's callbacks replace the adapter data for page 1 and append it for later pages. A
 * confirmed revoke goes through RollBackBJReq and, on success, posts "changebjlx" on the default
 * EventBus; this fragment answers that event by refreshing, from its registration in initView
 * until onDestroy.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.BanJianAdapter;
import cn.melreza.app.neimenggu.apireq.GetMybjReq;
import cn.melreza.app.neimenggu.apireq.RollBackBJReq;
import cn.melreza.app.neimenggu.model.WdbjBean;
import cn.melreza.app.neimenggu.util.PopDialogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BanJianFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The list type sent with every GetMybjReq.getBj call.
     */
    private int bjType;
    private RecyclerView mRvSysMsg;
    private BanJianAdapter mAdapter;
    /**
     * The last page requested. Page 1 replaces the list, while higher pages append to it.
     */
    private int page = 1;
    private SwipeRefreshLayout mRefersher;
    private int pageSize = 10;
    /**
     * Shown by the adapter whenever its data is empty, for example after a first page with no rows
     * or a failed refresh.
     */
    private View mEmptyView;

    public static Fragment newInstance(int bjType) {
        BanJianFragment fragment = new BanJianFragment();
        Bundle args = new Bundle();
        args.putInt("bjType", bjType);
        // The field is set directly in addition to the arguments, and initView reads the
        // arguments back, so bjType is restored after the system recreates the fragment.
        fragment.bjType = bjType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_sys_msg;
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    @Override
    protected void initOnceData() {

    }

    @Override
    protected void initView(View view) {
        // A stored argument overrides the field; the field's own value is used only as the default
        // when the key is missing.
        if (getArguments() != null) {
            bjType = getArguments().getInt("bjType", bjType);
        }
        EventBus.getDefault().register(this);
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);
        // initRecycler has to run before onRefresh, because onRefresh calls
        // mAdapter.setEnableLoadMore and getBjList and would otherwise hit a null adapter.
        initRecycler();
        onRefresh();
    }

    private void initRecycler() {
        mRvSysMsg = (RecyclerView) findViewById(R.id.rv_sysmsg);
        mRvSysMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BanJianAdapter();
        mRvSysMsg.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the revoke button is handled; clicks on other child views do nothing.
                switch (view.getId()) {
                    case R.id.tv_revoke:
                        // The item is looked up by position when the user clicks, so a refresh
                        // before the confirm does not change which record is taken.
                        final WdbjBean.ListBean bean = mAdapter.getItem(position);
                        PopDialogUtil.showConfirmCusDialog(getContext(), "", "是否撤销当前业务？", "确认", "取消",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // bizData is parsed only to read psnNo. When the bean or
                                        // the parsed object is null, no request is sent and no
                                        // loading indicator appears.
                                        if (bean != null) {
                                            com.alibaba.fastjson.JSONObject paramsObj = JSON.parseObject(bean.getBizData());
                                            if (paramsObj != null) {
                                                showLoading();
                                                RollBackBJReq rollBackBJReq = new RollBackBJReq() {
                                                    @Override
                                                    public void rollBackBJReqReqSuc() {
                                                        dismissLoading();
                                                        ToastUtils.showShortToast("撤销成功");
                                                        // Each subscribed BanJianFragment, this one
                                                        // included, reloads from page 1 on this string
                                                        // through onMessageEvent.
                                                        EventBus.getDefault().post("changebjlx");
                                                    }

                                                    @Override
                                                    public void rollBackBJReqReqFail(String errorMsg) {
                                                        dismissLoading();
                                                        ToastUtils.showShortToast(errorMsg);
                                                    }
                                                };

                                                // logId comes from the row itself and psnNo from its
                                                // parsed bizData; a missing psnNo key is sent as
                                                // null.
                                                rollBackBJReq.rollBackBJReqReq(bean.getLogId(), paramsObj.getString("psnNo"));
                                            }
                                        }
                                    }
                                }, null);
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request and rolled back on failure, so a retried
                // load-more asks for the same page.
                getBjList(++page, pageSize);
            }
        });
        // Inflated with no parent so the adapter can attach it as its empty view. Its retry button
        // runs a full refresh.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        mEmptyView.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mAdapter.setEmptyView(mEmptyView);
    }

    /**
     * pageNum is captured per request, so the callback still knows whether it answered a refresh
     * or a load-more after page has moved on.
     */
    private void getBjList(final int pageNum, final int pageSize) {
        GetMybjReq sysMessageReq = new GetMybjReq() {
            @Override
            public void onGetBjListSuc(WdbjBean msgInfoBean) {
                mRefersher.setRefreshing(false);
                dismissLoading();
                List<WdbjBean.ListBean> data = msgInfoBean.getList();
                // For example, a refresh returning 10 rows replaces the list, page 2 returning 4
                // rows is appended, and page 3 returning none calls loadMoreEnd, which stops
                // further load-more requests.
                if (data != null && data.size() > 0) {
                    if (pageNum == 1) {
                        //清空原有数据，再增加新数据
                        mAdapter.setNewData(data);
                    } else {
                        //加载更多
                        mAdapter.addData(data);
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    if (pageNum == 1) {
                        // An empty first page clears the list, which brings up mEmptyView.
                        mAdapter.setNewData(null);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onGetBjListFail(String errorMsg) {
                if (pageNum == 1) {
                    mAdapter.setNewData(null);
                    // Turns load-more back on after a failed first page, undoing the disable done
                    // in onRefresh.
                    mAdapter.setEnableLoadMore(true);
                } else {
                    // The rollback applies only if no newer request has moved page. A failed page
                    // 3 with page still at 3 sets it to 2, so the next load-more asks for page 3
                    // again. After an intervening refresh, page stays at 1.
                    if (page == pageNum) {
                        page--;
                    }
                    mAdapter.loadMoreFail();
                }
                mRefersher.setRefreshing(false);
                dismissLoading();
                ToastUtils.showShortToast(errorMsg);
            }
        };

        sysMessageReq.getBj(pageNum, bjType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because onRefresh touches views; strings other than
     * "changebjlx" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (msg.equals("changebjlx")) {
            onRefresh();
        }
    }

    //---SwipeRefreshLayout.OnRefreshListener begin ---//
    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 loads so that a load-more request cannot overlap
        // the refresh; the failure path switches it back on.
        page = 1;
        mRefersher.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        getBjList(page, pageSize);
    }
}
