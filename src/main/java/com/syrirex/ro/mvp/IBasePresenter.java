/*
 * Presenter contract: holds a view of type V between attachView and detachView, and receives
 * lifecycle hooks.
 */
package com.syrirex.ro.mvp;

public interface IBasePresenter<V> {
    void attachView(V view);

    void detachView();

    V getView();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
