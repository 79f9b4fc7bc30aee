/*
 * Runs on a background looper and turns pairs of visible and NIR camera frames into face captures
 * for the UI. Each pair goes through visible face detection and an optional quality check. With
 * liveness on, it then goes through NIR face detection and NIR liveness; with liveness off, only a
 * frame counter applies. Once enough accepted frames accumulate, the shared faceInfo is sent to
 * the UI handler as FACE_DETECT. The UI handler also receives code 2 when the camera opens, 3
 * after every frame that ends without a capture, 1 on a liveness failure, and 5 carrying the face
 * rectangle or null. setUIHandler and setCallback must both be called before frames arrive.
 */
package com.syrirex.doublecam.decode;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.doublecam.AEFaceNirPack;
import com.syrirex.sdk.AEFaceAliveNir;
import com.syrirex.sdk.AEFaceDetect;
import com.syrirex.sdk.AEFaceQuality;

import java.util.ArrayList;
import java.util.List;

public class AliveDetectHandler extends Handler {

    public static final int FACE_DETECT = 0;
    public static final int PHOTO_CAPTURE = 1;


    private AliveDetectInterface mCallback;

    /**
     * Counts accepted frames toward a capture. It is reset when the visible frame has no face,
     * when a capture attempt starts, and when the camera opens.
     */
    private int faceCount = 0;

    private Handler mUIHdl = null;

    AEFaceInfo faceInfo = new AEFaceInfo();

    private int CfgCapFace = 2;
    private int CfgRotate = 0;
    private boolean CfgShowRect = false;


    /**
     * Settings are copied once here, so later AEYE_SetParameter calls do not affect an existing
     * handler. A rotation of 270 is stored as -90, the same quarter turn.
     */
    public AliveDetectHandler(Looper looper, int id) {
        super(looper);
        CfgShowRect = AEFaceNirPack.getInstance().isShowmFaceRect();
        CfgCapFace = AEFaceNirPack.getInstance().getCaptureFace();
        CfgRotate = AEFaceNirPack.getInstance().getCaptureOrientation();
        if(CfgRotate == 270){
            CfgRotate = -90;
        }
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100: { // camera opened
                prepare();
            }
            break;

            case 102: { // decode frame pair
                ArrayList<byte[]> img = (ArrayList<byte[]>) msg.obj;
                // A pair needs both buffers: index 0 is the visible frame and index 1 is the NIR
                // frame.
                if (img != null && img.size() > 1) {
                    decode(img, msg.arg1, msg.arg2);
                }
            }
            break;

            case 103: { // camera closed
                // Drops any queued frames before stopping the looper, so no decode runs after the
                // camera closes.
                removeCallbacksAndMessages(null);
                getLooper().quit();
            }
            break;
            case 101: { // capture
                // Sends a clone tagged as front-facing, so the shared faceInfo keeps its own
                // cameraId.
                AEFaceInfo tempFace = faceInfo.clone();
                tempFace.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                mUIHdl.sendMessage(mUIHdl.obtainMessage(FACE_DETECT, tempFace));
            }
            break;
        }
    }

    public void setUIHandler(Handler hdl) {
        mUIHdl = hdl;
    }

    public void setCallback(AliveDetectInterface callback) {
        mCallback = callback;
    }

    private void initFaceInfo(List<byte[]> imgs, int previewH, int previewW) {
        // This test is true only for quarter turns. For CfgRotate 90, (90+360)%180 = 90; for -90,
        // 270%180 = 90; for 0 or 180 the result is 0. Detector sizes are then previewW by
        // previewH; otherwise they are previewH by previewW.
        if(((CfgRotate+360) % 180) == 90){
            faceInfo.imgByteA = imgs.get(0);
            faceInfo.imgWidth = previewW;    //need to convert the space form yuv to gray
            faceInfo.imgHeight = previewH;

            faceInfo.imgByteANir = imgs.get(1);
            faceInfo.imgWidthNir = previewW;
            faceInfo.imgHeightNir = previewH;
        }else {
            faceInfo.imgByteA = imgs.get(0);
            faceInfo.imgWidth = previewH;
            faceInfo.imgHeight = previewW;

            faceInfo.imgByteANir = imgs.get(1);
            faceInfo.imgWidthNir = previewH;
            faceInfo.imgHeightNir = previewW;
        }
        // width and height always keep the unrotated frame size for cvtSpace, while imgWidth and
        // imgHeight describe the image the detector sees.
        faceInfo.width = previewH;
        faceInfo.height = previewW;
        faceInfo.direction = CfgRotate;
        faceInfo.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    private void decode(List<byte[]> imgs, int previewH, int previewW) {
        initFaceInfo(imgs, previewH, previewW);

        faceInfo.faceArr = BitmapUtils.cvtSpace(faceInfo.imgByteA, faceInfo.width, faceInfo.height, faceInfo.direction);


        Log.i("TAG", "AEYE_FaceDetectImg VIS");
        Rect[] rects = AEFaceDetect.getInstance().AEYE_FaceDetectImg(faceInfo.faceArr, faceInfo.imgWidth, faceInfo.imgHeight);
        if (rects != null) {
            // Only the first detected rectangle is used.
            faceInfo.imgRect = rects[0];

            if (CfgShowRect) {
                mUIHdl.sendMessage(mUIHdl.obtainMessage(5, faceInfo.imgRect));
            }

            // mCallback is called without a null check, so setCallback must already have been
            // called.
            mCallback.updateFace(true);
            // 0: good quality, 4/5: distance out of range
            int qua_result = 0;
            if (AEFaceNirPack.getInstance().isQualityOn()) {
                faceInfo.grayByteA = BitmapUtils.yuv2Array2Y(faceInfo.imgByteA, previewH, previewW, CfgRotate);

                Log.i("TAG", "AEYE_QualityDetect VIS");
                qua_result = AEFaceQuality.getInstance().AEYE_FaceQuality(faceInfo.grayByteA,
                        faceInfo.imgWidth, faceInfo.imgHeight, faceInfo.imgRect);
                // Quality code 5 is overridden to 0 when the face box is taller than 92 pixels.
                // For example, a 100-pixel-high face passes even when the quality engine reports
                // 5.
                if (qua_result == 5 && faceInfo.imgRect.height() > 92) { // face is large enough, accept it anyway
                    qua_result = 0;
                }
            }

            // With IgnoreDistance on, codes 4 and 5 also pass. Other nonzero codes skip capture
            // but do not reset faceCount.
            if (qua_result == 0 || (AEFaceNirPack.getInstance().isIngoreDistance() && (qua_result == 5 || qua_result == 4))) {
                if (AEFaceNirPack.getInstance().isAliveOn()) {
                    ///////////////////////NIR First, Face Detect/////////////////////////
                    int[] img_nir = BitmapUtils.cvtSpace(faceInfo.imgByteANir, faceInfo.width, faceInfo.height, faceInfo.direction);

                    Log.i("TAG", "AEYE_FaceDetectImg NIR");
                    // The NIR frame must contain its own face before liveness runs; when it does
                    // not, faceCount is left unchanged.
                    Rect[] rects_nir = AEFaceDetect.getInstance().AEYE_FaceDetectImg(img_nir, faceInfo.imgWidthNir, faceInfo.imgHeightNir);
                    if (rects_nir != null) {
                        faceInfo.imgRectNir = rects_nir[0];
                        //////////////////////////////////////////////////////////////////

                        faceCount++;

                        // With the default CfgCapFace of 3, the third accepted frame resets the
                        // counter to 0 and runs one liveness check. A failed check needs three
                        // more accepted frames before the next attempt.
                        if (faceCount >= CfgCapFace) {
                            faceCount = 0;

                            //////////////////////FACE ALIVE/////////////////////////////
                            byte[] imgBgray_nir = BitmapUtils.yuv2Array2V(faceInfo.imgByteANir, previewH, previewW);
                            // The V-plane array is treated as previewH/2 wide when it is rotated
                            // by the same angle as the visible image.
                            imgBgray_nir = BitmapUtils.rotateArray(imgBgray_nir, previewH / 2, previewW, CfgRotate);
                            Log.i("TAG", "AEYE_AliveDetect");
                            // Uses the visible image size, the quarter-turn flag and both face
                            // rectangles, so the NIR rectangle is matched against the visible one.
                            int ali_result = AEFaceAliveNir.getInstance().AEYE_Alive_DetectNIR(imgBgray_nir, faceInfo.imgWidth, faceInfo.imgHeight,
                                    ((CfgRotate + 360) % 180) == 90, faceInfo.imgRect, faceInfo.imgRectNir);

                            if (ali_result == 0) {
                                Log.i("TAG", "Alive Success");
                                faceInfo.isAlive = true;
                                faceInfo.cutFaceImageNir();
                                faceInfo.cutFaceImageNir2();
                                // The shared faceInfo instance itself is sent, and the next decode
                                // call rewrites its fields. The return skips checkAgain, so no
                                // message 3 follows a capture.
                                mUIHdl.sendMessage(mUIHdl.obtainMessage(FACE_DETECT, faceInfo));
                                return;
                            } else if (ali_result == 1) {
                                Log.i("TAG", "Alive Failed");
                                mUIHdl.sendEmptyMessage(1);
                            } else {
                                // Results other than 0 and 1 are only logged; checkAgain still
                                // runs.
                                Log.i("TAG", "Alive Except");
                            }
                        }
                    }
                } else {////////////// No Alive
                    faceCount++;
                    if (faceCount >= CfgCapFace) {
                        faceCount = 0;
                        faceInfo.isAlive = false; ///检测到
                        faceInfo.cutFaceImageNir();
                        mUIHdl.sendMessage(mUIHdl.obtainMessage(FACE_DETECT, faceInfo));
                        return;
                    }
                }
            }
        } else {
            faceCount = 0;
            mCallback.updateFace(false);

            if (CfgShowRect) {
                // A null rectangle tells the UI that no face is present.
                mUIHdl.sendMessage(mUIHdl.obtainMessage(5, null));
            }
        }

        checkAgain();
    }

    private void prepare() {
        // Starts each camera session with a fresh capture count.
        faceCount = 0;

        if (mUIHdl != null) {
            mUIHdl.sendEmptyMessage(2);
        }
    }

    private void checkAgain() {
        if (mUIHdl != null) {
            mUIHdl.sendEmptyMessage(3);
        }
    }

}
