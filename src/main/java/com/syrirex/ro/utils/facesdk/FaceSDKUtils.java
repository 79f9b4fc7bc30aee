/*
 * Static helpers around the face SDK singletons: initSdk and closeSdk bring up and tear down the
 * face pack and the anti-spoof (unhack) engine, and openFace configures and starts a live capture
 * session. The crop helpers run face detection on bitmaps, rotating in 45° steps until a face is
 * found. checkAliveAsync wraps an anti-spoof score check in an RxJava Observable that runs on the
 * IO scheduler and delivers on the main thread. The rotating crop helpers initialise the detector
 * themselves, while openFace and checkAliveAsync use the pack and unhack instances that initSdk
 * sets up. The filter flags set by openFace are static and stay in force for later sessions.
 */
package com.syrirex.ro.utils.facesdk;

import aeye.rxjava.Observable;
import aeye.rxjava.ObservableEmitter;
import aeye.rxjava.ObservableOnSubscribe;
import aeye.rxjava.android.schedulers.AndroidSchedulers;
import aeye.rxjava.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.syrirex.android.config.AEModelMgr;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.doublecam.AEFaceNirPack;
import com.syrirex.face.AEFaceBean;
import com.syrirex.face.AEFaceInterface;
import com.syrirex.face.AEFacePack;
import com.syrirex.ro.db.DBDao;
import com.syrirex.ro.utils.DeviceUtils;
import com.syrirex.ro.utils.FileUtils;
import com.syrirex.ro.utils.GsonUtils;
import com.syrirex.ro.utils.ImageUtils;
import com.syrirex.ro.utils.LogUtils;
import com.syrirex.ro.utils.Utils;
import com.syrirex.sdk.AEFaceAlive;
import com.syrirex.sdk.AEFaceDetect;
import com.syrirex.sdk.AEFaceTools;
import com.syrirex.sdk.AEFaceUnhack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FaceSDKUtils {

    private static final String TAG = FaceSDKUtils.class.getSimpleName();

    /**
     * Checks the model version against a fixed string, then initialises the face pack and the
     * unhack engine with no extra parameters; the return value is true whatever those calls do.
     */
    public static boolean initSdk(Context context) {
        Log.e(TAG, "version=" + "1.0.0");
        AEModelMgr.checkVersion(context, "1.0.0");

        AEFacePack mAEFacePack = AEFacePack.getInstance();
        mAEFacePack.AEYE_Init(context);
        AEFaceUnhack.getInstance().AEYE_AliveUnhack_Init(context, null);
        return true;
    }

    /**
     * 关闭SDK
     */
    public static void closeSdk(Context context) {
        // Releases the same two singletons that initSdk sets up: the face pack first, then the
        // unhack engine.
        AEFacePack mAEFacePack = AEFacePack.getInstance();
        mAEFacePack.AEYE_Destory(context);
        AEFaceUnhack.getInstance().AEYE_AliveUnhack_Destory();
    }

    /**
     * 开启活体
     */
    public static void openFace(Context context, AEFaceInterface listener) {
        // Defaults to no front-face or occlusion filtering, and lets a mobile device get CameraId
        // 0.
        openFace(context, false, false, listener);
    }

    /**
     * 开启活体
     */
    public static void openFace(Context context, boolean isFilter, boolean setCameraId, AEFaceInterface listener) {
        Bundle mParam = new Bundle();
        boolean isMobile = DeviceUtils.isMobile();
        // CameraId is fixed to 0 only when the device is mobile and the caller did not ask to set
        // the camera itself; otherwise the key is left out of the bundle.
        if (isMobile && !setCameraId) {
            mParam.putInt("CameraId", 0);
        }
        mParam.putInt("ModelOverTime", 10);
        //动作活体
        mParam.putInt("AliveMotionNum", 0);
        //静默活体
        mParam.putInt("AliveSwitch", 1);
        //语音播放
        mParam.putInt("VoiceSwitch", 1);
        //连续检测到五次，才认为检测到人脸
        mParam.putInt("ContinueSuccessDetectNum", 5);
        //图片质量
        mParam.putInt("QualitySwitch", 1);
        // 准备时的界面
        mParam.putInt("ShowPrepare", 1);
        // 返回按钮
        mParam.putInt("ShowBackButton", 1);
        mParam.putString("toptitle", "");
        // The two filters are static fields on AEFaceAlive and so are shared by every session.
        // Both branches assign them, so a value from an earlier call never carries into this one.
        if (isFilter) {
            // 正脸过滤
            AEFaceAlive.ZHENGLIAN_FILTER = true;
            // 遮挡过滤
            AEFaceAlive.ZHEDANG_FILTER = true;
        } else {
            AEFaceAlive.ZHENGLIAN_FILTER = false;
            AEFaceAlive.ZHEDANG_FILTER = false;
        }
        // The listener and parameters are handed over before AEYE_BeginRecog, so the session
        // starts with them already in place.
        AEFacePack mAEFacePack = AEFacePack.getInstance();
        mAEFacePack.AEYE_SetListener(listener);
        mAEFacePack.AEYE_SetParameter(mParam);
        mAEFacePack.AEYE_BeginRecog(context);
    }

    /**
     * Configures the near-infrared pack with video id 50, format 0, a mirrored display, no
     * rotation and distance checks ignored. It clears the listener and does not start capture.
     */
    public static void initNirParam() {
        Bundle mParam = new Bundle();
        mParam.putInt("VoiceSwitch", 1);
        mParam.putInt("AliveSwitch", 1);
        mParam.putInt("QualitySwitch", 1);
        mParam.putInt("VideoId", 50);
        mParam.putInt("VideoFormat", 0);
        mParam.putBoolean("DisplayMirror", true);
        mParam.putBoolean("IgnoreDistance", true);
        mParam.putInt("DisplayRotate", 0);
        mParam.putInt("DecodeRotate", 0);
        AEFaceNirPack.getInstance().AEYE_SetListener(null);
        AEFaceNirPack.getInstance().AEYE_SetParameter(mParam);
    }

    /**
     * 读取Bitmap的角度参数
     */
    public static int getBitmapDegree(String path, InputStream inputStream) {
        // Stays 0 when the EXIF read throws or the orientation is anything other than the three
        // pure rotations, which map to 90, 180 and 270.
        int degree = 0;
        try {
            ExifInterface exifInterface;
            // From API 24 only the stream is read and path is ignored; below 24 only path is read,
            // so callers must pass the source that matches the running platform.
            if (Build.VERSION.SDK_INT >= 24) {
                exifInterface = new ExifInterface(inputStream);
            } else {
                exifInterface = new ExifInterface(path);
            }
            // 读取图片中相机方向信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("tag", "orientation " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 检测人脸并裁剪出第一个人脸区域
     */
    public static Bitmap cutFacePic(Bitmap bitmap) {
        // Returns null on null input or when no face is found. Otherwise it crops the first
        // rectangle the detector returns and ignores any further faces.
        if (bitmap == null) {
            return null;
        }
        // The detector is not initialised here; the rotating helpers call AEYE_FaceDetect_Init
        // before using this.
        Rect[] facesRect = AEFaceDetect.getInstance().AEYE_FaceDetect(bitmap);
        if (facesRect != null) {
            Rect rect = facesRect[0];
            Bitmap cutBitmap = AEFaceTools.getInstance().AEYE_CutAlivePic(bitmap, rect);
            return cutBitmap;
        }
        return null;
    }

    /**
     * 每次旋转45度检测并裁剪人脸，结果保存到path
     */
    public static Bitmap cutFacePicRotate(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The detector is initialised before each search because cutFacePic relies on it.
        AEFaceDetect.getInstance().AEYE_FaceDetect_Init(Utils.getApp(), null);

        deleteBitmapFile(path);
        Bitmap bmp = cutFacePic(bitmap);
        LogUtils.d("原图--第一次检测--结果--" + (bmp != null));
        if (bmp == null) {
            // Tries 45°, 90°, … 315° (i = 1..7) and stops at the first angle that yields a face.
            // With the unrotated try above, that makes eight orientations in all.
            for (int i = 1; i < 8; i++) {
                int rotate = 45 * i;
                Bitmap rotateBitmap = rotate(bitmap, rotate);
                bmp = cutFacePic(rotateBitmap);
                LogUtils.d("原图--第" + i + "次检测--旋转" + rotate + "°--结果--" + (bmp != null));
                if (bmp != null) {
                    break;
                }
            }
        }
        // The file at path always receives a picture: the cropped face when one is found,
        // otherwise the unrotated original. The return value is null in the second case, so
        // callers can tell the two apart.
        if (bmp != null) {
            saveBitmapFile(path, bmp);
        } else {
            saveBitmapFile(path, bitmap);
        }
        return bmp;
    }

    /**
     * 每次旋转45度检测并裁剪人脸，返回旋转后的图片和裁剪结果
     */
    public static Bitmap[] cutFacePicRotateReturnAll(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        AEFaceDetect.getInstance().AEYE_FaceDetect_Init(Utils.getApp(), null);

        // rotateBitmap starts as the original, so a hit on the first try returns [original, crop].
        Bitmap rotateBitmap = bitmap;
        Bitmap bmp = cutFacePic(bitmap);
        if (bmp == null) {
            for (int i = 1; i < 8; i++) {
                int rotate = 45 * i;
                rotateBitmap = rotate(bitmap, rotate);
                bmp = cutFacePic(rotateBitmap);
                LogUtils.d("原图--第" + i + "次检测--旋转" + rotate + "°--结果--" + (bmp != null));
                if (bmp != null) {
                    break;
                }
            }
        }
        // Element 0 is the image the face was found in. If no angle succeeds, it is the last
        // (315°) rotation and element 1 is null.
        return new Bitmap[]{rotateBitmap, bmp};
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        // Rotates about the bitmap's centre; for example, a 640x480 image pivots at (320, 240).
        Bitmap rotateBitmap = ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return rotateBitmap;
    }

    /**
     * Writes a JPEG at quality 100 and replaces any existing file. Exceptions are caught and
     * printed, so callers get no signal of failure.
     */
    public static void saveBitmapFile(String path, Bitmap bitmap) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteBitmapFile(String path) {
        FileUtils.delete(path);
    }

    /**
     * aeye活体检测，校验图片错误不予抓拍
     */
    public static Observable<AEFaceBean> checkAliveAsync(final String json, final boolean byBitmap) {
        // Nothing runs until subscription. Each subscriber re-parses the JSON, emits exactly one
        // bean and then completes; exceptions thrown in here reach onError.
        Observable<AEFaceBean> observable = Observable.create(new ObservableOnSubscribe<AEFaceBean>() {
            @Override
            public void subscribe(ObservableEmitter<AEFaceBean> subscriber) throws Exception {
                AEFaceBean faceBean = GsonUtils.fromJson(json, AEFaceBean.class);
                //使用bitmap识别
                if (byBitmap) {
                    // Only the first image in the bean is scored, and its pixels are passed with
                    // width and height fixed at 240 whatever the bitmap's real size.
                    int[] mCurrentFrame = BitmapUtils.getBitmapData(faceBean.getBitmap(0));
                    float score = AEFaceUnhack.getInstance().AEYE_AliveUnhack_Detect(mCurrentFrame, 240, 240);
                    // Every scored frame is also saved under a name built from the current millis
                    // and the score, for example <millis>--0.72.
                    ImageUtils.saveBitmap(faceBean.getBitmap(0), System.currentTimeMillis() + "--" + score);
                    // The threshold is 0.6: a score of 0.55 stores the frame as a failed check and
                    // clears images, while 0.6 or higher leaves the bean untouched.
                    if (score < 0.6F) {
                        //小于阈值需要保存图片
                        DBDao.saveCheckFailPhoto(faceBean.getBitmap(0), true);
                        //上传消息置为null
                        faceBean.images = null;
                    }
                }
                subscriber.onNext(faceBean);
                subscriber.onComplete();
            }
        });

        // Work runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers can touch views directly.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
