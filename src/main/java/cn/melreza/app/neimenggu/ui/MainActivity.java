/*
 * Hosts the app's five-tab main screen: a ViewPager that cannot be swiped holds the home, service,
 * placeholder, news and "me" fragments, kept in step with a CommonTabLayout. Tab taps go through
 * onTabSelect, which requires login for the "me" tab and turns the middle tab into a card action
 * instead of a page. The pager's page listener moves the tab highlight and switches the status bar
 * mode. String events from EventBus switch tabs or close and relaunch the screen after login,
 * logout or mode changes. Back must be pressed twice within a second to leave.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewFragment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.MainVPAdapter;
import cn.melreza.app.neimenggu.fragment.EmptyFragment;
import cn.melreza.app.neimenggu.fragment.HomeFragment;
import cn.melreza.app.neimenggu.fragment.MeFragment;
import cn.melreza.app.neimenggu.fragment.NewsFragment;
import cn.melreza.app.neimenggu.fragment.ServiceFragment;
import cn.melreza.app.neimenggu.model.TabEntity;
import cn.melreza.app.neimenggu.util.FloatViewUtil;
import cn.melreza.app.neimenggu.util.Jump2LoginUtil;
import cn.melreza.app.neimenggu.util.Jump2Main;
import cn.melreza.app.neimenggu.util.MyCheckUpdateUtil;
import cn.melreza.app.neimenggu.util.OpenYssCardUtil;
import cn.melreza.app.neimenggu.views.NoScrollViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.VIBRATE", "android.permission.WAKE_LOCK",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};
    private MainVPAdapter mMainPagerAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Both icon arrays are indexed alongside mTitles and mFramentList, so all four must keep the
     * same five-entry order. Index 2 uses the dot icon in both states.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.home_unselected, R.mipmap.service_unselected, R.mipmap.dot, R.mipmap.news_unselected, R.mipmap.me_unselected};
    private int[] mIconSelectIds = {
            R.mipmap.home_selected, R.mipmap.service_selected, R.mipmap.dot, R.mipmap.news_selected, R.mipmap.me_selected};
    private ImageView mIvCard;
    private CommonTabLayout mTab;
    private long lastClickBackTime = 0;
    private List<Fragment> mFramentList;
    /**
     * Set to 1 in onResume and 0 in onDestroy, and not cleared on pause. Being public static,
     * other classes can read it.
     */
    public static int isMainAlive = 0;
    private WebViewFragment mWebNewsFragment;
    private NoScrollViewPager mMainVp;
    private String userId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 1, null);
        StatusBarUtil.setLightMode(this);
        // Paired with the unregister in onDestroy; this registration is what delivers events to
        // onMessageEvent.
        EventBus.getDefault().register(this);
        mTitles.add(getResources().getString(R.string.string_tab_sy));
        mTitles.add(getResources().getString(R.string.string_tab_fw));
        mTitles.add(getResources().getString(R.string.string_tab_ybdzpz));
        mTitles.add(getResources().getString(R.string.string_tab_zx));
        mTitles.add(getResources().getString(R.string.string_tab_wd));
        mMainVp = findViewById(R.id.vp_main);

        // With swiping off, pages change only through code, so the login checks in onTabSelect
        // cannot be skipped by dragging.
        mMainVp.setNoScroll(true);
        mFramentList = new ArrayList<>();
        mFramentList.add(HomeFragment.newInstance());
        mFramentList.add(ServiceFragment.newInstance());
        mFramentList.add(EmptyFragment.newInstance());
        mFramentList.add(NewsFragment.newInstance());
        mFramentList.add(MeFragment.newInstance());
        mMainPagerAdapter = new MainVPAdapter(getSupportFragmentManager(), mFramentList);
        mMainVp.setAdapter(mMainPagerAdapter);
        // A limit of 5 with five pages keeps every page that has been created attached, so
        // switching tabs does not rebuild fragments.
        mMainVp.setOffscreenPageLimit(5);
        mIvCard = findViewById(R.id.iv_card);
        mTab = findViewById(R.id.tab);

        // The loop bound is mTitles.size(), so both icon arrays must be at least that long or this
        // throws.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTab.setTabData(mTabEntities);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 4 opens only when logged in. Otherwise a toast appears and jump2Login
                // moves the highlight back and opens login.
                if (position == 4) {
                    if (UserController.isLogin()) {
                        mMainVp.setCurrentItem(position);

                    } else {
                        ToastUtils.showShortToast(MainActivity.this.getString(R.string.string_loginfirst));
                        jump2Login();
                    }
                } else if (position == 2) {
                    if (UserController.isLogin()) {
                        mTab.setCurrentTab(mMainVp.getCurrentItem());
                        MainActivity.this.showLoading();
                        new OpenYssCardUtil() {
                            @Override
                            public void onYssCardActivedStatus(String failResult, boolean isOpenCardSuc) {
                                // The callback only hides loading; both the failure text and the
                                // success flag are ignored.
                                MainActivity.this.dismissLoading();

                            }
                        }.startYssCard(MainActivity.this);
                    } else {
                        ToastUtils.showShortToast(MainActivity.this.getString(R.string.string_loginfirst));
                        jump2Login();
                    }
                }
                else {
                    mMainVp.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes through setCurrentItem
                // calls from events, setCureentPage or changeMainTab.
                mTab.setCurrentTab(position);
                if (position == 4) {
                    StatusBarUtil.setDarkMode(MainActivity.this);
                } else {
                    StatusBarUtil.setLightMode(MainActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this existing instance with extra "exit" set to true closes it;
        // any other intent is ignored.
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void jump2Login() {
        // The tab layout has already highlighted the tapped tab, so the highlight is put back on
        // the page actually shown before opening login.
        mTab.setCurrentTab(mMainVp.getCurrentItem());
        Jump2LoginUtil jumpUtil = new Jump2LoginUtil();
        jumpUtil.jump2Login(MainActivity.this);
    }

    /**
     * Changes only the pager. The tab follows through onPageSelected, but onTabSelect and its
     * login checks do not run.
     */
    public void setCureentPage(int page) {
        if (null != mMainVp) {
            mMainVp.setCurrentItem(page);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMainAlive = 1;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Runs the update check once per creation; all three callbacks are left empty here.
        checkUpdate();
    }

    private void checkUpdate() {
        MyCheckUpdateUtil checkUpdateUtil = new MyCheckUpdateUtil() {
            @Override
            public void onNoNewUpdate(String message) {


            }

            @Override
            public void onAfterUpdate() {

            }

            @Override
            public void onBeforeUpdate() {

            }
        };
        checkUpdateUtil.checkUpdate(MainActivity.this);
    }

    /**
     * Runs on the main thread for any posted String. Login success shows tab 4. Logout shows tab
     * 0, then starts the main flow and the login screen. "restart" closes without animation and
     * relaunches through Jump2Main. "change2oldman" only closes. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("login_suc_event")) {
            //登陆成功跳我的
            if (null != mMainVp) {
                // The null check covers an event arriving before initView assigns the pager.
                mMainVp.setCurrentItem(4);
            }
        } else if (event.equals("logout_suc_event")) {
            //退出登陆，跳转到首页
            mMainVp.setCurrentItem(0);
            Jump2Main jump2Main = new Jump2Main();
            jump2Main.jump2MainOrOldManMain(MainActivity.this);
            Jump2LoginUtil jumpUtil = new Jump2LoginUtil();
            jumpUtil.jump2Login(MainActivity.this);
        } else if (event.equals("restart")) {
            finish();
            // A zero transition right after finish removes the exit animation, so the relaunch
            // does not flash.
            overridePendingTransition(0, 0);
            new Jump2Main().jump2MainOrOldManMain(MainActivity.this);
        } else if (event.equals("change2oldman")) {
            finish();
        }
    }

    /**
     * Sets the tab and the pager together. Only mTab is null-checked, because initView assigns it
     * after the pager.
     */
    public void changeMainTab(int pos) {
        if (null != mTab) {
            mTab.setCurrentTab(pos);
            mMainVp.setCurrentItem(pos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isMainAlive = 0;
        EventBus.getDefault().unregister(this);
        // Removes the floating view from this activity as it is destroyed.
        FloatViewUtil.detach(MainActivity.this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        doubleclickexitApp();
    }

    private void doubleclickexitApp() {
        long millis = System.currentTimeMillis();
        // The first press records its time and shows the toast. A second press 999 ms later exits;
        // one at 1000 ms or more only starts a new window.
        if (millis - lastClickBackTime < 1000) {
            super.onBackPressed();
            finish();
            if (!this.isFinishing()) {
                System.exit(0);
            }
        } else {
            lastClickBackTime = millis;
            Toast.makeText(this, getResources().getString(R.string.string_main_zdyctcyy), Toast.LENGTH_SHORT).show();
        }
    }

}
