/*
 * Bridge exposed to page JavaScript through JavascriptInterface methods. UI requests are forwarded
 * to the attached view and are dropped when no view is attached. Key-value storage and the device
 * id are served directly through SPUtils and Utils.
 */
package com.syrirex.ro.mvp.h5App.presenter;

import android.webkit.JavascriptInterface;

import com.syrirex.ro.mvp.BasePresenter;
import com.syrirex.ro.mvp.h5App.contract.WebMainActivityContract;
import com.syrirex.ro.utils.LogUtils;
import com.syrirex.ro.utils.SPUtils;
import com.syrirex.ro.utils.Utils;

/**
 * 业务逻辑实现层
 */
public class WebMainActivityPresenterImpl extends BasePresenter<WebMainActivityContract.View> implements WebMainActivityContract.Presenter {

    @JavascriptInterface
    public void ocrIdCard(String callBackFunc) {
        if (getView() != null) {
            getView().ocrIdCard(callBackFunc);
        }
    }

    @JavascriptInterface
    public void takePhoto(String callBackFunc, boolean isOpenAlbum, boolean isStartMask, String chooseValue) {
        if (getView() != null) {
            getView().takePhoto(callBackFunc, "手工拍照", isOpenAlbum, isStartMask, chooseValue);
        }
    }

    @JavascriptInterface
    public void takePhoto(String callBackFunc, String msg, boolean isOpenAlbum, boolean isStartMask, String chooseValue) {
        if (getView() != null) {
            getView().takePhoto(callBackFunc, msg, isOpenAlbum, isStartMask, chooseValue);
        }
    }

    @JavascriptInterface
    public void putLocalValue(String key, String value) {
        SPUtils.getInstance().put(key, value);
        // Each stored key and its value are written to the debug log.
        LogUtils.d("key:" + key + " ,value:" + value);
    }

    @JavascriptInterface
    public String getLocalValue(String key) {
        // A key that was never stored returns the empty string, not null.
        String str = SPUtils.getInstance().getString(key, "");
        LogUtils.d("key:" + key + " ,value:" + str);
        return str;
    }

    @JavascriptInterface
    public String getDeviceId() {
        String deviceId = Utils.getDeviceId();
        // The id is logged before it is returned to the page.
        LogUtils.d("deviceId:" + deviceId);
        return deviceId;
    }

    @JavascriptInterface
    public void startSet() {
        if (getView() != null) {
            getView().startSet();
        }
    }

    @JavascriptInterface
    public void goBack() {
        if (getView() != null) {
            getView().goBack();
        }

    }

}
