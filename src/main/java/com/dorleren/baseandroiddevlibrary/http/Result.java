/*
 * Holds one server response: a numeric code, a message, a type and the data, all filled through
 * plain setters.
 */
package com.dorleren.baseandroiddevlibrary.http;

/**
 * 接口返回数据 {code, message, data, type}
 */
public class Result {
    private int code;
    private String message;
    /**
     * The data is kept as a raw string, not as a parsed object.
     */
    private String data;
    private String type;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
