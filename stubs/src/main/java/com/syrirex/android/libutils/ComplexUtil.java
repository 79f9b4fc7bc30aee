// Stand-in for the face SDK's native image helpers: YUY2 frames to ARGB pixels, done in Java.
package com.syrirex.android.libutils;

import com.syrirex.android.uitls.BitmapUtils;

public class ComplexUtil {
    private static final ComplexUtil INSTANCE = new ComplexUtil();

    public static ComplexUtil getInstance() {
        return INSTANCE;
    }

    public int YUY2ToBitmap(byte[] yuy2, int[] argb, int width, int height, int rotate) {
        int[] pixels = BitmapUtils.cvtSpace(yuy2, width, height, rotate);
        System.arraycopy(pixels, 0, argb, 0, Math.min(pixels.length, argb.length));
        return 0;
    }
}
