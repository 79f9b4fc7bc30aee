/*
 * Base fragment for the MVP screens. On view creation it inflates the subclass layout, registers
 * with the event bus, creates and attaches the presenter, builds the loading dialog, and only then
 * calls initView, so subclasses can rely on all of these inside it. onDestroyView undoes the
 * event-bus registration and detaches the presenter, which also observes the fragment lifecycle.
 * It implements IBaseView's loading calls with one dialog and offers navigation helpers that can
 * also close the host activity.
 */
package com.syrirex.ro.mvp;

import aeye.eventbus.Subscribe;
import aeye.eventbus.ThreadMode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syrirex.ro.event.EventBusEvent;
import com.syrirex.ro.event.EventBusUtils;
import com.syrirex.ro.utils.ActivityUtils;
import com.syrirex.ro.utils.ToastUtils;
import com.syrirex.ro.view.LoadingDialog;

/**
 * MVP基础fragment，负责绑定presenter、注册事件总线和管理加载框
 */
public abstract class BaseMVPFragment<V, P extends BasePresenter<V>> extends Fragment implements IBaseView {
    public View rootView;
    public P mPresenter;
    /**
     * Created in initLoading on each onCreateView and null before that; showLoading and
     * hideLoading both tolerate the null.
     */
    public Dialog loadingDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        EventBusUtils.register(this);
        initPresenter();
        initLoading();
        initView();
        return rootView;
    }

    public void initLoading() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    /**
     * Reuses a presenter already made by getPresenter. The unchecked cast requires the subclass to
     * implement V.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        mPresenter.attachView((V) this);
        getLifecycle().addObserver(mPresenter);
    }


    /**
     * Can be called before onCreateView because it creates the presenter lazily; initPresenter
     * then reuses that same instance.
     */
    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    public void startActivity(Class<? extends Activity> cls, boolean isCloseCurrent) {
        ActivityUtils.startActivity(cls);
        if (isCloseCurrent) {
            finishCurrentActivity();
        }
    }

    /**
     * The bundle's extras are copied into a new intent aimed at cls from the host activity.
     */
    public void startActivity(Class<? extends Activity> cls, Bundle bundle, boolean isCloseCurrent) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
        if (isCloseCurrent) {
            finishCurrentActivity();
        }
    }


    /**
     * Skips the call when the host is already finishing, so repeated calls do not finish it twice.
     */
    public void finishCurrentActivity() {
        if (!getActivity().isFinishing()) {
            ActivityUtils.finishActivity(getActivity());
        }
    }

    /**
     * 弹出短暂提示事件
     */
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 显示加载开始的进度
     */
    @Override
    public void showLoading() {
        // Exceptions from show are printed and swallowed, so a failed dialog never reaches the
        // caller. The isShowing check stops repeated calls from showing it again.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示隐藏的进度
     */
    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract P createPresenter();


    public abstract int getLayoutId();


    public abstract void initView();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventBusEvent event) {
        //在主线程处理

    }

    /**
     * Marked sticky with priority 1 and delivered off the main thread; it is empty here so
     * subclasses can override it.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.ASYNC)
    public void onAsync(EventBusEvent event) {
        //请勿在此段落做任何UI操作，不在主线程处理
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBackgroundThread(EventBusEvent event) {
        //如果是从主线程发送过来的事件，则开启新的线程处理，否则在此线程继续处理
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostThread(EventBusEvent event) {
        //在哪个线程发送则在哪个线程消费事件，会阻塞事件的发送线程，所以事件处理最好不要太耗时
    }
}
