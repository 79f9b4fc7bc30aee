// Stand-in for the face SDK's camera capture (com.syrirex.face): this host has no camera, so a recognition run
// ends at once with onFinish(-1) on the main thread, the code the callers treat as a failed capture.
package com.syrirex.face;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AEFacePack {
    private static final AEFacePack INSTANCE = new AEFacePack();
    private AEFaceInterface listener;
    private Bundle param;

    public static AEFacePack getInstance() {
        return INSTANCE;
    }

    public int AEYE_Init(Context context) {
        return 0;
    }

    public void AEYE_Destory(Context context) {
        listener = null;
    }

    public void AEYE_SetListener(AEFaceInterface listener) {
        this.listener = listener;
    }

    public void AEYE_SetParameter(Bundle param) {
        this.param = param;
    }

    public void AEYE_BeginRecog(Context context) {
        final AEFaceInterface target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onFinish(-1, "no camera");
                }
            }
        });
    }
}
