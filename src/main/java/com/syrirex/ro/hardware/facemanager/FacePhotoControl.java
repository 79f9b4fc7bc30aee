/*
 * Lazily created singleton holding the face-photo settings and listener that FacePhotoActivity
 * reads once in initView. Setters return the instance for chaining. Setting autoOnly or manualOnly
 * to true clears the other, so both are never true together. toFacePhoto launches the activity,
 * optionally storing the listener first, and destroy resets every setting except isCreate.
 */
package com.syrirex.ro.hardware.facemanager;

import com.syrirex.ro.utils.ActivityUtils;

/**
 * 人脸模块控制器
 */
public class FacePhotoControl {
    private FacePhotoListener photoListener;

    private FacePhotoControl() {
    }

    private boolean isAlive = true;
    private boolean isCheckFace = true;
    private boolean autoOnly = false;
    private boolean manualOnly = false;
    private boolean isCreate = false;
    private boolean isFrontCamera = false;

    public static FacePhotoControl getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static class SingletonInstance {
        private static final FacePhotoControl INSTANCE = new FacePhotoControl();
    }

    public FacePhotoListener getPhotoListener() {
        return photoListener;
    }

    public FacePhotoControl setPhotoListener(FacePhotoListener photoListener) {
        this.photoListener = photoListener;
        return this;
    }

    private String manualBtnContent = null;

    public String getManualBtnContent() {
        // Only null falls back to the fixed default label.
        return null == manualBtnContent ? "手工拍照" : manualBtnContent;
    }

    public FacePhotoControl setManualBtnContent(String manualBtnContent) {
        this.manualBtnContent = manualBtnContent;
        return this;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public FacePhotoControl setCreate(boolean create) {
        isCreate = create;
        return this;
    }

    public boolean isCheckFace() {
        return isCheckFace;
    }

    public FacePhotoControl setCheckFace(boolean checkFace) {
        isCheckFace = checkFace;
        return this;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public FacePhotoControl setAlive(boolean alive) {
        isAlive = alive;
        return this;
    }

    /**
     * 是否仅自动拍照
     */
    public boolean isAutoOnly() {
        return autoOnly;
    }

    /**
     * 设置是否自动拍照
     * @param autoOnly 默认false：即表示手动拍照和自动拍照都开启
     *                  设置true：只开启自动拍照
     */
    public FacePhotoControl setAutoOnly(boolean autoOnly) {
        this.autoOnly = autoOnly;
        // Setting true clears manualOnly; setting false leaves it as is, so both can be false and
        // both modes are offered.
        if (autoOnly) manualOnly = false;
        return this;
    }

    /**
     * 是否仅手动拍照
     */
    public boolean isManualOnly() {
        return manualOnly;
    }

    public FacePhotoControl setManualOnly(boolean manualOnly) {
        this.manualOnly = manualOnly;
        // Setting true clears autoOnly; setting false leaves autoOnly unchanged.
        if (manualOnly) autoOnly = false;
        return this;
    }

    /**
     * 是否使用前置摄像头
     */
    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public FacePhotoControl setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
        return this;
    }

    public void toFacePhoto(){
        // Launches with whatever listener is already stored; initView closes the screen with an
        // error if there is none.
        ActivityUtils.startActivity(FacePhotoActivity.class);
    }

    public void toFacePhoto(FacePhotoListener photoListener){
        this.photoListener = photoListener;
        ActivityUtils.startActivity(FacePhotoActivity.class);
    }

    /**
     * isCreate is not reset here and keeps its last value.
     */
    public void destroy(){
        isAlive = true;
        isCheckFace = true;
        autoOnly = false;
        manualOnly = false;
        isFrontCamera = false;
        photoListener = null;
        manualBtnContent = null;
    }
}
