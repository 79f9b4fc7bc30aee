/*
 * Carries an image verification code and its id; LoginReq's four-argument login reads only the id,
 * sending it as imgUid.
 */
package com.dorleren.baseandroiddevlibrary.user;

public class ImgCodBean {

    private String imgCode;
    private String imgUid;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getImgUid() {
        return imgUid;
    }

    public void setImgUid(String imgUid) {
        this.imgUid = imgUid;
    }
}
