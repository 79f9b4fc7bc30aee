/*
 * Holds one application record. idCard is a long, applyReason and name are strings, and the times,
 * areas, ids, personNo and applyType are ints. Because the numbers are primitives, any field never
 * set reads as 0, so a real 0 and a missing value look the same.
 */
package cn.melreza.app.neimenggu.model;

public class OldHomeYdjyYdazBean {
    private long idCard;
    private String applyReason;
    private String name;
    /**
     * startTime and endTime are independent ints with no check that the start comes before the
     * end.
     */
    private int startTime;
    private int endTime;
    private int personNo;
    private int administrativeArea;
    private int medicalArea;
    private int resettleRegistrationHospitalId;
    /**
     * applyType is an int with no range check here, so any int value is accepted and returned
     * exactly as set.
     */
    private int applyType;
    private int resettleRegistrationId;

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getResettleRegistrationId() {
        return resettleRegistrationId;
    }

    public void setResettleRegistrationId(int resettleRegistrationId) {
        this.resettleRegistrationId = resettleRegistrationId;
    }

    public long getIdCard() {
        return idCard;
    }

    public void setIdCard(long idCard) {
        this.idCard = idCard;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getPersonNo() {
        return personNo;
    }

    public void setPersonNo(int personNo) {
        this.personNo = personNo;
    }

    public int getAdministrativeArea() {
        return administrativeArea;
    }

    public void setAdministrativeArea(int administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    public int getMedicalArea() {
        return medicalArea;
    }

    public void setMedicalArea(int medicalArea) {
        this.medicalArea = medicalArea;
    }

    public int getResettleRegistrationHospitalId() {
        return resettleRegistrationHospitalId;
    }

    public void setResettleRegistrationHospitalId(int resettleRegistrationHospitalId) {
        this.resettleRegistrationHospitalId = resettleRegistrationHospitalId;
    }
}
