// Stand-in for the face SDK's frame/face record (com.syrirex.android.data): the visible and near-infrared YUY2
// frames, their face rectangles and the face pictures cut from them.
package com.syrirex.android.data;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.syrirex.android.uitls.BitmapUtils;

public class AEFaceInfo implements Cloneable {
    public int cameraId;
    public int width;
    public int height;
    public int direction;
    public byte[] imgByteA;
    public int imgWidth;
    public int imgHeight;
    public byte[] imgByteANir;
    public int imgWidthNir;
    public int imgHeightNir;
    public byte[] grayByteA;
    public int[] faceArr;
    public Rect imgRect;
    public Rect imgRectNir;
    public boolean isAlive;
    public Bitmap faceBitmap;
    public Rect faceRect;
    public Bitmap faceBitmapNir;
    public Rect faceRectNir;

    @Override
    public AEFaceInfo clone() {
        try {
            return (AEFaceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private Bitmap cut(byte[] frame, int imgW, int imgH, Rect rect) {
        Bitmap whole = Bitmap.createBitmap(BitmapUtils.cvtSpace(frame, width, height, direction), imgW, imgH, Bitmap.Config.ARGB_8888);
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, imgW, imgH)) {
            return null;
        }
        return Bitmap.createBitmap(whole, r.left, r.top, r.width(), r.height());
    }

    /** Cuts the face out of the visible frame. */
    public void cutFaceImageNir() {
        faceRect = new Rect(imgRect);
        faceBitmap = cut(imgByteA, imgWidth, imgHeight, imgRect);
    }

    /** Cuts the face out of the near-infrared frame. */
    public void cutFaceImageNir2() {
        if (imgByteANir == null || imgRectNir == null) {
            return;
        }
        faceRectNir = new Rect(imgRectNir);
        faceBitmapNir = cut(imgByteANir, imgWidthNir, imgHeightNir, imgRectNir);
    }

    public void recycle(boolean all) {
        if (faceBitmap != null) {
            faceBitmap.recycle();
            faceBitmap = null;
        }
        if (faceBitmapNir != null) {
            faceBitmapNir.recycle();
            faceBitmapNir = null;
        }
        if (all) {
            imgByteA = null;
            imgByteANir = null;
            grayByteA = null;
            faceArr = null;
        }
    }
}
