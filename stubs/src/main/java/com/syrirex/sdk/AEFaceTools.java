// Stand-in for the face SDK's tools: cuts the face area out of a picture as the 240x240 image the liveness check takes.
package com.syrirex.sdk;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class AEFaceTools {
    private static final AEFaceTools INSTANCE = new AEFaceTools();

    public static AEFaceTools getInstance() {
        return INSTANCE;
    }

    public Bitmap AEYE_CutAlivePic(Bitmap bitmap, Rect rect) {
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        Bitmap face = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        return Bitmap.createScaledBitmap(face, 240, 240, true);
    }
}
