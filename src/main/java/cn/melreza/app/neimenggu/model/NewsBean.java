/*
 * Deserialized page of news or notices. Each ListBean carries ttl, cont, contSouc and jumpUrl,
 * plus either sendTime or a preformatted preciseTime. The setters let code build items itself, and
 * ListBean is Serializable so a whole item can be put in an Intent or Bundle.
 */
package cn.melreza.app.neimenggu.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news or notices.
 */
public class NewsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A news item. Items built from a precise-service entry carry preciseTime (text) instead of
     * sendTime.
     */
    public static class ListBean implements Serializable {
        private String ttl;
        private String cont;
        private String contSouc;
        private String jumpUrl;
        /**
         * Epoch milliseconds.
         */
        private long sendTime;
        /**
         * sendTime has no setter, so an item built with new keeps it at 0, and preciseTime is then
         * its only time.
         */
        private String preciseTime;

        public String getTtl() {
            return ttl;
        }

        public void setTtl(String ttl) {
            this.ttl = ttl;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getContSouc() {
            return contSouc;
        }

        public void setContSouc(String contSouc) {
            this.contSouc = contSouc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getPreciseTime() {
            return preciseTime;
        }

        public void setPreciseTime(String preciseTime) {
            this.preciseTime = preciseTime;
        }
    }
}
