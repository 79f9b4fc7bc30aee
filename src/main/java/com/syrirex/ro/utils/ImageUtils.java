/*
 * Reads the EXIF rotation of a picture file, rotates bitmaps, and saves bitmaps to files. save
 * first makes the target file afresh through FileUtils, so old content is replaced and missing
 * folders are created. saveBitmap builds its path under the app's cache folder and then goes
 * through save.
 */
package com.syrirex.ro.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * The rotation the picture's EXIF orientation asks for, 0 when it has none.
     */
    public static int getRotateDegree(String filePath) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, flipped and transposed orientations all give 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap src, int degrees, float px, float py) {
        // Returns the same instance when no rotation is needed, so callers must not recycle src
        // assuming it is a copy.
        if (src == null || degrees == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        // Returns a new bitmap sized to the rotated bounds, with filtering on: for example, 90
        // degrees on 400x300 gives 300x400.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        // Deletes any old file and creates its folders before writing.
        if (src == null || StringUtils.isSpace(filePath) || !FileUtils.createFileByDeleteOldFile(new File(filePath))) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(filePath)) {
            // Quality 100 sets the JPEG quality; PNG is lossless and ignores it.
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean savePNG(Bitmap src, String filePath) {
        return save(src, filePath, Bitmap.CompressFormat.PNG);
    }

    /**
     * Keeps the picture as name.jpg in the app's external cache folder "aeye_face".
     */
    public static boolean saveBitmap(Bitmap src, String name) {
        File dir = Utils.getApp().getExternalCacheDir();
        // The external cache dir is null when external storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = Utils.getApp().getCacheDir();
        }
        // The aeye_face folder is made by save when it is missing.
        return save(src, new File(new File(dir, "aeye_face"), name + ".jpg").getAbsolutePath(), Bitmap.CompressFormat.JPEG);
    }
}
