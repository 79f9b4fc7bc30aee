/*
 * Shows one category of messages as a list paged 10 at a time, with pull-to-refresh and load-more.
 * onRefresh resets to page 1 and runs on every onResume, on the login event and from the empty
 * view's retry, while load-more asks for the next page. getMsgList only stops the spinner when
 * signed out. Otherwise it sends MessageCenterReq with the page and type, and its callbacks
 * replace the list for page 1 or append later pages. The shared page counter steps back when a
 * later page fails.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.MessageCenterNewAdapter;
import cn.melreza.app.neimenggu.apireq.MessageCenterReq;
import cn.melreza.app.neimenggu.model.MessageBean;
import cn.melreza.app.neimenggu.ui.MessageCenterDetailActivity;

import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.user.UserController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Any int is accepted as type; TYPE_YWXX and TYPE_XTTZ are the values declared in this class.
     */
    public static Fragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // type is also kept in the arguments bundle, so a fragment recreated by the system
        // restores it in initView.
        fragment.type = type;
        return fragment;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_message_list;
    }

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private MessageCenterNewAdapter mAdapter;
    /**
     * Defaults to 1, the TYPE_YWXX value, when neither newInstance nor the arguments supply one.
     */
    int type = 1;
    public static final int TYPE_YWXX = 1;
    public static final int TYPE_XTTZ = 2;



    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, for example on coming back from the detail screen.
        onRefresh();
    }

    private SwipeRefreshLayout mRefersher;
    private List<MessageBean.ListBean> msgLists = new ArrayList<>();

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Keeps the current field value when the key is absent.
            type = getArguments().getInt("type", type);
        }
        EventBus.getDefault().register(this);
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);

        initRecyler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if(event.equals("login_suc_event")){
            onRefresh();
        }else if(event.equals("logout_suc_event")){
             // Logout empties the list locally without a request.
             mAdapter.setNewData(null);
        }
    }


    private void initRecyler() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_msg);

        mAdapter = new MessageCenterNewAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request. A failed page rolls the number back, so a
            // retry asks for the same page.
            getMsgList(++page, 10);
        });

        // The item is stamped with this fragment's type before the detail screen opens.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MessageBean.ListBean pos_data = mAdapter.getItem(i);
            pos_data.setType(type);
            MessageCenterDetailActivity.actionStart(getActivity(), pos_data);
        });
        // The adapter shows this view when its data is empty; its retry button runs a full
        // onRefresh.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        mEmptyView.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mAdapter.setEmptyView(mEmptyView);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initOnceData() {

    }


    @Override
    public void onRefresh() {
        // The counter is reset before the request, so the next load-more asks for page 2.
        page = 1;
        mRefersher.setRefreshing(true);
        //防止上拉刷新触发又来一次
        mAdapter.setEnableLoadMore(false);
        getMsgList(page, 10);
    }

    /**
     * Last page requested; onRefresh, load-more and the failure rollback all share it.
     */
    private int page = 1;

    private void getMsgList(int pageNum, int pageSize) {
        // Signed out: no request and no callback run, so the adapter keeps whatever load-more
        // state it had.
        if(!UserController.isLogin()){
            mRefersher.setRefreshing(false);
            return;
        }

        new MessageCenterReq() {
            @Override
            public void onMsgListSuc(List<MessageBean.ListBean> listBean) {
                mRefersher.setRefreshing(false);
                // A null or empty reply clears the list on page 1, which shows the empty view. On
                // a later page it marks the end of data, e.g. page 3 returning 0 items calls
                // loadMoreEnd.
                if(listBean!=null&&listBean.size()>0){
                    // pageNum is the value captured for this call, not the field, so a late reply
                    // acts on the page it asked for.
                    if (pageNum == 1) {
                        mAdapter.setNewData(listBean);
                    } else {
                        mAdapter.addData(listBean);
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    if(pageNum==1){
                        mAdapter.setNewData(null);
                    } else {
                       mAdapter.loadMoreEnd();
                    }

                }
            }

            @Override
            public void onMsgListFail(String errorMsg) {
                // Load-more is re-enabled here after a failed first page. After a successful page
                // 1, setNewData turns it back on.
                if (pageNum == 1) {
                    mAdapter.setNewData(null);
                    //开启上拉刷新
                    mAdapter.setEnableLoadMore(true);
                } else {
                    // The rollback applies only if no newer request has moved page. For example,
                    // page 3 fails while page is still 3, page drops to 2, and the next load-more
                    // asks for 3 again.
                    if (page == pageNum) {
                        page--;
                    }
                    mAdapter.loadMoreFail();
                }
                mRefersher.setRefreshing(false);
            }
        }.getMsgList(pageNum, pageSize, type);
    }


    /**
     * Pairs with the register call in initView, which runs each time the view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
