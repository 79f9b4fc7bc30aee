// Stand-in for the face SDK's face detector (native engine, absent on this host): the whole picture counts as one face.
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class AEFaceDetect {
    private static final AEFaceDetect INSTANCE = new AEFaceDetect();

    public static AEFaceDetect getInstance() {
        return INSTANCE;
    }

    public int AEYE_FaceDetect_Init(Context context, String modelPath) {
        return 0;
    }

    public void AEYE_FaceDetect_Destory() {
    }

    public Rect[] AEYE_FaceDetect(Bitmap bitmap) {
        return bitmap == null ? null : new Rect[]{new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())};
    }

    public Rect[] AEYE_FaceDetectImg(int[] pixels, int width, int height) {
        return pixels == null || width <= 0 || height <= 0 ? null : new Rect[]{new Rect(0, 0, width, height)};
    }
}
