/*
 * Result codes and capture-mode strings that appear in JSON replies to the page: 10 cancel, 20
 * success, 21 fail, 22 error, plus the three captureMode values.
 */
package com.syrirex.ro.sdk;

/**
 * H5交互使用的常量
 */
public class H5Constant {

    /**
     * 拍照成功
     */
    public static final int CODE_TAKE_PHOTO_SUCCESS = 20;

    /**
     * 拍照失败
     */
    public static final int CODE_TAKE_PHOTO_FAIL = 21;

    /**
     * 拍照错误
     */
    public static final int CODE_TAKE_PHOTO_ERROR = 22;

    /**
     * 取消
     */
    public static final int CODE_CANCEL = 10;

    /**
     * 手动拍照模式
     */
    public static final String PHOTO_MODEL_MANUAL = "ManualPhoto";

    /**
     * 自动拍照模式
     */
    public static final String PHOTO_MODEL_AUTO = "AUTOPhoto";

    /**
     * Sent as captureMode for any capture code other than 101 or 102, including cancel and error.
     */
    public static final String PHOTO_MODEL_CANCEL = "CancelPhoto";

}
