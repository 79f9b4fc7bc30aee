/*
 * Shows a pull-to-refresh list of messages. initView finds its views by id in the layout named by
 * setLayoutResouceId, builds ten SysMsgBean items in memory and hands them to SysMsgAdapter. A
 * refresh gesture only hides the spinner again, so the list keeps the items built at setup.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.SysMsgAdapter;
import cn.melreza.app.neimenggu.decoration.LInearSpacesItemDecoration;
import cn.melreza.app.neimenggu.model.SysMsgBean;

import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mRefersher;
    private RecyclerView mRvSysMsg;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null Bundle for this
     * fragment.
     */
    public static Fragment newInstance(){
        SystemMsgFragment fragment = new SystemMsgFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_sys_msg;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initOnceData() {

    }

    @Override
    protected void initView(View view) {
        mRefersher = (SwipeRefreshLayout)findViewById(R.id.swipe);
        // setColorSchemeColors takes resolved colour ints rather than resource ids, so the primary
        // colour is looked up through getResources() first.
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);

        mRvSysMsg = (RecyclerView)findViewById(R.id.rv_sysmsg);
        mRvSysMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<SysMsgBean> list = new ArrayList<>();
        // Items alternate by index. An even i gives type 0 and the text "类型0"+i, so i=4 gives
        // "类型04". An odd i gives type 1, so i=3 gives "类型13".
        for(int i = 0; i < 10; i++){
            if(i % 2 == 0){
                list.add(new SysMsgBean(0,"类型0"+i));
            }else{
                list.add(new SysMsgBean(1,"类型1"+i));
            }
        }
        mRvSysMsg.addItemDecoration(new LInearSpacesItemDecoration(32));
        mRvSysMsg.setAdapter(new SysMsgAdapter(list));
    }

    @Override
    public void onRefresh() {
        // Ends the refreshing state at once without reloading anything, so the adapter keeps the
        // list set in initView.
        mRefersher.setRefreshing(false);
    }
}
