/*
 * Base screen that sets the layout, calls the subclass's setup hooks, and tracks across all its
 * subclasses when the app leaves and returns from the background. A static counter of started
 * screens marks when the last one stops and stores that time with Hawk. On the next first start it
 * compares that time with now to end the login after a long absence. It also gives each screen a
 * loading popup that is built when first needed.
 */
package com.dorleren.baseandroiddevlibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorleren.baseandroiddevlibrary.constants.HawkParam;
import com.dorleren.baseandroiddevlibrary.view.LoadingPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;

/**
 * Activity基类：setContentView(setLayoutResouceId()) -> initView -> initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Twenty minutes in milliseconds: 20 × 60 × 1000 = 1,200,000.
     */
    private static final long BACKGROUND_LIMIT = 20 * 60 * 1000L;
    /**
     * 前台（已start）的Activity数，为0时应用在后台
     */
    private static int startedCount = 0;
    private BasePopupView mLoadingPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that views can be found there.
        setContentView(setLayoutResouceId());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 应用回到前台时，后台超过20分钟则回调over20Minutes
        if (startedCount++ == 0) {
            // A stored value of 0 means no stop time was ever saved, and then nothing expires.
            // Coming back after 25 minutes gives 1,500,000 ms, which is over the limit.
            long backgroundTime = Hawk.get(HawkParam.BACKGROUND_TIME, 0L);
            if (backgroundTime > 0 && System.currentTimeMillis() - backgroundTime > BACKGROUND_LIMIT) {
                over20Minutes();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the last screen to stop records the time, so moving between screens inside the app
        // never counts as background.
        if (--startedCount == 0) {
            Hawk.put(HawkParam.BACKGROUND_TIME, System.currentTimeMillis());
        }
    }

    protected abstract int setLayoutResouceId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 应用在后台超过20分钟后回到前台：登录过期，用户信息保留（可指纹解锁重新登录）
     */
    protected void over20Minutes() {
        Hawk.delete(HawkParam.IS_LOGINED);
    }

    /**
     * 显示加载框，可在子线程调用
     */
    public void showLoading() {
        runOnUiThread(() -> {
            // Built on the UI thread the first time and reused after that. Touching outside or
            // pressing back does not close it; only dismissLoading does.
            if (mLoadingPop == null) {
                mLoadingPop = new XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).asCustom(new LoadingPop(this));
            }
            mLoadingPop.show();
        });
    }

    /**
     * 关闭加载框，可在子线程调用
     */
    public void dismissLoading() {
        runOnUiThread(() -> {
            if (mLoadingPop != null) {
                mLoadingPop.dismiss();
            }
        });
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public void setStatusBarTransparent() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
