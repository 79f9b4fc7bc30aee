/*
 * Holds the result of reading an ID card: the holder's details and the card's dates as strings, an
 * int card type, a Bitmap photo and an error message. A plain holder: no setter checks, trims or
 * converts its value, so dates keep whatever format the reader produced. Every field is null, or 0
 * for cardType, until it is set.
 */
package com.syrirex.ro.entity;

import android.graphics.Bitmap;

/**
 * 证件读取结果
 */
public class CardReadInfo {
    private String name;
    private String sex;
    private String nation;
    private String birth;
    private String address;
    private String idNo;
    /**
     * Stays 0 until setCardType is called.
     */
    private int cardType;
    private String issue;
    private String startDate;
    private String endDate;
    /**
     * Read by callers to tell a failed read from a good one; nothing here sets it.
     */
    private String errorMsg;
    /**
     * Held by reference; the Bitmap is not copied.
     */
    private Bitmap photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }
}
