/*
 * Holds a TSM certificate-status reply, of which only the context's response code is kept.
 */
package com.yf.mkeysca.tsm.response;

public class CertStatusResponse extends TsmResponse {

    private RespContextBean respContext;

    public RespContextBean getRespContext() {
        return respContext;
    }

    public static class RespContextBean {

        private String respCode;

        public String getRespCode() {
            return respCode;
        }
    }
}
