/*
 * LitePal table row for a collected picture: a timestamp, a numeric bio type, device code and
 * type, Base64 image text and a remark, each with plain getters and setters. Extending
 * LitePalSupport gives instances the save and saveAsync calls that DBDao uses. Serializable lets
 * instances be written through Java serialization.
 */
package com.syrirex.ro.entity;

import aeye.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class CollectPictureEntity extends LitePalSupport implements Serializable {
    /**
     * Epoch milliseconds when filled by DBDao; deleteCheckFailPhotoRecord deletes by this column.
     */
    private long collectDate;
    private int bioType;
    /**
     * Not copied by DBDao.saveCheckFailPhotoAsync, so saved copies leave it null.
     */
    private String cType;
    private String deviceCode;
    private String deviceType;
    private String pictureBase64;
    private String remark;

    public long getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(long collectDate) {
        this.collectDate = collectDate;
    }

    public int getBioType() {
        return bioType;
    }

    public void setBioType(int bioType) {
        this.bioType = bioType;
    }

    public String getCType() {
        return cType;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPictureBase64() {
        return pictureBase64;
    }

    public void setPictureBase64(String pictureBase64) {
        this.pictureBase64 = pictureBase64;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
