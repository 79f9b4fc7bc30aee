// Stand-in for the face SDK's anti-spoofing check (native engine, absent on this host): every face scores 1.0 (alive).
package com.syrirex.sdk;

import android.content.Context;

public class AEFaceUnhack {
    private static final AEFaceUnhack INSTANCE = new AEFaceUnhack();

    public static AEFaceUnhack getInstance() {
        return INSTANCE;
    }

    public int AEYE_AliveUnhack_Init(Context context, String modelPath) {
        return 0;
    }

    public void AEYE_AliveUnhack_Destory() {
    }

    public float AEYE_AliveUnhack_Detect(int[] pixels, int width, int height) {
        return 1.0f;
    }
}
