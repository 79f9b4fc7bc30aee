// Stand-in for the face SDK's quality check (native engine, absent on this host): every face passes (0).
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;

public class AEFaceQuality {
    private static final AEFaceQuality INSTANCE = new AEFaceQuality();

    public static AEFaceQuality getInstance() {
        return INSTANCE;
    }

    public int AEYE_FaceQuality_Init(Context context, String modelPath) {
        return 0;
    }

    public void AEYE_FaceQuality_Destory() {
    }

    public int AEYE_FaceQuality(byte[] gray, int width, int height, Rect face) {
        return 0;
    }
}
