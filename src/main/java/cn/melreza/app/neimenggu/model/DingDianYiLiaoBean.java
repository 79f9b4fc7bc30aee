/*
 * Holds one entry's code, name, type, level, address and telephone, each with a plain getter and
 * setter and no validation.
 */
package cn.melreza.app.neimenggu.model;

public class DingDianYiLiaoBean {

    /**
     * As a primitive long, this reads 0 when never set rather than null. Leading zeros are not
     * kept: a code written as 0012 comes back as 12.
     */
    private long medicalOrganCode;//机构编号
    private String hospitalTelephone;//电话号码
    /**
     * Like the other String fields, this is null until set.
     */
    private String hospitalLevel;
    private String medicalOrganName;//机构名称
    private String hospitalAddress;//机构地址
    private String medicalOrganType;//机构类型

    public long getMedicalOrganCode() {
        return medicalOrganCode;
    }

    public void setMedicalOrganCode(long medicalOrganCode) {
        this.medicalOrganCode = medicalOrganCode;
    }

    public String getHospitalTelephone() {
        return hospitalTelephone;
    }

    public void setHospitalTelephone(String hospitalTelephone) {
        this.hospitalTelephone = hospitalTelephone;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getMedicalOrganName() {
        return medicalOrganName;
    }

    public void setMedicalOrganName(String medicalOrganName) {
        this.medicalOrganName = medicalOrganName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getMedicalOrganType() {
        return medicalOrganType;
    }

    public void setMedicalOrganType(String medicalOrganType) {
        this.medicalOrganType = medicalOrganType;
    }
}
