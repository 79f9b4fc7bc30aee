/*
 * Maps a TSM attestation reply onto Java fields: a context holding the response code and extra
 * data listing command APDUs, each with an index and a status word, all kept as received.
 */
package com.yf.mkeysca.tsm.response;

import java.util.List;

public class AttestationResponse extends TsmResponse {

    private RespContextBean respContext;
    private RespExtraBean respExtra;

    public RespContextBean getRespContext() {
        return respContext;
    }

    public RespExtraBean getRespExtra() {
        return respExtra;
    }

    public static class RespExtraBean {

        /**
         * Null until filled; nothing in this class creates an empty list, so callers check before
         * iterating.
         */
        private List<CAPDUListBean> CAPDUList;

        public List<CAPDUListBean> getCAPDUList() {
            return CAPDUList;
        }

        /**
         * One list entry: its index, a status word and an APDU, all as plain values.
         */
        public static class CAPDUListBean {

            private int index;
            private String SW;
            private String APDU;

            public int getIndex() {
                return index;
            }

            public String getSW() {
                return SW;
            }

            public String getAPDU() {
                return APDU;
            }
        }
    }

    public static class RespContextBean {

        private String respCode;

        public String getRespCode() {
            return respCode;
        }
    }
}
