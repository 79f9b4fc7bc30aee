/*
 * Builds a square QR code bitmap with ZXing and can draw a logo over its centre.
 */
package cn.melreza.app.neimenggu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：生成二维码
 */
public class QrCodeUtil {

    /**
     * 生成边长为width的二维码，logo缩放到五分之一边长画在中间；编码失败返回null
     */
    public static Bitmap createQRCodeWithLogo(String content, int width, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 高容错，中间被logo盖住的部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of one module keeps the quiet zone around the code narrow.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Encoding at width by width yields a matrix with one cell per output pixel.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Cells are copied row by row into a flat array at index y*width+x, black when the cell is
        // set and white otherwise.
        int[] pixels = new int[width * width];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
        // With no logo the plain code is returned.
        if (logo != null) {
            // Width 500 gives a 100 px logo square at 200..300 on both axes; the logo is stretched
            // to fill that square whatever its own shape.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
