/*
 * Converts camera preview frames into bitmaps and runs ID card recognition on them on the thread
 * of the looper this handler is bound to. Frames arrive as id_decode messages carrying the raw YUV
 * bytes plus width and height; decode picks scan or photo behaviour from flags on the activity and
 * answers each frame with id_decode_succeeded (carrying the CardInfo) or id_decode_failed to the
 * activity's handler. The RenderScript context, conversion script and allocations are shared
 * across frames and released on id_quit, which also stops the looper.
 */
package com.syrirex.ocr.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.view.Surface;
import android.view.WindowManager;

import com.syrirex.ocr.IdCardScanActivity;
import com.syrirex.ocr.utils.OCRFORBITMAP;
import com.idcard.CardInfo;

/**
 * 识别核心线程
 */
public class DecodeHandler extends Handler {

    /**
     * MSG_RESET is 100, outside the 0–18 range of IDConstants codes, so handleMessage can switch
     * over both sets without a clash.
     */
    public static final int MSG_RESET = 100;
    public static final int MSG_DECODE = 111;
    public static final int MSG_QUIT = 122;
    public static final int MSG_SIDE = 133;
    private final IdCardScanActivity activity;

    private boolean changeOri = true;

    private Bitmap mBitmap = null;

    OCRFORBITMAP ocrBitmap = new OCRFORBITMAP();

    CardInfo cardInfo = null;

    private RenderScript rs;
    ScriptIntrinsicYuvToRGB changeRs;
    /**
     * Scan-mode frames seen since the last reset; resetData sets it to 0 in the constructor and on
     * MSG_RESET.
     */
    int count = 0;

    private SharedPreferences sp;

    public DecodeHandler(IdCardScanActivity activit) {
        this.activity = activit;
        resetData();
        // Created once and reused for every frame, so the per-frame conversion does not rebuild
        // the RenderScript context or script.
        rs = RenderScript.create(activit);
        changeRs = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
    }

    /**
     * Maps display rotation to degrees and combines it with the camera's mounting angle: back
     * camera at 90 with display at ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
     */
    private int getDisplayOrientation(int id) {
        int degress;
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            default:
                degress = 0;
                break;
            case Surface.ROTATION_90:
                degress = 90;
                break;
            case Surface.ROTATION_180:
                degress = 180;
                break;
            case Surface.ROTATION_270:
                degress = 270;
                break;
        }
        // Front cameras are mirrored, so the sum is negated: orientation 270 at ROTATION_0 gives
        // 270, then (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degress) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degress + 360) % 360;
        }
        return result;
    }

    private void resetData() {
        count = 0;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_RESET:
                resetData();
                break;

            case IDConstants.id_decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;

            case IDConstants.id_quit:
                // The allocations are null until the first frame is converted, and they are
                // destroyed before the script and context they belong to.
                if (output != null) {
                    output.destroy();
                }
                if (input != null) {
                    input.destroy();
                }
                changeRs.destroy();
                rs.destroy();
                // Ends this thread's message loop, so nothing queued after id_quit is processed.
                Looper.myLooper().quit();
                break;
        }
    }

    Allocation input;
    Allocation output;

    /**
     * 解码
     * 扫描模式下跳过前五帧后再识别，拍照模式下识别失败时提示
     *
     * @param data   原始数据流
     * @param width  宽度
     * @param height 高度
     */
    private void decode(byte[] data, int width, int height) {
        //首先判断是否是该进行哪一步识别
        if (activity.isScan) {
            // Post-increment skips counts 0–4, so the first five frames after a reset are answered
            // as failures and recognition starts on the sixth.
            if (count++ < 5) {
                checkAgain();
            } else {
                cardInfo = ocrBitmap.ScanOCRIDCard(activity.isFront, rawByteArray2RGBABitmap2(data, width, height));
                if (cardInfo != null) {
                    Message.obtain(activity.getHandler(), IDConstants.id_decode_succeeded, cardInfo).sendToTarget();
                } else {
                    checkAgain();
                }
            }

        } else if (activity.takePhoto) {
            cardInfo = ocrBitmap.ScanOCRIDCard(activity.isFront, rawByteArray2RGBABitmap2(data, width, height));
            if (cardInfo != null) {
                Message.obtain(activity.getHandler(), IDConstants.id_decode_succeeded, cardInfo).sendToTarget();
            } else {
                // Clearing takePhoto makes later frames fall through to the final branch, so one
                // failed photo gives one toast rather than repeated attempts.
                activity.takePhoto = false;
                checkAgain();
                activity.showToast(activity.isFront ? "未找到正面照" : "未找到反面照");
            }
        } else {
            checkAgain();
        }
    }

    public Bitmap rawByteArray2RGBABitmap2(byte[] data, int width, int height) {
        long times = System.currentTimeMillis();
        // Allocations are sized from the first frame's data length, width and height and reused
        // for all later frames.
        if (input == null) {
            Type.Builder type = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
            input = Allocation.createTyped(rs, type.create());
        }
        if (output == null) {
            Type.Builder rgbType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            output = Allocation.createTyped(rs, rgbType.create());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        input.copyFrom(data);
        // Run processing pass
        changeRs.setInput(input);
        changeRs.forEach(output);
        output.copyTo(bitmap);
        // The script writes ARGB_8888; the returned bitmap is an immutable RGB_565 copy, and that
        // is what recognition receives.
        return bitmap.copy(Bitmap.Config.RGB_565, false);
    }

    private void checkAgain() {
        Message.obtain(activity.getHandler(), IDConstants.id_decode_failed).sendToTarget();
    }

    private void startDelay(long delayMillis) {
    }

}
