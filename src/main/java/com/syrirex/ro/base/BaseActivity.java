/*
 * Base screen for the app's activities. onCreate sets fullscreen mode, inflates the layout from
 * getLayoutId and registers with the event bus. It then calls initPresenter, initLoading and
 * initView in that order, so the views and the loading dialog exist when initView runs. The class
 * keeps one loading dialog, one notice dialog and one bottom sheet in fields, and a new notice or
 * sheet cancels the one still showing before replacing it. Navigation and finishing go through
 * ActivityUtils, and onDestroy unregisters from the bus and releases the dialogs.
 */
package com.syrirex.ro.base;

import aeye.eventbus.Subscribe;
import aeye.eventbus.ThreadMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrirex.ro.callback.DialogListener;
import com.syrirex.ro.event.EventBusEvent;
import com.syrirex.ro.event.EventBusUtils;
import com.syrirex.ro.utils.ActivityUtils;
import com.syrirex.ro.utils.AdaptScreenUtils;
import com.syrirex.ro.utils.KeyboardUtils;
import com.syrirex.ro.utils.LogUtils;
import com.syrirex.ro.utils.ScreenUtils;
import com.syrirex.ro.utils.ToastUtils;
import com.syrirex.ro.view.LoadingDialog;
import com.syrirex.ro.view.NoticeDialog;
import com.syrirex.ro.view.bottomsheet.BottomSheetBean;
import com.syrirex.ro.view.bottomsheet.BottomSheetDlg;
import com.syrirex.ro.view.bottomsheet.BottomSheetListener;
import com.syrirex.sdk.R;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Set to this activity in onCreate; null before that.
     */
    protected Context mContext;
    /**
     * Created by initLoading. If a subclass overrides initLoading without creating it, the field
     * stays null and the show and hide methods do nothing, because each checks for null first.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Holds the notice dialog last built by showNoticeDlg, showPrintDlg or getNoticeDialog;
     * cancelNoticeDlg sets it back to null.
     */
    public NoticeDialog noticeDialog = null;
    /**
     * Holds the bottom sheet last built by showBottomSheetDlg; the next call cancels it if it is
     * still showing.
     */
    public BottomSheetDlg sheetDlg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //设置全屏
        ScreenUtils.setFullscreen(this, true, false);

        // setContentView must run before initView, so that findViewById in subclasses and in
        // initTopBar can find the layout's views.
        setContentView(getLayoutId());
        //注册EventBus
        EventBusUtils.register(this);


        initPresenter();

        //loading框
        initLoading();
        this.initView();
    }

    /**
     * 初始化页面view控件
     */
    public abstract void initView();

    /**
     * 初始化布局文件（必须）
     */
    public abstract int getLayoutId();

    /**
     * presenter（选）
     */
    public void initPresenter() {
    }

    public void initLoading() {
        //loading框
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Looks both views up in the current layout and skips any that are missing, so it works on
     * layouts without a top bar. When haveLeft is false, the back area keeps whatever visibility
     * the layout gives it. When it is true, the area is shown and a tap finishes this activity.
     */
    public void initTopBar(String title, boolean haveLeft) {
        TextView tvTopbarTitle = findViewById(R.id.tv_topbar_title);
        if (tvTopbarTitle != null) {
            tvTopbarTitle.setText(title);
        }
        if (haveLeft) {
            RelativeLayout rlTopBack = findViewById(R.id.rl_top_left);
            if (rlTopBack != null) {
                rlTopBack.setVisibility(View.VISIBLE);
                rlTopBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishCurrentActivity();
                    }
                });
            }
        }
    }

    /**
     * 屏幕适配
     */
    @Override
    public Resources getResources() {
        // Every resource lookup, including those made while inflating layouts, returns the result
        // of AdaptScreenUtils.adaptWidth with 720 as its width argument. Sizes therefore follow
        // that adjustment rather than the raw display metrics.
        Resources res = super.getResources();
        return AdaptScreenUtils.adaptWidth(res, 720);
    }

    /**
     * 页面跳转，留或者不留
     */
    public void startActivity(Class<? extends Activity> target, boolean isFinish) {
        // These overloads take a class rather than an Intent, so they sit beside
        // Activity.startActivity instead of overriding it.
        startActivity(target, null, isFinish);
    }

    /**
     * 页面跳转带intent参数，留或者不留
     */
    public void startActivity(Class<? extends Activity> target, Bundle bundle, boolean isFinish) {
        Intent mIntent = new Intent(this, target);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        // The next activity is requested before this one is finished, so with isFinish true the
        // current screen closes only after the new one has been started.
        ActivityUtils.startActivity(mIntent);
        if (isFinish) {
            finishCurrentActivity();
        }
    }

    /**
     * 结束当前activity
     */
    public void finishCurrentActivity() {
        // Skipping an activity that is already finishing keeps repeated back taps or repeated
        // calls from finishing it twice.
        if (!isFinishing()) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishSpecificActivity(Class<? extends Activity> specificActivity) {
        ActivityUtils.finishActivity(specificActivity);
    }

    /**
     * toast显示
     */
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }


    /**
     * 路径转Bitmap
     */
    public Bitmap stringPathToBitmap(String path) {
        // Returns null for a null or empty path. BitmapFactory.decodeFile also returns null when
        // the file cannot be decoded, so callers must handle null either way.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog() {
        try {
            // Does nothing if the dialog is already showing, so a second call neither restarts it
            // nor changes its message. Any exception is printed and dropped, and the caller
            // carries on without a dialog.
            if (loadingDialog != null && !isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog(String message) {
        try {
            // Same checks as the no-argument version, but shows the caller's message instead of
            // the loading string.
            if (loadingDialog != null && !isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.setMessage(message);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void hideLoadingDialog() {
        try {
            // Only dismisses a dialog that is showing, so calling this without a matching show is
            // harmless.
            if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoticeDlg(String content) {
        // The shorter overloads fill in defaults and all funnel into the six-argument version.
        // Content alone gives no cancel button and no listener, adding a listener turns the cancel
        // button on, and submit text and position default to null.
        showNoticeDlg(content, false, null);
    }

    public void showNoticeDlg(String content, DialogListener listener) {
        showNoticeDlg(content, true, listener);
    }

    public void showNoticeDlg(String content, boolean isShowCancel, DialogListener listener) {
        showNoticeDlg(content, isShowCancel, null, listener);
    }

    public void showNoticeDlg(String content, boolean isShowCancel, String submitText, DialogListener listener) {
        showNoticeDlg(content, isShowCancel, submitText, null, null, listener);
    }

    public void showNoticeDlg(String content, boolean isShowCancel, String submitText, Integer axisX, Integer axisY, DialogListener listener) {
        if (isFinishing()) {
            return;
        }
        try {
            // A notice still on screen is cancelled before it is replaced, so at most one notice
            // built here is visible and the field always points at the newest.
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.cancelDialog();
            }
            noticeDialog = null;
            noticeDialog = new NoticeDialog(this);
            // The chain sets the cancel flag, listener and position before initView, and the
            // content and submit text after it.
            noticeDialog.isShowCancel(isShowCancel)
                    .setOnClickListener(listener)
                    .setAxisX(axisX)
                    .setAxisY(axisY)
                    .initView()
                    .setContent(content)
                    .setSubmitText(submitText)
                    .showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPrintDlg(String content, DialogListener listener) {
        if (isFinishing()) {
            return;
        }
        try {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.cancelDialog();
            }
            noticeDialog = null;
            noticeDialog = new NoticeDialog(this);
            // Uses the same replacement step as showNoticeDlg. Here the cancel button is always
            // shown and relabelled with the print-receipt text, and no submit text or position is
            // set.
            noticeDialog.isShowCancel(true)
                    .setOnClickListener(listener)
                    .initView()
                    .setContent(content)
                    .setCancelText("打印凭条")
                    .showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoticeDlgByFinish(String content) {
        if (isFinishing()) {
            return;
        }
        // Submit finishes this activity through finishCurrentActivity. No cancel button is shown,
        // so onCancel is left empty.
        showNoticeDlg(content, false, new DialogListener() {
            @Override
            public void onSubmit() {
                finishCurrentActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void cancelNoticeDlg() {
        if (isFinishing()) {
            return;
        }
        try {
            if (noticeDialog != null) {
                noticeDialog.cancelDialog();
                // Clearing the listener after cancelling drops the dialog's reference to the
                // caller's callbacks before the field is nulled.
                noticeDialog.setOnClickListener(null);
            }
            noticeDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NoticeDialog getNoticeDialog() {
        // On first use, creates a bare dialog without calling initView, setting content or showing
        // it, so the caller must configure and show it. A dialog already held is returned as is,
        // even if it is showing.
        if (noticeDialog == null) {
            noticeDialog = new NoticeDialog(this);
        }
        return noticeDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //去除软件盘
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册EventBus
        EventBusUtils.unregister(this);

        //释放内存
        hideLoadingDialog();
        // Dropping the reference releases the dialog, which was constructed with this activity,
        // together with it.
        loadingDialog = null;
        cancelNoticeDlg();
    }

    public void showBottomSheetDlg(List<BottomSheetBean> data, BottomSheetListener listener) {
        // Passes a null title on to setDlgTitle, for sheets without a title.
        showBottomSheetDlg(null,data,listener);
    }

    public void showBottomSheetDlg(String title,List<BottomSheetBean> data, BottomSheetListener listener) {
        if (isFinishing()) {
            return;
        }
        try {
            // As with the notice dialog, a sheet still showing is cancelled and replaced rather
            // than stacked.
            if (sheetDlg != null && sheetDlg.isShowing()) {
                sheetDlg.cancelDialog();
            }
            sheetDlg = null;
            sheetDlg = new BottomSheetDlg(this, data, listener);
            sheetDlg.setDlgTitle(title);
            sheetDlg.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------ EventBus -----------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventBusEvent event) {
        // All four handlers take EventBusEvent, so every posted event of that type reaches each of
        // them on its own thread mode. Only this one does anything, logging the thread name;
        // subclasses override the others to act.
        LogUtils.d("MainThread: " + Thread.currentThread().getName());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBackgroundThread(EventBusEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostThread(EventBusEvent event) {
    }

    /**
     * Marked sticky with priority 1, so it can also receive a sticky event that was posted before
     * register ran in onCreate.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.ASYNC)
    public void onAsync(EventBusEvent event) {
    }

}
