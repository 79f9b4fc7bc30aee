/*
 * Holds the single OCR listener that OCRProcessActivity reads when it opens, and starts that
 * activity. Callers either set the listener first and then call toOCRProcess(), or pass the
 * listener to the one-argument overload. After destroy() drops the listener, a later launch closes
 * at once without reporting anything.
 */
package com.syrirex.ro.hardware.ocrmanager;

import com.syrirex.ro.utils.ActivityUtils;

/**
 * OCR对外提供的操作工具类
 */
public class OCRProcessControl {

    private OCRProcessControl() {

    }

    public static OCRProcessControl getInstance() {
        return OCRProcessControl.SingletonInstance.INSTANCE;
    }

    /**
     * Holder class: the instance is built when getInstance first loads this class.
     */
    private static class SingletonInstance {
        private static final OCRProcessControl INSTANCE = new OCRProcessControl();
    }

    private OCRProcessListener ocrProcessListener;

    public OCRProcessListener getOCRProcessListener() {
        return ocrProcessListener;
    }

    /**
     * Returns the singleton so that toOCRProcess() can be chained after setting the listener.
     */
    public OCRProcessControl setOCRProcessListener(OCRProcessListener ocrProcessListener) {
        this.ocrProcessListener = ocrProcessListener;
        return getInstance();
    }

    /**
     * 启动OCR页面进行拍照
     */
    public void toOCRProcess() {
        ActivityUtils.startActivity(OCRProcessActivity.class);
    }

    public void toOCRProcess(OCRProcessListener processListener) {
        this.ocrProcessListener = processListener;
        ActivityUtils.startActivity(OCRProcessActivity.class);
    }

    public void destroy() {
        ocrProcessListener = null;
    }

}
