/*
 * Loading-indicator calls that a presenter can make on any view.
 */
package com.syrirex.ro.mvp;

public interface IBaseView {
    void showLoading();

    void hideLoading();
}
