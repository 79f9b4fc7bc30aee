/*
 * Shows a fixed list of ten generated strings in a RecyclerView with spacing between rows, inside
 * a pull-to-refresh container. Nothing is fetched: the list is built once in initView, and a pull
 * only stops the spinner.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.BusMsgAdapter;
import cn.melreza.app.neimenggu.decoration.LInearSpacesItemDecoration;

import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BusinesssMsgFragment extends  BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView mRvBusMsg;
    private SwipeRefreshLayout mRefersher;


    /**
     * Creates the fragment with an empty arguments Bundle; it takes no parameters.
     */
    public static Fragment newInstance() {
        BusinesssMsgFragment fragment = new BusinesssMsgFragment();
        Bundle args = new Bundle();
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
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor( R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);

        mRvBusMsg = (RecyclerView) findViewById(R.id.rv_sysmsg);
        mRvBusMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Builds the strings "sddf0" through "sddf9" once; refresh never rebuilds or reloads them.
        List<String> mData = new ArrayList<>();
        for (int i =0;i<10;i++){
            mData.add("sddf"+i);
        }
        BusMsgAdapter mAdapter = new BusMsgAdapter(mData);
        // LInearSpacesItemDecoration receives 32 as its spacing argument, in whatever unit that
        // class applies.
        mRvBusMsg.addItemDecoration(new LInearSpacesItemDecoration(32));
        mRvBusMsg.setAdapter(mAdapter);

    }


    //---SwipeRefreshLayout.OnRefreshListener begin ---//
    @Override
    public void onRefresh() {
        // Refresh loads nothing. This call only clears the spinner that the swipe gesture started,
        // which would otherwise keep spinning.
        mRefersher.setRefreshing(false);
    }

}
