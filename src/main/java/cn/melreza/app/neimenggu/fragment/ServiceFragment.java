/*
 * Shows the service menu as groups of items under a header, with a search box and pull-to-refresh;
 * tapped items go to JumpUtil. initView builds the list, registers for EventBus string events and
 * makes the first load, and initData wires the search controls. getServiceData picks the data
 * source from login state and the character stored in Hawk. Logged-out results are filtered at
 * once; logged-in results go through setMenuData, which first fetches a role code and filters
 * items by it. The keyword field holds the last accepted search and is reused by every reload,
 * whether from refresh, retry, events or clearing.
 */
package cn.melreza.app.neimenggu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.ServiceAdapter;
import cn.melreza.app.neimenggu.apireq.GetMenuDataReq;
import cn.melreza.app.neimenggu.apireq.GetRoleCodeReq;
import cn.melreza.app.neimenggu.jumptask.JumpUtil;
import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.model.MenuListBean;
import cn.melreza.app.neimenggu.model.ServiceBean;
import cn.melreza.app.neimenggu.pop.ChooseCharacterPop;
import cn.melreza.app.neimenggu.util.GetServiceDataUtil;

import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.view.ClearEditText;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    private SwipeRefreshLayout mRefersher;
    private RecyclerView mRvSer;
    private View mHeadView;
    private ServiceAdapter mServiceAdapter;
    private View mEmptyView;
    private TextView tvSearch;
    private ClearEditText etSearch;

    /**
     * Last accepted search term. It is null until a search or a clear sets it, and every reload
     * passes it on.
     */
    private String keyword;

    public ServiceFragment() {
    }


    /**
     * Returns a fragment whose arguments bundle is empty.
     */
    public static Fragment newInstance() {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        TextView tvCenter = (TextView) findViewById(R.id.tv_centertitle);
        tvCenter.setText(getActivity().getResources().getString(R.string.string_service_qhybfwpt));
        mRvSer = (RecyclerView) findViewById(R.id.rv_service);
        tvSearch = (TextView) findViewById(R.id.tv_service_search);
        etSearch = (ClearEditText) findViewById(R.id.et_service);
        mRvSer.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);
        mServiceAdapter = new ServiceAdapter(getActivity(), null);
        mHeadView = getLayoutInflater().inflate(R.layout.service_head, null);
        // The header is added before the adapter is attached, so it sits above all groups.
        mServiceAdapter.addHeaderView(mHeadView);
        mRvSer.setAdapter(mServiceAdapter);
        mServiceAdapter.setOnSerClickedListenenr(new ServiceAdapter.OnSerClickedListenenr() {
            @Override
            public void onSerClicked(MenuData mMenuData) {
                new JumpUtil().fliterJump(getActivity(), mMenuData);
            }
        });

        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        mEmptyView.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Set once here; the adapter shows it whenever the data becomes empty or null.
        mServiceAdapter.setEmptyView(mEmptyView);

        // The first load uses the keyword field, which is still null at this point.
        getServiceData(keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Every recognised event reloads with the current keyword. Logout and login first
        // overwrite the stored character, so the reload takes the matching branch in
        // getServiceData.
        if (event.equals("change_city")) {
            getServiceData(keyword);
        } else if (event.equals("change_rylx")) {
            getServiceData(keyword);
        } else if (event.equals("logout_suc_event")) {
            Hawk.put("HNYBLOGIN_CHARACTER", ChooseCharacterPop.DEFAULT_CBRY);
            getServiceData(keyword);
        } else if (event.equals("login_suc_event")) {
            //登录成功
            Hawk.put("HNYBLOGIN_CHARACTER", ChooseCharacterPop.DEFAULT_ALL);
            getServiceData(keyword);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvSearch.setOnClickListener(this);
        // Clearing the box resets the keyword to empty and reloads the unfiltered menu.
        etSearch.setClearListener(() -> {
            keyword = "";
            getServiceData(keyword);
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns false even after handling the search action, so the event is not
                // reported as consumed.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    toSearch();
                }
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        getServiceData(keyword);
    }

    /**
     * A logged-in user whose stored identity is "-1" gets the menu from GetServiceDataUtil, which
     * queries each of the user's identities with the keyword. Any other identity, or a logged-out
     * user, queries by identity, the "服务" category and the keyword.
     */
    private void getServiceData(String keyword) {
        if (UserController.isLogin()) {
            // When nothing is stored, this check falls back to DEFAULT_ALL, while the request in
            // the else branch falls back to DEFAULT_CBRY.
            if (Hawk.get("HNYBLOGIN_CHARACTER", ChooseCharacterPop.DEFAULT_ALL).getIdentity().equals("-1")) {
                // No failure callback is overridden here; only onGetDataOver stops the spinner.
                new GetServiceDataUtil() {

                    @Override
                    public void onGetDataOver(List<MenuListBean> mMenuList) {
                        mRefersher.setRefreshing(false);
                        // Non-empty results still wait for the role code in setMenuData before
                        // anything is shown.
                        if (mMenuList != null && mMenuList.size() > 0) {
                            //先获取人员类型
                            setMenuData(mMenuList);
                        } else {
                            mServiceAdapter.setNewData(null);
                            mRefersher.setRefreshing(false);
                        }
                    }
                }.getData(keyword);
            } else {
                new GetMenuDataReq() {
                    @Override
                    public void onGetMenuDataSuc(List<MenuListBean> mGroup) {
                        mRefersher.setRefreshing(false);
                        // A successful but empty result clears the list, like the failure path
                        // without a message.
                        if (mGroup != null && mGroup.size() > 0) {
                            //先获取人员类型
                            setMenuData(mGroup);
                        } else {
                            mServiceAdapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onGetMenuDataFail(String errorMsg) {
                        mRefersher.setRefreshing(false);
                        // A failure with a message only shows a toast and keeps the current list;
                        // without a message, the list is cleared and the empty view appears.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showLongToast(errorMsg);
                        } else {
                            mServiceAdapter.setNewData(null);
                        }

                    }
                }.getMenuData(Hawk.get("HNYBLOGIN_CHARACTER", ChooseCharacterPop.DEFAULT_CBRY).getIdentity(), "服务", keyword);
            }
        } else {
            //未登录
            new GetMenuDataReq() {
                @Override
                public void onGetMenuDataSuc(List<MenuListBean> mGroup) {
                    // Logged-out results skip the role lookup and are shown as soon as they
                    // arrive.
                    mRefersher.setRefreshing(false);
                    // Each group becomes one ServiceBean with its title and the kept items, and
                    // group order is preserved. A null or empty response yields an empty list,
                    // which shows the empty view.
                    List<ServiceBean> mServiceBeans = new ArrayList<>();
                    if (mGroup != null && mGroup.size() > 0) {
                        for (int i = 0; i < mGroup.size(); i++) {
                            List<MenuData> mMenuDataList = new ArrayList<>();
                            //去除远程查房
                            for (MenuData mmm : mGroup.get(i).getChildList()) {
                                // Items whose name contains "远程查房" are dropped for logged-out
                                // users.
                                if (!mmm.getItemName().contains("远程查房")) {
                                    mMenuDataList.add(mmm);
                                }
                            }
                            ServiceBean mServiceBean = new ServiceBean(mGroup.get(i).getMenuTypeName(), mMenuDataList);
                            mServiceBeans.add(mServiceBean);
                        }
                    }
                    mServiceAdapter.setNewData(mServiceBeans);
                }

                @Override
                public void onGetMenuDataFail(String errorMsg) {
                    mRefersher.setRefreshing(false);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showLongToast(errorMsg);
                    } else {
                        mServiceAdapter.setNewData(null);
                    }
                }
            }.getMenuData(Hawk.get("HNYBLOGIN_CHARACTER", ChooseCharacterPop.DEFAULT_CBRY).getIdentity(), "服务", keyword);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_service;
    }

    /**
     * 服务列表根据人员类型展示相应服务事项
     * 暂时根据人员类型过滤，未根据地区过滤
     */
    private void setMenuData(List<MenuListBean> mGroup) {
        // Filters asynchronously: nothing changes on screen until the role code arrives, and a
        // failed lookup leaves the previous list in place.
        new GetRoleCodeReq() {
            @Override
            public void onGetRoleCodeSuc(String roleCode) {
                List<ServiceBean> mServiceBeans = new ArrayList<>();
                if (mGroup != null && mGroup.size() > 0) {
                    for (int i = 0; i < mGroup.size(); i++) {
                        List<MenuData> mMenuDataList = new ArrayList<>();
                        //根据人员类型去除相应的服务事项
                        for (MenuData mmm : mGroup.get(i).getChildList()) {
                            // Example with children [A, "移动监督…", "远程查房…"]: an empty role code
                            // keeps [A], "IMS-H5-YDJH" keeps A and the "移动监督" item, and
                            // "IMS-H5-YCCF" keeps A and the "远程查房" item. Any other code keeps
                            // nothing, so the group shows with no items.
                            if (TextUtils.isEmpty(roleCode)) {
                                if (!mmm.getItemName().contains("移动监督") && !mmm.getItemName().contains("远程查房")) {
                                    mMenuDataList.add(mmm);
                                }
                            } else {
                                if (roleCode.equals("IMS-H5-YDJH")) {
                                    if (!mmm.getItemName().contains("远程查房")) {
                                        mMenuDataList.add(mmm);
                                    }
                                } else if (roleCode.equals("IMS-H5-YCCF")) {
                                    if (!mmm.getItemName().contains("移动监督")) {
                                        mMenuDataList.add(mmm);
                                    }
                                }
                            }
                        }
                        ServiceBean mServiceBean = new ServiceBean(mGroup.get(i).getMenuTypeName(), mMenuDataList);
                        mServiceBeans.add(mServiceBean);
                        // Called once per group with the growing list, so after the loop the
                        // adapter holds every group.
                        mServiceAdapter.setNewData(mServiceBeans);
                    }
                }
            }
            @Override
            public void onGetRoleCodeFail(String errorMsg) {
            }
        }.getRoleCode();

    }

    @Override
    protected void initOnceData() {

    }

    @Override
    public void onClick(View view) {
        // Only the search button is handled; other clicks fall through.
        switch(view.getId()){
            case R.id.tv_service_search:
                toSearch();
                break;
        }
    }

    private void toSearch(){
        // Trimmed input; a blank entry shows a toast and keeps the previous keyword and list.
        String keyword = etSearch.getText().toString().trim();
        if(TextUtils.isEmpty(keyword)){
            ToastUtils.showShortToast("请输入服务事项");
            return;
        }
        this.keyword = keyword;
        getServiceData(this.keyword);

    }
}
