/*
 * Holds a status reply with the same shape as ContractResponse: a business type, a context bean
 * with the response code, description, trade number and version, and an extra bean with the
 * certificate and signing statuses. All fields are plain mutable strings or beans that start null,
 * with no validation. As a TsmResponse subclass it shares that common type, but its nested beans
 * are separate classes and are not interchangeable with ContractResponse's.
 */
package com.yf.mkeysca.tsm.response;

public class MkeysStatusResponse extends TsmResponse{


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
     * respCode and respDesc are kept as raw strings; any meaning given to particular codes lives
     * outside this class.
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

    /**
     * certSatus keeps its spelling in the getter and setter names, so renaming the field also
     * renames those public methods.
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
}
