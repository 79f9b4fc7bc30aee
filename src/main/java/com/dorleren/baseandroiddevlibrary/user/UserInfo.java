/*
 * Holds one user's identity details and their list of identities. The outer class has only
 * getters, and nothing in it assigns its fields.
 */
package com.dorleren.baseandroiddevlibrary.user;

import java.util.List;

/**
 * 用户信息（/api/usc/getIdentityInfo）
 */
public class UserInfo {

    private String mobile;
    private String name;
    private String certNo;
    private String certType;
    private String crtfState;//认证状态 "0"/""未认证 "2"实名 "1"刷脸
    private String icon;
    private String authCode;
    private String isCretAuth;
    private List<ListBean> list;//身份列表

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getCrtfState() {
        return crtfState;
    }

    public String getIcon() {
        return icon;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Returns the raw string as stored, not a boolean, despite the is prefix.
     */
    public String isCretAuth() {
        return isCretAuth;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One identity entry. Unlike the outer class, it is built through its constructor and cannot
     * change afterwards.
     */
    public static class ListBean {
        private String identity;
        private String identitycode;
        private String identityname;

        public ListBean(String identity, String identitycode, String identityname) {
            this.identity = identity;
            this.identitycode = identitycode;
            this.identityname = identityname;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIdentitycode() {
            return identitycode;
        }

        public String getIdentityname() {
            return identityname;
        }
    }
}
