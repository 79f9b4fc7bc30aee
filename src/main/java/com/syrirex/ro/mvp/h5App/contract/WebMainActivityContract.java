/*
 * Groups the calls that the web-page presenter forwards to its activity view; the Presenter side
 * declares no methods.
 */
package com.syrirex.ro.mvp.h5App.contract;

import com.syrirex.ro.mvp.IBaseView;

public class WebMainActivityContract {

    /**
     * 视图接口
     */
    public interface View extends IBaseView {
        void ocrIdCard(String callBackFunc);

        void takePhoto(String callBackFunc, String msg, boolean isOpenAlbum, boolean isStartMask, String chooseValue);

        void startSet();

        void goBack();
    }

    /**
     * 业务处理接口
     */
    public interface Presenter {

    }

}
