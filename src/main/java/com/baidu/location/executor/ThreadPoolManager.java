/*
 * Hands out two shared executors from one process-wide instance: one single-threaded and one with
 * two threads. Each is created on first request and created again after it has been shut down.
 */
package com.baidu.location.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private ExecutorService singleExecutor;
    private ExecutorService fixedExecutor;


    /**
     * Class initialization of this holder creates the instance once, on the first getInstance
     * call.
     */
    private static class Holder {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManager.Holder.instance;
    }

    /**
     * Synchronized so that racing callers never create two executors; getFixedExecutor shares the
     * same lock.
     */
    synchronized public ExecutorService getSingleExecutor() {
        if (singleExecutor == null || singleExecutor.isShutdown()) {
            singleExecutor = null;
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        return singleExecutor;
    }


    synchronized public ExecutorService getFixedExecutor() {
        if (fixedExecutor == null || fixedExecutor.isShutdown()) {
            fixedExecutor = null;
            fixedExecutor = Executors.newFixedThreadPool(2);
        }
        return fixedExecutor;
    }

    /**
     * Queued tasks still run, and a later getter call builds a fresh executor.
     */
    public void shutdown(){
        if (singleExecutor != null){
            singleExecutor.shutdown();
        }
        if (fixedExecutor != null){
            fixedExecutor.shutdown();
        }
    }
}
