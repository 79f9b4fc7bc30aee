/*
 * Holds the TSM reply to posting a distinguished name: a response code in the context and an
 * operation result string in the extra data, neither interpreted here.
 */
package com.yf.mkeysca.tsm.response;

public class PostDNResponse extends TsmResponse {

    private RespContextBean respContext;
    private RespExtraBean respExtra;

    public RespContextBean getRespContext() {
        return respContext;
    }

    public RespExtraBean getRespExtra() {
        return respExtra;
    }

    public static class RespExtraBean {

        private String operResult;

        public String getOperResult() {
            return operResult;
        }
    }

    public static class RespContextBean {

        private String respCode;

        public String getRespCode() {
            return respCode;
        }
    }
}
