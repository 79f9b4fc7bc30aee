/*
 * Deserialized page of the user's 我的办件 records. There are no setters, so fields get their values
 * only through deserialization, and a field the reply leaves out stays null.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

/**
 * One page of the user's business records (我的办件).
 */
public class WdbjBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. chkStas and crteTime stay the raw strings sent by the server, and bizData stays
     * unparsed text.
     */
    public static class ListBean {
        private String logId;
        /**
         * JSON text; holds psnNo.
         */
        private String bizData;
        private String bizDscr;
        private String chkOpnn;
        /**
         * "0" pending, "2" passed, "3" rejected, "4" returned, "5" reviewed, "-1" revoked.
         */
        private String chkStas;
        private String crterName;
        private String certno;
        private String crteTime;

        public String getLogId() {
            return logId;
        }

        public String getBizData() {
            return bizData;
        }

        public String getBizDscr() {
            return bizDscr;
        }

        public String getChkOpnn() {
            return chkOpnn;
        }

        public String getChkStas() {
            return chkStas;
        }

        public String getCrterName() {
            return crterName;
        }

        public String getCertno() {
            return certno;
        }

        public String getCrteTime() {
            return crteTime;
        }
    }
}
