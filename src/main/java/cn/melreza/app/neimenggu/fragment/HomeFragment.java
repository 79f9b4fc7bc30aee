/*
 * Builds the home screen as one long list whose single header view carries every section: main
 * banner, service menu grid, news marquee, timed picture banner, hot queries, medical and
 * convenience grids, and suggested items. initView inflates that header and wires its adapters;
 * initData, pull-to-refresh and the city, login and logout EventBus strings all call getHomeData,
 * which fires independent network requests whose callbacks fill or hide each section. Sections are
 * shown only when their data is non-empty. Taps are routed through JumpUtil, a web view, or the
 * card-opening flow, with a login check in front of account-bound targets.
 */
package cn.melreza.app.neimenggu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.BsznAdapter;
import cn.melreza.app.neimenggu.adapter.HomeAdapter;
import cn.melreza.app.neimenggu.adapter.HomeBannerAdapter;
import cn.melreza.app.neimenggu.adapter.HomeHotSearchAdapter;
import cn.melreza.app.neimenggu.adapter.HomeMenuAdapter;
import cn.melreza.app.neimenggu.adapter.JyAdapter;
import cn.melreza.app.neimenggu.adapter.MarqueeViewAdapter;
import cn.melreza.app.neimenggu.adapter.PreciseAdapter;
import cn.melreza.app.neimenggu.apireq.GetHomeBannerReq;
import cn.melreza.app.neimenggu.apireq.GetMenuDataReq;
import cn.melreza.app.neimenggu.apireq.GetPreciseDataReq;
import cn.melreza.app.neimenggu.apireq.GetPreciseImgReq;
import cn.melreza.app.neimenggu.apireq.HomeInfomationReq;
import cn.melreza.app.neimenggu.decoration.GridSpacingItemDecoration;
import cn.melreza.app.neimenggu.decoration.NoScrollerGridLayoutManager;
import cn.melreza.app.neimenggu.decoration.NoScrollerLinearLayoutManager;
import cn.melreza.app.neimenggu.jumptask.JumpUtil;
import cn.melreza.app.neimenggu.model.BannerDataBean;
import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.model.MenuListBean;
import cn.melreza.app.neimenggu.model.NewsBean;
import cn.melreza.app.neimenggu.model.PreciseBean;
import cn.melreza.app.neimenggu.model.PreciseImgBean;
import cn.melreza.app.neimenggu.ui.ChooseCityActivity;
import cn.melreza.app.neimenggu.ui.MainActivity;
import cn.melreza.app.neimenggu.ui.MessageCenterActivity;
import cn.melreza.app.neimenggu.ui.NewsDetailActivity;
import cn.melreza.app.neimenggu.util.AnimaUtil;
import cn.melreza.app.neimenggu.util.GlideImageLoader;
import cn.melreza.app.neimenggu.util.Jump2LoginUtil;
import cn.melreza.app.neimenggu.util.OpenYssCardUtil;
import cn.melreza.app.neimenggu.util.StartWebviewUtil;
import cn.melreza.app.neimenggu.views.marqueeview.XMarqueeView;

import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the city picker; onClick passes the same value, 100, as a literal.
     */
    public static final int CHOOSE_CITY = 100;
    /**
     * Outer list; its adapter holds no items of its own here, only mHeadView as a header, so every
     * section scrolls together.
     */
    private RecyclerView mRvHome;
    /**
     * Inflated once by initHead; all section views below are looked up inside it, not in the
     * fragment root.
     */
    private View mHeadView;
    private LinearLayout mLlXwdt, mLlMenu, mLlHotContainer;
    private LinearLayout mLLBsznContainer;
    private RecyclerView mRvBszn;
    private BsznAdapter mBsznAdapter;
    private TextView mTvCity;
    private LinearLayout mLlHotType3, mLlHotType2;
    /**
     * Refresh spinner; turned on by getHomeData and turned off only by the menu request's
     * callbacks.
     */
    private SwipeRefreshLayout mRefersher;
    private HomeMenuAdapter mMenuAdapter;
    private RecyclerView mRvMenu;
    private MarqueeViewAdapter marqueeViewAdapter;
    private XMarqueeView mMarqueeView;
    private Banner mBanner,mDTBanner;
    private ImageView mIvBg;
    private LinearLayout mLLPreciese;
    private RecyclerView mRvPrecise;
    private PreciseAdapter mPreciseAdapter;
    private RecyclerView mRvJy;
    private LinearLayout mLLJy;
    private JyAdapter mJyAdapter;
    private Dialog languageDialog;
    private RecyclerView rv_hot_search;
    private HomeHotSearchAdapter hotSearchAdapter;
    /**
     * Spun by AnimaUtil while the suggestion request runs and cleared on either of its outcomes.
     */
    private ImageView mIvPrRefresh;



    /**
     * Attaches an empty argument Bundle, so initData always receives a non-null one from this
     * factory.
     */
    public static Fragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initOnceData() {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // Registered here and unregistered in onDestroy; between the two, onMessageEvent receives
        // String events on the main thread.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getActivity().getResources().getString(R.string.string_service_qhybfwpt));
        //初始化ＲｅｃｙｃｌｅＶｉｅｗ
        mRvHome = (RecyclerView) findViewById(R.id.rv_home);
        // Plain vertical layout; the inner grids use the NoScroller managers, which leaves
        // scrolling to this outer list.
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化下拉刷新
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);

        // Has to run before addHeaderView, because initHead is what creates mHeadView and every
        // section view inside it.
        initHead();
        HomeAdapter homeAdapter = new HomeAdapter();
        homeAdapter.addHeaderView(mHeadView);
        mRvHome.setAdapter(homeAdapter);

        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvCity.setOnClickListener(this);
        findViewById(R.id.iv_msg).setOnClickListener(this);
        findViewById(R.id.iv_connect).setOnClickListener(this);
        findViewById(R.id.ivOlder).setOnClickListener(this);

    }

    /**
     * Inflates the header without a parent and prepares each section in turn; the sections only
     * get data later, when getHomeData's callbacks run.
     */
    private void initHead() {
        mHeadView = getLayoutInflater().inflate(R.layout.home_head, null);
        //初始化Banner
        initBanner();
        //ｍｅｎｕ
        initMenu();
        //初始化轮播
        initMarquee();
        // 初始化定时图片轮换
        initDtBanner();
        //初始化热点查询
        initHot();
        //初始化就医
        initJy();
        //初始化便民服务
        initBianmin();
        // 初始化可能感兴趣的需求
        initPreciese();

    }

    /**
     * Sets up the suggestion list; items are loaded by getPrecise, which also decides whether the
     * whole ll_precise block is visible.
     */
    private void initPreciese() {
        mLLPreciese = (LinearLayout) mHeadView.findViewById(R.id.ll_precise);
        mRvPrecise = (RecyclerView) mHeadView.findViewById(R.id.rv_pr);
        mIvPrRefresh = (ImageView) mHeadView.findViewById(R.id.iv_refresh_pr);
        mRvPrecise.setLayoutManager(new NoScrollerLinearLayoutManager(getActivity()));
        mPreciseAdapter = new PreciseAdapter(getActivity());
        mPreciseAdapter.setmOnOPreciseClickedListenner(new PreciseAdapter.OnOPreciseClickedListenner() {

            @Override
            public void onPreciseClicked(PreciseBean item) {
                // A jump URL takes priority; without one, the item's text is shown as a news
                // detail, and with neither a toast is shown.
                if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    StartWebviewUtil.startWebview(getActivity(), getString(R.string.string_service_qhybfwpt), item.getJumpUrl());
                } else {
                    if (!TextUtils.isEmpty(item.getCont())) {
                        // Copies time, content, source and title into a NewsBean.ListBean so
                        // NewsDetailActivity can show a suggestion the same way it shows a news
                        // item.
                        NewsBean.ListBean listBean = new NewsBean.ListBean();
                        listBean.setPreciseTime(item.getRlsTime());
                        listBean.setCont(item.getCont());
                        listBean.setContSouc(item.getContSouc());
                        listBean.setTtl(item.getTtl());
                        NewsDetailActivity.actionStart(getActivity(), listBean);
                    } else {
                        ToastUtils.showLongToast("暂无详情");
                    }
                }
            }
        });
        mRvPrecise.setAdapter(mPreciseAdapter);
        // The refresh row sends its click to onClick, which has an empty branch for rl_refresh.
        mHeadView.findViewById(R.id.rl_refresh).setOnClickListener(this);
    }

    private void initJy() {
        mLLJy = (LinearLayout) mHeadView.findViewById(R.id.ll_jy);
        mRvJy = (RecyclerView) mHeadView.findViewById(R.id.rv_jy);
        // Two columns with 6 spacing units between cells and no outer edge spacing, going by the
        // false flag passed to GridSpacingItemDecoration.
        mRvJy.setLayoutManager(new NoScrollerGridLayoutManager(getActivity(), 2));
        mRvJy.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 2, 6, false));
        // Starts with no data; showJy supplies the list once the menu request returns.
        mJyAdapter = new JyAdapter(getActivity(), null);
        mJyAdapter.setOnSubItemClickedListenner(new JyAdapter.OnSubItemClickedListenner() {
            @Override
            public void onItemCLicked(MenuData item) {
                JumpUtil jumpUtil = new JumpUtil();
                jumpUtil.fliterJump(getActivity(), item);
            }
        });
        mRvJy.setAdapter(mJyAdapter);

    }

    private void initDtBanner() {
        mDTBanner = (Banner) mHeadView.findViewById(R.id.banner_xwdt);
        // Stays hidden until showDtBanner receives at least one item, so a failed or empty request
        // leaves no blank space.
        mDTBanner.setVisibility(View.GONE);


    }

    private void initBianmin() {
        mLLBsznContainer = (LinearLayout) mHeadView.findViewById(R.id.ll_bszn);
        mRvBszn = (RecyclerView) mHeadView.findViewById(R.id.rv_bszn);
        // Four-column grid that scrolls with the outer list; click targets go through JumpUtil the
        // same way as the other menu grids.
        mRvBszn.setLayoutManager(new NoScrollerGridLayoutManager(getActivity(), 4));
        mBsznAdapter = new BsznAdapter(getActivity(), null);
        mRvBszn.setAdapter(mBsznAdapter);
        mBsznAdapter.setOnBsznClickListenner(new BsznAdapter.OnBsznClickListenner() {
            @Override
            public void onBsznClicked(MenuData item) {
                JumpUtil jumpUtil = new JumpUtil();
                jumpUtil.fliterJump(getActivity(), item);
            }
        });
    }

    private void initHot() {
        mLlHotContainer = (LinearLayout) mHeadView.findViewById(R.id.ll_hot);
        rv_hot_search = mHeadView.findViewById(R.id.rv_hot_search);
        // Standard three-column grid manager, unlike the NoScroller managers used by the other
        // sections.
        rv_hot_search.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hotSearchAdapter = new HomeHotSearchAdapter(null);
        rv_hot_search.setAdapter(hotSearchAdapter);

        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            JumpUtil jumpUtil = new JumpUtil();
            // Looks the item up by adapter position at tap time, so it follows whatever list
            // showHot last set.
            jumpUtil.fliterJump(getActivity(), hotSearchAdapter.getItem(position));
        });

    }

    private void initMenu() {
        mLlMenu = (LinearLayout) mHeadView.findViewById(R.id.ll_menu);
        mRvMenu = (RecyclerView) mHeadView.findViewById(R.id.rv_menu);
        mRvMenu.setLayoutManager(new NoScrollerGridLayoutManager(getActivity(), 4));
        // Four columns with 11 spacing units; showMenu adds one trailing entry, so the cell count
        // is the server count plus one.
        mRvMenu.addItemDecoration(new GridSpacingItemDecoration(getActivity(),4, 11,false));
        mMenuAdapter = new HomeMenuAdapter(getActivity(), null);
        mMenuAdapter.setOnSubItemClickedListenner(new HomeMenuAdapter.OnSubItemClickedListenner() {
            @Override
            public void onSerClicked(MenuData item) {
                JumpUtil jumpUtil = new JumpUtil();
                jumpUtil.fliterJump(getActivity(), item);
            }

            // Casts the host to MainActivity, so this fragment can only be hosted there; tab 1 is
            // where the full menu lives.
            @Override
            public void onMoreClicked() {
                ((MainActivity) getActivity()).changeMainTab(1);
            }
        });
        mRvMenu.setAdapter(mMenuAdapter);
    }

    private void initMarquee() {
        mMarqueeView = (XMarqueeView) mHeadView.findViewById(R.id.marqueen);
        mLlXwdt = (LinearLayout) mHeadView.findViewById(R.id.ll_xwdt);
        // This listener replaces the fragment's own onClick for ll_xwdt, so the tap switches to
        // tab 3 with no login check.
        mLlXwdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before the tab switch so that subscribers already have the event when tab
                // 3 becomes visible.
                EventBus.getDefault().post("change2ywxx");
                ((MainActivity) getActivity()).changeMainTab(3);
            }
        });
    }

    private void initBanner() {
        // mIvBg is the placeholder shown until showBanner runs; only a successful banner request
        // swaps the two.
        mBanner = (Banner) mHeadView.findViewById(R.id.iv_banner);
        mIvBg = (ImageView) mHeadView.findViewById(R.id.iv_default);

    }

    @Override
    protected void initData(Bundle arguments) {
        // Relies on initView having already set mRefersher, because getHomeData turns the spinner
        // on right away.
        getHomeData();
    }

    /**
     * Starts three requests with no ordering between them; each callback updates only its own
     * sections, so they may finish in any order.
     */
    private void getHomeData() {
        mRefersher.setRefreshing(true);
        // The only request that clears the spinner, so banner and marquee requests may still be
        // pending after it stops.
        getMenuData();
        // Asks for page 1 with 5 items, which the marquee shows as rolling notices.
        getInfomation(1, 5);
        getBannerData();
    }

    /**
     * Asks for the home menu tree with "-1", the home-page label and an empty third argument; the
     * reply is one MenuListBean per category.
     */
    private void getMenuData() {
        new GetMenuDataReq() {
            @Override
            public void onGetMenuDataSuc(List<MenuListBean> data) {
                mRefersher.setRefreshing(false);
                // A null or empty reply changes nothing, so sections keep whatever they showed
                // before.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        String menuTypeName = data.get(i).getMenuTypeName();
                        List<MenuData> listMd = data.get(i).getChildList();
                        // Each category is matched by its exact title against four fixed titles;
                        // categories with any other title are skipped, and a repeated title makes
                        // the later list replace the earlier one.
                        if (menuTypeName.equals("业务办理")) {
                            showMenu(listMd);
                        } else if (menuTypeName.equals("热点查询")) {
                            showHot(listMd);
                        } else if (menuTypeName.equals("就医服务")) {
                            showJy(listMd);
                        } else if (menuTypeName.equals("便民服务")) {
                            showBianMin(listMd);
                        }
                    }
                }
            }

            @Override
            public void onGetMenuDataFail(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
                mRefersher.setRefreshing(false);
            }
        }.getMenuData("-1", "首页", "");
    }

    /**
     * Loads suggestions only for a logged-in user; otherwise the block is hidden without any
     * request.
     */
    private void getPrecise() {
        if (UserController.isLogin()) {
            AnimaUtil.startAni(getActivity(), mIvPrRefresh);
            new GetPreciseDataReq() {
                @Override
                public void onGetPrecisesDataSuc(List<PreciseBean> data) {
                    AnimaUtil.clearAni(mIvPrRefresh);
                    if (data != null && data.size() > 0) {
                        // Shuffles the reply in place, so each load picks a different set; for
                        // example, 7 items are shuffled and the first 3 are then kept.
                        Collections.shuffle(data);
                        mLLPreciese.setVisibility(View.VISIBLE);
                        // 只展示三个
                        try {
                            final List<PreciseBean> finalBeans;
                            if (data.size() > 3) {
                                // subList is a view of the shuffled list, so the three shown items
                                // are the same objects the image loop edits.
                                finalBeans = data.subList(0, 3);
                            } else {
                                finalBeans = data;
                            }
                            // The second request fetches one image per content type; the adapter
                            // gets the items only after it answers, on success or failure.
                            new GetPreciseImgReq() {
                                @Override
                                public void onGetPimgSuc(List<PreciseImgBean> data_img) {
                                    for (int i = 0; i < finalBeans.size(); i++) {
                                        for (int j = 0; j < data_img.size(); j++) {
                                            PreciseBean preciseBean = finalBeans.get(i);
                                            PreciseImgBean preciseImgBean = data_img.get(j);
                                            // Every image is compared with every kept item; if two
                                            // images share a type name, the later one in data_img
                                            // wins.
                                            if (preciseBean.getContTypeName().equals(preciseImgBean.getContTypeName())) {
                                                preciseBean.setImgUrl(preciseImgBean.getMobileImgUrl());
                                            }
                                        }
                                    }

                                    mPreciseAdapter.setNewData(finalBeans);

                                }

                                @Override
                                public void onGetPimgFail(String errorMsg) {
                                    // On image failure the same three items are still shown, just
                                    // without image URLs.
                                    mPreciseAdapter.setNewData(finalBeans);
                                }
                            }.getImg();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Hides the section and empties the adapter so no old suggestions remain
                        // for the next time it is shown.
                        mLLPreciese.setVisibility(View.GONE);
                        mPreciseAdapter.setNewData(null);
                    }
                }

                @Override
                public void onGetPrecisesDataFail(String errorMsg) {
                    AnimaUtil.clearAni(mIvPrRefresh);
                    mLLPreciese.setVisibility(View.GONE);
                    mPreciseAdapter.setNewData(null);
                }
            }.getPrecise();
        } else {
            mLLPreciese.setVisibility(View.GONE);
        }
    }

    /**
     * Both calls use GetHomeBannerReq; argument 0 fills the main banner and argument 1 the timed
     * banner.
     */
    private void getBannerData() {
        // 首页轮播
        new GetHomeBannerReq() {
            @Override
            public void onGetMenuDataSuc(List<BannerDataBean> data) {
                showBanner(data);
            }

            // Failure is ignored, so the default image stays visible and mBanner keeps its
            // previous state.
            @Override
            public void onGetMenuDataFail(String errorMsg) {

            }
        }.getHomeBanner(0);

        // 动态图标
        new GetHomeBannerReq() {
            @Override
            public void onGetMenuDataSuc(List<BannerDataBean> data) {
                showDtBanner(data);
            }

            @Override
            public void onGetMenuDataFail(String errorMsg) {

            }
        }.getHomeBanner(1);

    }

    /**
     * Visibility follows the list: a non-empty list shows the section and replaces the adapter
     * data, an empty or null one hides it and leaves the old data in the adapter.
     */
    private void showJy(List<MenuData> listMd) {
        if (listMd != null && listMd.size() > 0) {
            mLLJy.setVisibility(View.VISIBLE);
            mJyAdapter.setNewData(listMd);
        } else {
            mLLJy.setVisibility(View.GONE);
        }
    }

    private void showDtBanner(List<BannerDataBean> data) {
        if (data != null && data.size() > 0) {
            mDTBanner.setVisibility(View.VISIBLE);
            // GlideImageLoader here is built from the banner beans and serves as the banner's
            // adapter.
            GlideImageLoader bannerAdapter = new GlideImageLoader(data);
            // Bound to this fragment's lifecycle, while the main banner is bound to the activity's
            // lifecycle.
            mDTBanner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));
            mDTBanner.setOnBannerListener(new OnBannerListener<BannerDataBean>() {
                @Override
                public void OnBannerClick(BannerDataBean data, int position) {
                    if (data != null && !TextUtils.isEmpty(data.getJumpUrl())) {
                        // One fixed path opens the card flow instead of a page; it needs login,
                        // and otherwise the user is sent to log in.
                        if ("/pages/user/homeEcview".equals(data.getJumpUrl())) {
                            if (UserController.isLogin()) {
                                // The loading view stays up until OpenYssCardUtil reports a
                                // status, whatever that status is.
                                showLoading();
                                OpenYssCardUtil openYssCardUtil = new OpenYssCardUtil() {
                                    @Override
                                    public void onYssCardActivedStatus(String errorReason, boolean isActivied) {
                                        dismissLoading();
                                    }
                                };
                                openYssCardUtil.startYssCard(getActivity());
                            } else {
                                ToastUtils.showShortToast(getString(R.string.string_loginfirst));
                                new Jump2LoginUtil().jump2Login(getActivity());
                            }

                        } else {
                            // Any other jump URL is wrapped in a bare MenuData with only the URL
                            // and permit type, so JumpUtil handles it like a menu tap.
                            MenuData menuData = new MenuData();
                            menuData.setAndroidUrl(data.getJumpUrl());
                            menuData.setPermitType(data.getPermitType());
                            JumpUtil jumpUtil = new JumpUtil();
                            jumpUtil.fliterJump(getActivity(), menuData);
                        }
                    }
                }
            });
        } else {
            mDTBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the marquee adapter only when the reply has entries; an empty reply or a failure
     * leaves the current notices running.
     */
    private void getInfomation(int pageNo, int pageSize) {
        //轮播公告消息
        new HomeInfomationReq() {
            @Override
            public void onInfomationSuc(NewsBean data) {
                List<NewsBean.ListBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    marqueeViewAdapter = new MarqueeViewAdapter(list);
                    mMarqueeView.setAdapter(marqueeViewAdapter);
                }
            }

            @Override
            public void onInfomationFail(String errorMsg) {

            }
        }.getInfomation(pageNo, pageSize);
    }

    /**
     * Unlike the other show methods, this hands even a null or empty list to the adapter before
     * choosing visibility.
     */
    private void showHot(List<MenuData> data) {
        hotSearchAdapter.setNewData(data);
        if (data != null && data.size() > 0) {
            mLlHotContainer.setVisibility(View.VISIBLE);
        } else {
            mLlHotContainer.setVisibility(View.GONE);
        }

    }

    private void showMenu(List<MenuData> data) {
        if (data != null && data.size() > 0) {
            mLlMenu.setVisibility(View.VISIBLE);

            // Adds to the server's own list before handing it over, so the adapter gets the server
            // items plus one empty MenuData at the end.
            data.add(new MenuData());
            mMenuAdapter.setNewData(data);
        } else {
            mLlMenu.setVisibility(View.GONE);
        }

    }

    private void showBianMin(List<MenuData> listMd) {
        if (listMd != null && listMd.size() > 0) {
            mLLBsznContainer.setVisibility(View.VISIBLE);
            mBsznAdapter.setNewData(listMd);
        } else {
            mLLBsznContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Always swaps the placeholder image for the banner, even when there is no data.
     */
    private void showBanner(List<BannerDataBean> data) {
        mBanner.setVisibility(View.VISIBLE);
        mIvBg.setVisibility(View.GONE);
        List<BannerDataBean> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        } else {
            BannerDataBean bannerDataBean = new BannerDataBean();
            list.add(bannerDataBean);
        }

        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(list);
        mBanner.setAdapter(bannerAdapter).addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(getActivity()));
        bannerAdapter.setOnBannerListener(new OnBannerListener<BannerDataBean>() {
            @Override
            public void OnBannerClick(BannerDataBean data, int position) {
                if (UserController.isLogin()) {
                    showLoading();
                    OpenYssCardUtil openYssCardUtil = new OpenYssCardUtil() {
                        @Override
                        public void onYssCardActivedStatus(String errorReason, boolean isActivied) {
                            dismissLoading();
                        }
                    };
                    openYssCardUtil.startYssCard(getActivity());

                } else {
                    ToastUtils.showShortToast(getString(R.string.string_loginfirst));
                    new Jump2LoginUtil().jump2Login(getActivity());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
            // The result is not read in this file; a new city comes back as the change_city event,
            // which reloads the page.
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.iv_msg) {
            if (UserController.isLogin()) {
                Intent intent_msg = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent_msg);
            } else {
                new Jump2LoginUtil().jump2Login(getActivity());
            }

        } else if (v.getId() == R.id.ll_xwdt) {
            if (UserController.isLogin()) {
                EventBus.getDefault().post("change2ywxx");
                ((MainActivity) getActivity()).changeMainTab(3);
            } else {
                new Jump2LoginUtil().jump2Login(getActivity());
            }
        } else if (v.getId() == R.id.iv_connect) {

        } else if (v.getId() == R.id.rl_refresh) {

        } else if (v.getId() == R.id.ivOlder) {
            if (UserController.isLogin()) {
                // Opens the elder-area web page at the URL held in Api.WEB_ZZZQ_URL, titled with a
                // fixed label.
                StartWebviewUtil.startWebview(getActivity(), "长者专区",Api.WEB_ZZZQ_URL);
            }else{
                new Jump2LoginUtil().jump2Login(getActivity());
            }
        }
    }


    /**
     * Runs on the main thread so that getHomeData can touch views directly; any string other than
     * the three listed is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // City change, login and logout each reload the whole page, because the menu and the
        // suggestions depend on region and login state.
        if (message.equals("change_city")) {
            getHomeData();
        } else if (message.equals("login_suc_event")) {
            getHomeData();
        } else if (message.equals("logout_suc_event")) {
            getHomeData();
        }
    }


    /**
     * Pull-to-refresh reloads everything; the spinner ends when the menu request finishes.
     */
    @Override
    public void onRefresh() {
        getHomeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
