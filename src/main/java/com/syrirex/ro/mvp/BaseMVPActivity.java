/*
 * Binds a presenter to an MVP screen: the subclass supplies createPresenter, and initPresenter
 * creates it at most once, attaches this activity as its view and registers it for lifecycle
 * events. onDestroy detaches the view.
 */
package com.syrirex.ro.mvp;

import com.syrirex.ro.base.BaseActivity;

/**
 * MVP基础activity，负责绑定presenter，加载框沿用BaseActivity
 */
public abstract class BaseMVPActivity<V, P extends BasePresenter<V>> extends BaseActivity implements IBaseView {
    public P mPresenter;

    @Override
    public void initPresenter() {
        // Shares lazy creation with getPresenter, so whichever runs first creates the one
        // presenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        mPresenter.attachView((V) this);
        // The presenter then receives lifecycle events, so it must be a lifecycle observer.
        getLifecycle().addObserver(mPresenter);
    }

    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detached after super.onDestroy; skipped if no presenter was ever created.
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    protected abstract P createPresenter();
}
