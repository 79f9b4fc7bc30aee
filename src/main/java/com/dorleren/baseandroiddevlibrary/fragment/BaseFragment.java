/*
 * Each time the system asks for a view, it hands back the same root view after detaching it from
 * any old parent, then calls the setup hooks in order. It also gives the fragment a loading popup
 * that can be driven from any thread while attached.
 */
package com.dorleren.baseandroiddevlibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorleren.baseandroiddevlibrary.view.LoadingPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Fragment基类：布局只加载一次，initView只调用一次；initData每次创建视图时调用；initOnceData只调用一次
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    protected LayoutInflater mLayoutInflater;
    private boolean isOnceDataInited = false;
    private BasePopupView mLoadingPop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        if (mRootView == null) {
            // Inflated with attachToRoot set to false because the fragment manager adds the
            // returned view itself.
            mRootView = inflater.inflate(setLayoutResouceId(), container, false);
            initView(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        initData(getArguments());
        if (!isOnceDataInited) {
            isOnceDataInited = true;
            // The flag is set before the call, and initOnceData runs after the first initData.
            initOnceData();
        }
        return mRootView;
    }

    protected abstract int setLayoutResouceId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle arguments);

    protected abstract void initOnceData();

    public View findViewById(int id) {
        // Works only after onCreateView has set mRootView; before that it throws a
        // NullPointerException.
        return mRootView.findViewById(id);
    }

    /**
     * 显示加载框，可在子线程调用
     */
    public void showLoading() {
        final FragmentActivity activity = getActivity();
        // When the fragment is not attached to an activity, the call does nothing.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (mLoadingPop == null) {
                mLoadingPop = new XPopup.Builder(activity).hasShadowBg(false).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).asCustom(new LoadingPop(activity));
            }
            mLoadingPop.show();
        });
    }

    public void dismissLoading() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (mLoadingPop != null) {
                mLoadingPop.dismiss();
            }
        });
    }
}
