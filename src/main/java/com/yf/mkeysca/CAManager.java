/*
 * Stores a Context in a static field for other CA classes to read, and probes for a TEE by opening
 * and closing a native context.
 */
package com.yf.mkeysca;

import android.content.Context;

import com.yf.mkeysca.tautil.TAJniUtils;

/**
 * CA入口：保存服务的上下文，供各管理类取用
 */
public class CAManager {

    /**
     * Static, so the last initialCA call on any instance sets it for all readers.
     */
    private static Context ctxContext;

    public static Context getCtxContext() {
        return ctxContext;
    }

    public void initialCA(Context context) {
        ctxContext = context;
    }

    //能建立TEE上下文即视为存在TEE
    public boolean isTeeExist() {
        TAJniUtils clsTaJniUtils = new TAJniUtils();
        try {
            // The context is opened and then closed at once; only whether both calls succeed
            // matters.
            clsTaJniUtils.initTaContext();
            clsTaJniUtils.finalTaContext();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
