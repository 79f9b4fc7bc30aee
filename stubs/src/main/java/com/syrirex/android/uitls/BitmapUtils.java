// Stand-in for the face SDK's image helpers (com.syrirex.android.uitls): Base64 and pixel-format conversions done in
// Java. Frames are YUY2 (Y0 U Y1 V for each pixel pair); rotations are 0, 90, 180 and 270 (-90) degrees clockwise.
package com.syrirex.android.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static String AEYE_Base64Encode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap AEYE_Base64Decode(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int[] getBitmapData(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static int argb(int y, int u, int v) {
        int c = y - 16 < 0 ? 0 : y - 16;
        int d = u - 128;
        int e = v - 128;
        int r = clamp((298 * c + 409 * e + 128) >> 8);
        int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
        int b = clamp((298 * c + 516 * d + 128) >> 8);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /** YUY2 frame of width x height to ARGB pixels, rotated by direction. */
    public static int[] cvtSpace(byte[] yuy2, int width, int height, int direction) {
        int[] pixels = new int[width * height];
        for (int i = 0; i + 3 < width * height * 2 && i + 3 < yuy2.length; i += 4) {
            int u = yuy2[i + 1] & 0xff;
            int v = yuy2[i + 3] & 0xff;
            pixels[i / 2] = argb(yuy2[i] & 0xff, u, v);
            pixels[i / 2 + 1] = argb(yuy2[i + 2] & 0xff, u, v);
        }
        return rotate(pixels, width, height, direction);
    }

    public static Bitmap yuy2Array2RGBABitmap(byte[] yuy2, int width, int height) {
        return Bitmap.createBitmap(cvtSpace(yuy2, width, height, 0), width, height, Bitmap.Config.ARGB_8888);
    }

    /** The Y (gray) plane of a YUY2 frame, rotated. */
    public static byte[] yuv2Array2Y(byte[] yuy2, int width, int height, int rotate) {
        byte[] gray = new byte[width * height];
        for (int i = 0; i < gray.length && i * 2 < yuy2.length; i++) {
            gray[i] = yuy2[i * 2];
        }
        return rotateArray(gray, width, height, rotate);
    }

    /** The V samples of a YUY2 frame: one for each pixel pair, width / 2 x height. */
    public static byte[] yuv2Array2V(byte[] yuy2, int width, int height) {
        byte[] v = new byte[width / 2 * height];
        for (int i = 0; i < v.length && i * 4 + 3 < yuy2.length; i++) {
            v[i] = yuy2[i * 4 + 3];
        }
        return v;
    }

    public static byte[] rotateArray(byte[] data, int width, int height, int rotate) {
        int r = ((rotate % 360) + 360) % 360;
        if (r == 0) {
            return data;
        }
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[target(x, y, width, height, r)] = data[y * width + x];
            }
        }
        return out;
    }

    private static int[] rotate(int[] data, int width, int height, int rotate) {
        int r = ((rotate % 360) + 360) % 360;
        if (r == 0) {
            return data;
        }
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[target(x, y, width, height, r)] = data[y * width + x];
            }
        }
        return out;
    }

    /** Index of source pixel (x, y) after a clockwise turn of r degrees. */
    private static int target(int x, int y, int width, int height, int r) {
        switch (r) {
            case 90:
                return x * height + (height - 1 - y);
            case 180:
                return (height - 1 - y) * width + (width - 1 - x);
            default:
                return (width - 1 - x) * height + y;
        }
    }
}
