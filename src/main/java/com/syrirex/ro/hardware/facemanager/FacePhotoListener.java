package com.syrirex.ro.hardware.facemanager;

/**
 * 人脸拍照的数据回调
 */
public interface FacePhotoListener {
    /**
     * 人脸拍照返回的数据
     */
    void photoData(FacePhotoBean photoBean);

    /**
     * 人脸拍照模块出现异常
     */
    void photoError(Throwable throwable);

    /**
     * 取消人脸拍照识别
     */
    void photoCancel();
}
