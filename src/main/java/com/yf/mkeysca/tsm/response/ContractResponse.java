/*
 * Holds the fields of a contract reply as plain mutable properties: a business type plus two
 * nested beans. One bean carries the response code, description, trade number and version; the
 * other carries the certificate status and the offline and online signing statuses. Every field
 * starts null, and the setters store values unchecked. Extending TsmResponse lets it be handled as
 * that common type. Its nested classes are distinct types from MkeysStatusResponse's same-named
 * ones, so their instances cannot be passed between the two.
 */
package com.yf.mkeysca.tsm.response;

public class ContractResponse extends TsmResponse{


    private String businessType;
    private RespContextBean respContext;
    private RespExtraBean respExtra;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public RespContextBean getRespContext() {
        return respContext;
    }

    public void setRespContext(RespContextBean respContext) {
        this.respContext = respContext;
    }

    public RespExtraBean getRespExtra() {
        return respExtra;
    }

    public void setRespExtra(RespExtraBean respExtra) {
        this.respExtra = respExtra;
    }

    /**
     * Status strings are stored exactly as given; the spelling certSatus is part of the accessor
     * names, so renaming the field also changes the public getter and setter.
     */
    public static class RespExtraBean {

        private String certSatus;
        private String offLineSignStatus;
        private String onLineSignStatus;

        public String getCertSatus() {
            return certSatus;
        }

        public void setCertSatus(String certSatus) {
            this.certSatus = certSatus;
        }

        public String getOffLineSignStatus() {
            return offLineSignStatus;
        }

        public void setOffLineSignStatus(String offLineSignStatus) {
            this.offLineSignStatus = offLineSignStatus;
        }

        public String getOnLineSignStatus() {
            return onLineSignStatus;
        }

        public void setOnLineSignStatus(String onLineSignStatus) {
            this.onLineSignStatus = onLineSignStatus;
        }
    }

    /**
     * respCode and respDesc carry the outcome as plain strings; nothing in this class interprets
     * or checks them.
     */
    public static class RespContextBean {

        private String respCode;
        private String respDesc;
        private String tradeNo;
        private String version;

        public String getRespCode() {
            return respCode;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public String getRespDesc() {
            return respDesc;
        }

        public void setRespDesc(String respDesc) {
            this.respDesc = respDesc;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
