/*
 * Centered popup whose content is the pop_loading layout; getImplLayoutId gives that id to the
 * CenterPopupView base, which builds the popup's view from it.
 */
package com.dorleren.baseandroiddevlibrary.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorleren.baseandroiddevlibrary.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 加载中弹窗
 */
public class LoadingPop extends CenterPopupView {

    public LoadingPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_loading;
    }
}
