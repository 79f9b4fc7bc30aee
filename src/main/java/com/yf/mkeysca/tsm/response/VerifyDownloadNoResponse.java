/*
 * Holds the reply to verifying a download number; only the context's response code carries data.
 */
package com.yf.mkeysca.tsm.response;

public class VerifyDownloadNoResponse extends TsmResponse {

    private RespContextBean respContext;
    private RespExtraBean respExtra;

    public RespContextBean getRespContext() {
        return respContext;
    }

    public RespExtraBean getRespExtra() {
        return respExtra;
    }

    /**
     * Declares no fields, so any extra data in the reply is not kept.
     */
    public static class RespExtraBean {
    }

    public static class RespContextBean {

        private String respCode;

        public String getRespCode() {
            return respCode;
        }
    }
}
