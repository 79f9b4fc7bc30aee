// Stand-in for the ID-card OCR engine's scan holder (com.ui.card): the last scanned picture and head image.
package com.ui.card;

import android.graphics.Bitmap;

public class TRCardScan {
    public static Bitmap HeadImgBitmap;
    public static Bitmap TakeBitmap;
}
