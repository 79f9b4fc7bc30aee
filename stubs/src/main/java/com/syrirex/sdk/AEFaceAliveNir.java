// Stand-in for the face SDK's near-infrared liveness check (native engine, absent on this host): reports alive (0).
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;

public class AEFaceAliveNir {
    private static final AEFaceAliveNir INSTANCE = new AEFaceAliveNir();

    public static AEFaceAliveNir getInstance() {
        return INSTANCE;
    }

    public int AEYE_Alive_InitNIR(Context context, String modelPath) {
        return 0;
    }

    public void AEYE_Alive_DestoryNIR() {
    }

    public int AEYE_Alive_DetectNIR(byte[] nir, int width, int height, boolean rotated, Rect visFace, Rect nirFace) {
        return 0;
    }
}
