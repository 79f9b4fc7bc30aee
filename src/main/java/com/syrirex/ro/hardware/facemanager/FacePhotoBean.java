/*
 * Carries the outcome of a face photo capture: a result code, whether a face was found, and lists
 * of photos as Base64 strings, paths, bitmaps and faces. Each list is stored by reference, not
 * copied, and stays null until set, so readers must check for null.
 */
package com.syrirex.ro.hardware.facemanager;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 人脸拍照结果：code为FacePhotoParam.CODE（AUTO返回Base64，MANUAL返回本地路径）
 */
public class FacePhotoBean {
    private int code;
    /**
     * False by default until setContainFace is called.
     */
    private boolean containFace;
    private List<String> photoBase64;
    /**
     * Holds the paths that the MANUAL code returns.
     */
    private List<String> photoUrl;
    private List<Bitmap> bitmaps;
    private List<Bitmap> faces;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isContainFace() {
        return containFace;
    }

    public void setContainFace(boolean containFace) {
        this.containFace = containFace;
    }

    public List<String> getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(List<String> photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public List<String> getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(List<String> photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public List<Bitmap> getFaces() {
        return faces;
    }

    public void setFaces(List<Bitmap> faces) {
        this.faces = faces;
    }
}
