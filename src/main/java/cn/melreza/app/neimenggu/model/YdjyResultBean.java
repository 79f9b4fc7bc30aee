/*
 * Groups one result into a single BaseinfoBean plus two lists of InsuredinfoBean and ApplyinfoBean
 * entries. The three parts are independent: nothing links an insured or apply entry back to the
 * base record. Every field in the nested classes is a String read and written through plain
 * accessors, and each part stays null until its setter runs.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

public class YdjyResultBean {

    /**
     * One object, not a list, so a result carries at most one base record.
     */
    private BaseinfoBean baseinfo;
    /**
     * These lists may hold several entries; unset, they are null rather than empty.
     */
    private List<InsuredinfoBean> insuredinfo;
    private List<ApplyinfoBean> applyinfo;

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public List<InsuredinfoBean> getInsuredinfo() {
        return insuredinfo;
    }

    public void setInsuredinfo(List<InsuredinfoBean> insuredinfo) {
        this.insuredinfo = insuredinfo;
    }

    public List<ApplyinfoBean> getApplyinfo() {
        return applyinfo;
    }

    public void setApplyinfo(List<ApplyinfoBean> applyinfo) {
        this.applyinfo = applyinfo;
    }


    /**
     * Static nested class, so it can be built without an outer YdjyResultBean.
     */
    public static class BaseinfoBean {

        /**
         * Held as text, not a date type; no parsing or format check happens here.
         */
        private String birthday;
        private String address;
        private String idcard;
        private String sex;
        private String name;
        /**
         * Separate from the telephone in InsuredinfoBean; setting one never changes the other.
         */
        private String telephone;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * Each list entry is its own instance, so fields set on one do not affect the others.
     */
    public static class InsuredinfoBean {

        /**
         * Kept as a String, so any leading zeros in the code are kept as given.
         */
        private String districtCode;
        private String corpName;
        private String persName;
        private String officialName;
        private String personType;
        private String telephone;

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getPersName() {
            return persName;
        }

        public void setPersName(String persName) {
            this.persName = persName;
        }

        public String getOfficialName() {
            return officialName;
        }

        public void setOfficialName(String officialName) {
            this.officialName = officialName;
        }

        public String getPersonType() {
            return personType;
        }

        public void setPersonType(String personType) {
            this.personType = personType;
        }
    }

    /**
     * beginDate and endDate are independent strings. Nothing here checks their order or format, so
     * an entry may carry either one alone.
     */
    public static class ApplyinfoBean {

        /**
         * Stored as text, not a boolean, so its values are whatever strings were set.
         */
        private String auditFlag;
        private String centerId;
        private String beginDate;
        private String serialApply;
        /**
         * Paired with auditFlag only by the caller; nothing here clears it when the flag changes.
         */
        private String auditRefuse;//原因
        private String endDate;
        /**
         * A String, so this class does not order or compare the level numerically.
         */
        private String hospLevel;
        private String hospitalName;

        public String getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(String auditFlag) {
            this.auditFlag = auditFlag;
        }

        public String getCenterId() {
            return centerId;
        }

        public void setCenterId(String centerId) {
            this.centerId = centerId;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getSerialApply() {
            return serialApply;
        }

        public void setSerialApply(String serialApply) {
            this.serialApply = serialApply;
        }

        public String getAuditRefuse() {
            return auditRefuse;
        }

        /**
         * Stores the text as given; passing null clears any earlier value.
         */
        public void setAuditRefuse(String auditRefuse) {
            this.auditRefuse = auditRefuse;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getHospLevel() {
            return hospLevel;
        }

        public void setHospLevel(String hospLevel) {
            this.hospLevel = hospLevel;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
    }
}
