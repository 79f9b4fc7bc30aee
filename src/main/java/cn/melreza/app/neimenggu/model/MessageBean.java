package cn.melreza.app.neimenggu.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages. Personal messages carry msgCont, notices carry cont; type is set by the
 * list that shows the message, not by the server.
 */
public class MessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a message can travel in an Intent or Bundle.
     */
    public static class ListBean implements Serializable {
        private String msgId;
        private String ttl;
        /**
         * Epoch milliseconds.
         */
        private long sendTime;
        /**
         * 0 = unread.
         */
        private int readStas;
        private String msgCont;
        /**
         * Read msgCont for personal messages and cont for notices, as the list's type says.
         */
        private String cont;
        private int type;

        public String getMsgId() {
            return msgId;
        }

        public String getTtl() {
            return ttl;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getReadStas() {
            return readStas;
        }

        public String getMsgCont() {
            return msgCont;
        }

        public String getCont() {
            return cont;
        }

        public int getType() {
            return type;
        }

        /**
         * The only setter in this class; the showing list calls it before use.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
