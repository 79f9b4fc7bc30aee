/*
 * Receives the outcome of one request: a Result on success, or an error.
 */
package com.dorleren.baseandroiddevlibrary.http;

/**
 * 接口请求回调
 */
public interface ResultCallback {
    void onSuccess(Result result);

    /**
     * @param result 网络异常时为null
     */
    void onError(Result result, String msg);
}
