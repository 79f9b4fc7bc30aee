// Stand-in for the face SDK's capture result (com.syrirex.face): the JSON it returns holds Base64 face images.
package com.syrirex.face;

import android.graphics.Bitmap;

import com.syrirex.android.uitls.BitmapUtils;

import java.util.List;

public class AEFaceBean {
    public List<String> images;

    public String getStrImage(int index) {
        return images == null || index >= images.size() ? null : images.get(index);
    }

    public Bitmap getBitmap(int index) {
        String image = getStrImage(index);
        return image == null ? null : BitmapUtils.AEYE_Base64Decode(image);
    }
}
