/*
 * Mutable holder for one record of thirty-three String fields, each read and written through its
 * own getter and setter with no checks or conversion. Every field starts null, so any getter
 * result may be null. Values whose names end in Date, Time or Ym stay as the raw strings supplied,
 * so sorting or comparing them needs parsing first. Unlike the Auth beans, this class does not
 * implement Serializable.
 */
package cn.melreza.app.neimenggu.model;

public class CbxxBean {

    /**
     * Declaration order differs from the accessor order below and from where optinsNo sits. Java
     * gives a field the same visibility wherever it is declared, so moving a declaration changes
     * nothing for the accessors.
     */
    private String empFom;
    private String acctCrtnYm;
    private String empName;
    private String clctRuleTypeCodg;
    private String insuAdmdvs;
    private String pausInsuDate;
    private String psnInsuDate;
    private String maxAcctprd;
    private String crterName;
    private String empNo;
    private String insutype;
    private String crterId;
    private String qutsType;
    private String psnInsuRltsId;
    private String fstInsuYm;
    /**
     * This flag is a String, not a boolean, so a test must compare text. Calling equals on a
     * string literal also copes with null.
     */
    private String insutypeRetrFlag;
    private String psnNo;
    private String opterName;
    private String rid;
    private String crteTime;
    private String psnInsuMgtEid;
    private String crtInsuDate;
    private String hiType;
    private String poolareaNo;
    private String clctWay;
    private String psnType;
    private String psnInsuStas;
    private String crteOptinsNo;
    private String clctstdCrtfRuleCodg;
    private String optTime;
    private String opterId;
    private String updtTime;

    /**
     * Accessor pairs follow their own order. Each pair only returns or replaces its field, and a
     * setter accepts null as readily as any value.
     */
    public String getCrtInsuDate() {
        return crtInsuDate;
    }

    public void setCrtInsuDate(String crtInsuDate) {
        this.crtInsuDate = crtInsuDate;
    }

    public String getPoolareaNo() {
        return poolareaNo;
    }

    public void setPoolareaNo(String poolareaNo) {
        this.poolareaNo = poolareaNo;
    }

    public String getClctWay() {
        return clctWay;
    }

    public void setClctWay(String clctWay) {
        this.clctWay = clctWay;
    }

    public String getPsnType() {
        return psnType;
    }

    public void setPsnType(String psnType) {
        this.psnType = psnType;
    }

    public String getPsnInsuStas() {
        return psnInsuStas;
    }

    public void setPsnInsuStas(String psnInsuStas) {
        this.psnInsuStas = psnInsuStas;
    }

    public String getCrteOptinsNo() {
        return crteOptinsNo;
    }

    public void setCrteOptinsNo(String crteOptinsNo) {
        this.crteOptinsNo = crteOptinsNo;
    }

    public String getUpdtTime() {
        return updtTime;
    }

    public void setUpdtTime(String updtTime) {
        this.updtTime = updtTime;
    }

    public String getPsnNo() {
        return psnNo;
    }

    public void setPsnNo(String psnNo) {
        this.psnNo = psnNo;
    }

    public String getOpterName() {
        return opterName;
    }

    public void setOpterName(String opterName) {
        this.opterName = opterName;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCrteTime() {
        return crteTime;
    }

    public void setCrteTime(String crteTime) {
        this.crteTime = crteTime;
    }

    public String getEmpFom() {
        return empFom;
    }

    public void setEmpFom(String empFom) {
        this.empFom = empFom;
    }

    public String getAcctCrtnYm() {
        return acctCrtnYm;
    }

    public void setAcctCrtnYm(String acctCrtnYm) {
        this.acctCrtnYm = acctCrtnYm;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getClctRuleTypeCodg() {
        return clctRuleTypeCodg;
    }

    public void setClctRuleTypeCodg(String clctRuleTypeCodg) {
        this.clctRuleTypeCodg = clctRuleTypeCodg;
    }

    public String getInsuAdmdvs() {
        return insuAdmdvs;
    }

    public void setInsuAdmdvs(String insuAdmdvs) {
        this.insuAdmdvs = insuAdmdvs;
    }

    public String getClctstdCrtfRuleCodg() {
        return clctstdCrtfRuleCodg;
    }

    public void setClctstdCrtfRuleCodg(String clctstdCrtfRuleCodg) {
        this.clctstdCrtfRuleCodg = clctstdCrtfRuleCodg;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getOpterId() {
        return opterId;
    }

    public void setOpterId(String opterId) {
        this.opterId = opterId;
    }

    public String getPausInsuDate() {
        return pausInsuDate;
    }

    public void setPausInsuDate(String pausInsuDate) {
        this.pausInsuDate = pausInsuDate;
    }

    public String getPsnInsuDate() {
        return psnInsuDate;
    }

    public void setPsnInsuDate(String psnInsuDate) {
        this.psnInsuDate = psnInsuDate;
    }

    public String getMaxAcctprd() {
        return maxAcctprd;
    }

    public void setMaxAcctprd(String maxAcctprd) {
        this.maxAcctprd = maxAcctprd;
    }

    public String getCrterName() {
        return crterName;
    }

    public void setCrterName(String crterName) {
        this.crterName = crterName;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getInsutype() {
        return insutype;
    }

    public void setInsutype(String insutype) {
        this.insutype = insutype;
    }

    public String getCrterId() {
        return crterId;
    }

    public void setCrterId(String crterId) {
        this.crterId = crterId;
    }

    public String getQutsType() {
        return qutsType;
    }

    public void setQutsType(String qutsType) {
        this.qutsType = qutsType;
    }

    public String getPsnInsuRltsId() {
        return psnInsuRltsId;
    }

    public void setPsnInsuRltsId(String psnInsuRltsId) {
        this.psnInsuRltsId = psnInsuRltsId;
    }

    /**
     * These accessors come before the field they use. That is legal, because a method body may
     * refer to a field declared later in the class.
     */
    public String getOptinsNo() {
        return optinsNo;
    }

    public void setOptinsNo(String optinsNo) {
        this.optinsNo = optinsNo;
    }

    /**
     * Declared apart from the block above, but it is still a private String that starts null, like
     * the rest.
     */
    private String optinsNo;

    public String getFstInsuYm() {
        return fstInsuYm;
    }

    public void setFstInsuYm(String fstInsuYm) {
        this.fstInsuYm = fstInsuYm;
    }

    public String getInsutypeRetrFlag() {
        return insutypeRetrFlag;
    }

    public void setInsutypeRetrFlag(String insutypeRetrFlag) {
        this.insutypeRetrFlag = insutypeRetrFlag;
    }

    public String getPsnInsuMgtEid() {
        return psnInsuMgtEid;
    }

    public void setPsnInsuMgtEid(String psnInsuMgtEid) {
        this.psnInsuMgtEid = psnInsuMgtEid;
    }

    public String getHiType() {
        return hiType;
    }

    public void setHiType(String hiType) {
        this.hiType = hiType;
    }
}
