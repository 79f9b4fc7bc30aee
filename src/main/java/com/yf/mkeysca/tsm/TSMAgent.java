/*
 * Sends a JSON request to the TSM server and turns the reply into a typed response object.
 * sendAndRecive hands the JSON to the shared TxRequest instance on a one-off worker thread, then
 * blocks until that thread finishes. The reply string is mapped with Gson onto the caller's
 * TsmResponse subclass. Every failure, from the network, parsing or the thread, reaches the caller
 * as CAException REE_NETWORK_ERROR.
 */
package com.yf.mkeysca.tsm;

import com.google.gson.Gson;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.tsm.request.TxRequest;
import com.yf.mkeysca.tsm.response.TsmResponse;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

//TSM通讯代理
public class TSMAgent {

    public TSMAgent() {

    }

    /**
     * The caller blocks in future.get until the worker returns. The class argument picks the Gson
     * target, so T must have fields that match the reply JSON.
     */
    public <T extends TsmResponse> T sendAndRecive(final JSONObject jsonObj, final Class<T> clsTsmResponse) throws CAException {

        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            FutureTask<TsmResponse> future = new FutureTask<TsmResponse>(
                    new Callable<TsmResponse>() {//使用Callable接口作为构造参数
                        public TsmResponse call() throws CAException {
                            try {
                                String strRes = TxRequest.getInstance().postJsonRequest(jsonObj);
                                // Gson fills an instance of clsTsmResponse, so the later cast to T
                                // at the get call holds.
                                return (TsmResponse) new Gson().fromJson(strRes, clsTsmResponse);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // The CAException thrown here reaches the outer catch wrapped in
                                // an ExecutionException, so callers only ever see this one code.
                                throw new CAException(CAException.REE_NETWORK_ERROR);
                            }
                        }
                    });

            // A new single-thread executor is built per call; shutdown still lets the submitted
            // task finish, and it stops the thread from lingering after the task ends.
            executor.submit(future);
            // 这里开始执行，立即返回
            executor.shutdown();

            return clsTsmResponse.cast(future.get());

        }catch (InterruptedException | ExecutionException e) {

            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }
}
