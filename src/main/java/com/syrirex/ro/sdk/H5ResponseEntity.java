/*
 * Base reply for the H5 page, with a numeric code and a message; subclasses add their own payload.
 */
package com.syrirex.ro.sdk;

/**
 * 返回H5的数据基类
 */
public class H5ResponseEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
