/*
 * Maps one record to JSON through Gson. Three fields carry @SerializedName, and the rest use their
 * field names under Gson's default naming. Numbers are held in int fields except personNo, which
 * is a long. With no declared constructor, a fresh instance starts with every int at 0 and each
 * String at null.
 */
package cn.melreza.app.neimenggu.model;

import com.google.gson.annotations.SerializedName;

public class YdjyZwzyListBean {

    /**
     * A primitive int, so a missing key leaves 0, which cannot be told apart from a sent 0. The
     * same holds for every int field below.
     */
    private int applyType;
    /**
     * Maps the "idCard" name to idCardX. Renaming the field keeps working only while this
     * annotation stays. Stored as text, as an ID number may end in X.
     */
    @SerializedName("idCard")
    private String idCardX;
    private String applyReason;
    /**
     * Gson reads and writes this field under the key name; without the annotation it would use
     * nameX.
     */
    @SerializedName("name")
    private String nameX;
    private int medicalRegistrationNumber;
    /**
     * An int tops out at 2,147,483,647, so a larger incoming value cannot be stored here; endTime
     * shares this limit.
     */
    private int startTime;
    private int endTime;
    /**
     * The annotation matches the field name, so it changes nothing today. It keeps the key
     * personNo fixed if the field is renamed or a naming policy is set.
     */
    @SerializedName("personNo")
    private long personNo;
    private int administrativeArea;
    private int medicalArea;
    private int resettleRegistrationId;
    private int resettleRegistrationHospitalId;

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getIdCardX() {
        return idCardX;
    }

    public void setIdCardX(String idCardX) {
        this.idCardX = idCardX;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getNameX() {
        return nameX;
    }

    public void setNameX(String nameX) {
        this.nameX = nameX;
    }

    public int getMedicalRegistrationNumber() {
        return medicalRegistrationNumber;
    }

    public void setMedicalRegistrationNumber(int medicalRegistrationNumber) {
        this.medicalRegistrationNumber = medicalRegistrationNumber;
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

    public long getPersonNo() {
        return personNo;
    }

    public void setPersonNo(long personNo) {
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

    public int getResettleRegistrationId() {
        return resettleRegistrationId;
    }

    public void setResettleRegistrationId(int resettleRegistrationId) {
        this.resettleRegistrationId = resettleRegistrationId;
    }

    public int getResettleRegistrationHospitalId() {
        return resettleRegistrationHospitalId;
    }

    public void setResettleRegistrationHospitalId(int resettleRegistrationHospitalId) {
        this.resettleRegistrationHospitalId = resettleRegistrationHospitalId;
    }
}
