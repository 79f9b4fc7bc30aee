/*
 * Converts images between file paths, Bitmaps, Drawables and Base64 text, and scales bitmaps. The
 * encoders compress to PNG and use Base64.DEFAULT, and the decoders go through BitmapFactory. The
 * Drawable helpers first render onto an RGB_565 bitmap of the drawable's intrinsic size, which has
 * no alpha channel. There is no shared state; synchronized only serializes calls to those two
 * methods.
 */
package cn.melreza.app.neimenggu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base64 编解码工具类
 *
 */

public class Base64Utils {
    /**
     * 图片转成base64
     *
     * @param imageFile 图片路径
     * @return base64 字符串，路径为空时返回 null
     */
    public static String imageToBase64(String imageFile) {//将图片转化成base64字符串
        // Stays null if opening or reading fails, so callers get null both for an empty path and
        // for an I/O error.
        String result = null;
        if (TextUtils.isEmpty(imageFile)) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(imageFile);
            // The buffer is sized from available() and filled by a single read call before the
            // whole array is encoded.
            byte[] bt = new byte[inputStream.available()];
            inputStream.read(bt);
            result = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when reading throws.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * bitmap 转base64
     *
     * @param bitmap 原图
     * @return base64 字符串，bitmap 为空时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream bos = null;
        try {
            if (null != bitmap) {
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 50 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);//将bitmap放入字节数组流中

                bos.flush();//将bos流缓存在内存中的数据全部输出，清空缓存
                bos.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapByte = bos.toByteArray();
                result = Base64.encodeToString(bitmapByte, Base64.DEFAULT);//将字节数组转换为base64格式字符串
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {

                // Flushing and closing a ByteArrayOutputStream again does nothing, so repeating it
                // after the earlier close is harmless.
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (result != null) {
            // Logs the whole encoded string at verbose level, and only when encoding succeeded.
            Log.v("result", result);//输出转换后的结果
        }
        return result;
    }

    /**
     * base64转bitmap
     *
     * @param base64 base64 字符串
     * @return 解码后的bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Flag 0 equals Base64.DEFAULT. decodeByteArray returns null when the bytes are not a
        // decodable image.
        byte[] bytes = Base64.decode(base64, 0);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return decodedByte;
    }


    /**
     * base64分割转bitmap，取逗号后的数据部分
     *
     * @param dataBase64 带前缀的 base64 字符串
     * @return 解码后的bitmap
     */
    public static Bitmap base64ToBitmapSplit(String dataBase64) {

        // Expects a prefix, a comma, then the payload, as in a data URI. Index 1 is the text after
        // the first comma, so input without a comma throws ArrayIndexOutOfBoundsException.
        String[] split = dataBase64.split(",");
        byte[] bytes = Base64.decode(split[1], 0);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return decodedByte;
    }

    /**
     * drawable 转成 base64 字符串
     *
     * @param drawable 原图
     * @return base64 字符串，drawable 为空时返回 null
     */
    public static synchronized String drawableToByte(Drawable drawable) {
        if (drawable != null) {
            // An intrinsic width or height of 0 or -1, as from a plain color drawable, makes
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

            // Only the starting buffer capacity, at 4 bytes per pixel: a 100 x 50 drawable
            // reserves 20000 bytes, and the stream grows if needed.
            int size = bitmap.getWidth() * bitmap.getHeight() * 4;
            // 创建一个字节数组输出流,流的大小为size
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 将字节数组输出流转化为字节数组byte[]
            byte[] imagedata = baos.toByteArray();
            Logger.e("原图片大小" + imagedata.length);
            // Returns Base64 text, not bytes; the PNG byte length is logged first at error level.
            return Base64.encodeToString(imagedata, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * drawable 转成 PNG 后的字节长度
     *
     * @param drawable 原图
     * @return 字节长度，drawable 为空时返回 0
     */
    public static synchronized int imageSize(Drawable drawable) {
        // Renders and compresses the same way drawableToByte does, so the length returned matches
        // the PNG byte count that method logs and encodes.
        if (drawable != null) {

            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            int size = bitmap.getWidth() * bitmap.getHeight() * 4;
            // 创建一个字节数组输出流,流的大小为size
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 将字节数组输出流转化为字节数组byte[]
            byte[] imagedata = baos.toByteArray();
            Logger.e("原图片大小" + imagedata.length);
            return imagedata.length;

        }
        return 0;
    }

    /**
     * 按比例缩放图片
     *
     * @param bitmap 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    public static Bitmap sizeCompres(Bitmap bitmap, float ratio) {
        // Width and height are both multiplied by ratio, with filtering: a 400 x 300 bitmap at 0.5
        // becomes 200 x 150, and a ratio above 1 enlarges it.
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap sizeCompres(String filePath, float ratio) {
        // decodeFile returns null for a missing or undecodable file, which then throws
        // NullPointerException at getWidth.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * 把Bitmap转成 base64 字符串
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        // 将Bitmap压缩成PNG编码，质量为100%存储
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Unlike bitmapToBase64 there is no null check, so a null bitmap throws
        // NullPointerException; quality 100 is again ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        Logger.e("压缩的图片大小" + b.length);
        String compress = Base64.encodeToString(b, 0);
        return compress;

    }

    /**
     * 将drawable转换成bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable != null) {

            // Uses the same RGB_565 rendering as the other drawable helpers, so transparent areas
            // come out opaque.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;

        }
        return null;
    }


}
