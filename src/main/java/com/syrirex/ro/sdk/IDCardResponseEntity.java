/*
 * Extends the H5 reply with a data object holding ID card fields. IDCardData has setters only, so
 * nothing in this code reads its fields back; it is filled and then handed on whole. Its photo is
 * a String, unlike the Bitmap in CardReadInfo.
 */
package com.syrirex.ro.sdk;

/**
 * 身份证识别返回数据
 */
public class IDCardResponseEntity extends H5ResponseEntity {

    /**
     * Null until setData is called.
     */
    private IDCardData data;

    public IDCardData getData() {
        return data;
    }

    public void setData(IDCardData data) {
        this.data = data;
    }

    public static class IDCardData {
        private String address;
        private String birth;
        /**
         * Stays 0 until set, as the field is a primitive.
         */
        private int cardType;
        private String endDate;
        private String errorMsg;
        private String idNo;
        private String issue;
        private String name;
        private String nation;
        /**
         * A String, so a Bitmap photo must be converted into a string before it is set here.
         */
        private String photo;
        private String sex;
        private String startDate;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
