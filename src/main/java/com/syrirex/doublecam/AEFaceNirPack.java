/*
 * Process-wide holder for face-recognition settings, the result listener and the three SDK engines
 * (face detection, face quality, NIR liveness). Callers initialize the engines with AEYE_Init,
 * pass a Bundle of options to AEYE_SetParameter, then launch a detection activity with
 * AEYE_BeginRecog, and release the engines with AEYE_Destory. The settings are read back through
 * getters by classes such as AliveDetectHandler, which copies them when it is constructed, so
 * parameters should be set before that point. Each method returns SUCCESS (0) or 1 for a null
 * context.
 */
package com.syrirex.doublecam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrirex.android.config.ConfigData;
import com.syrirex.doublecam.ui.AliveDetectActivity;
import com.syrirex.sdk.AEFaceAliveNir;
import com.syrirex.sdk.AEFaceDetect;
import com.syrirex.sdk.AEFaceQuality;

public class AEFaceNirPack {
    private Bundle mParas;
    private AEFaceNirInterface mListener = null;
    private static AEFaceNirPack instance;

    private AEFaceNirPack() {

    }

    /**
     * Created lazily on the first call; every caller then shares this one instance, so its
     * settings and listener are global to the process.
     */
    public static AEFaceNirPack getInstance() {
        if (instance == null) {
            instance = new AEFaceNirPack();
        }
        return instance;
    }

    public AEFaceNirInterface getInterface() {
        return mListener;
    }

    /**
     * Always returns SUCCESS; passing null clears the listener, and getInterface then returns
     * null.
     */
    public int AEYE_SetListener(AEFaceNirInterface listener) {
        mListener = listener;
        return SUCCESS;
    }


    /**
     * The field starts at 0 (off), but every AEYE_SetParameter call first runs resetData, which
     * sets it to 1. So after any SetParameter call, a Bundle without "AliveSwitch" leaves liveness
     * on.
     */
    private int mAliveSwitch = 0;    //活体检测打开开关

    //语音开关
    private int mVoiceSwitch = 0;

    //质量开关
    private int mQualitySwitch = 0;

    //显示旋转角度
    private int mCamOri = 0;

    //抓取旋转角度
    private int mCapOri = 0;

    //连续多少帧没检测到人脸，判断为人脸丢失
    private int mLoseFace = 3;

    //连续多少帧检测到人脸，做为抓拍
    private int mCaptureFace = 3;

    private int mVideoId = 0;

    private int mDeviceStride = 1;

    private int mVideoFormat = 0;

    private boolean mShowFaceRect = false;
    private boolean mMirror = false;

    private boolean mExchange = false;

    private boolean mIngoreDis = false;

    private boolean mM320Special = false;

    public int getVideoId() {
        return this.mVideoId;
    }

    public int getStride() {
        return mDeviceStride;
    }

    public int getFormat() {
        return mVideoFormat;
    }

    public boolean isExchange(){
        return mExchange;
    }

    public boolean isM320(){
        return mM320Special;
    }
    /**
     * 说明：初始化参数，活体检测开关、语音开关、质量检测开关、
     * 相机角度、人脸检测角度、连续多少帧没检测到人脸则判为人脸消失、
     * 抓拍需要满足几帧连续的活体人脸检测成功
     * 参数：mParas参数表
     * 返回值：成功为SUCCESS
     */
    public int AEYE_SetParameter(Bundle paras) {
        // Reset first so that a key missing from this Bundle falls back to its default rather than
        // keeping an earlier call's value. VideoId is the exception, since resetData leaves it
        // untouched.
        resetData();
        mParas = paras;
        if (mParas.containsKey("AliveSwitch")) {
            // Switches are ints: any nonzero value counts as on in isAliveOn, isVoiceOn and
            // isQualityOn.
            mAliveSwitch = mParas.getInt("AliveSwitch");
        }

        if (mParas.containsKey("ContinueFailDetectNum")) {
            int tmp = mParas.getInt("ContinueFailDetectNum");
            // A zero or negative count is ignored and the previous value (3 after reset) stays.
            if (tmp > 0) {
                mLoseFace = tmp;
            }
        }

        if (mParas.containsKey("ContinueSuccessDetectNum")) {
            // Taken without a range check; AliveDetectHandler captures once its counter reaches
            // this value, so 0 or 1 makes every accepted frame trigger a capture.
            mCaptureFace = mParas.getInt("ContinueSuccessDetectNum");
        }

        if (mParas.containsKey("VoiceSwitch")) {
            mVoiceSwitch = mParas.getInt("VoiceSwitch");
        }

        if (mParas.containsKey("QualitySwitch")) {
            mQualitySwitch = mParas.getInt("QualitySwitch");
        }

        if (mParas.containsKey("VideoId")) {
            mVideoId = mParas.getInt("VideoId");
        }

        if (mParas.containsKey("VideoFormat")) {
            mVideoFormat = mParas.getInt("VideoFormat");
        }

        if (mParas.containsKey("DisplayRotate")) {
            mCamOri = mParas.getInt("DisplayRotate");
        }

        if (mParas.containsKey("DecodeRotate")) {
            mCapOri = mParas.getInt("DecodeRotate");
        }

        // Boolean options are read with getBoolean and numeric ones with getInt, so each key must
        // be stored in the Bundle with the matching type.
        if (mParas.containsKey("IgnoreDistance")){
            mIngoreDis = mParas.getBoolean("IgnoreDistance");
        }

        if(mParas.containsKey("ShowFaceRect")){
            mShowFaceRect = mParas.getBoolean("ShowFaceRect");
        }

        if(mParas.containsKey("DisplayMirror")){
            mMirror = mParas.getBoolean("DisplayMirror");
        }

        if(mParas.containsKey("DeviceStride")){
            mDeviceStride = mParas.getInt("DeviceStride");
        }

        if(mParas.containsKey("DisplayExchange")){
            mExchange = mParas.getBoolean("DisplayExchange");
        }

        if(mParas.containsKey("M320Special")){
            mM320Special = mParas.getBoolean("M320Special");
        }

        return SUCCESS;
    }

    //重置所有状态
    private void resetData() {
        mAliveSwitch = 1;
        mVoiceSwitch = 1;
        mQualitySwitch = 1;
        mDeviceStride = 1;
        mCamOri = 0;
        mCapOri = 0;
        mLoseFace = 3;
        mCaptureFace = 3;
        mIngoreDis = false;
        mExchange = false;
        mShowFaceRect = false;
        mMirror = false;
        mVideoFormat = 0;
        mM320Special = false;
    }

    public boolean isAliveOn() {
        return (mAliveSwitch != 0);
    }

    public boolean isVoiceOn() {
        return (mVoiceSwitch != 0);
    }

    public boolean isQualityOn() {
        return (mQualitySwitch != 0);
    }

    public int getDisplayOrientation() {
        return mCamOri;
    }

    public boolean isIngoreDistance(){
        return mIngoreDis;
    }

    public boolean isShowmFaceRect(){
        return mShowFaceRect;
    }

    public boolean isDisplayMirror(){
        return mMirror;
    }

    public int getCaptureOrientation() {
        return mCapOri;
    }

    public int getLoseFaceNum() {
        return mLoseFace;
    }

    public int getCaptureFace() {
        return mCaptureFace;
    }

    private static final String VERSION = "AFCNIRR0001B01SP02_20180529";

    /**
     * 说明：开始人脸识别.
     * 参数：context上下文
     * 返回值：成功为SUCCESS，context为空时返回1
     */
    public int AEYE_BeginRecog(Context context) {
        if (context == null) {
            return 1;
        }

        Intent intent = new Intent(context, AliveDetectActivity.class);
        // NEW_TASK lets a non-Activity context, such as an Application or Service, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        return SUCCESS;
    }

    /**
     * Launches the given activity class and copies data into the intent as extras when it is
     * non-null. Unlike the other overload, it adds no new-task flag.
     */
    public int AEYE_BeginRecog(Context context, Class<?> cls, Bundle data) {
        if (context == null) {
            return 1;
        }

        Intent intent = new Intent(context, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);

        return SUCCESS;
    }

    /**
     * 说明：算法初始化.
     * 参数：context上下文
     */
    public int AEYE_Init(Context context) {
        if (context == null) {
            return 1;
        }

        ConfigData.makeDestDir();

        // The engines are initialized in the order detection, quality, NIR liveness, and their
        // return values are not checked, so SUCCESS here only means the context was non-null.
        AEFaceDetect.getInstance().AEYE_FaceDetect_Init(context, null);
        AEFaceQuality.getInstance().AEYE_FaceQuality_Init(context, null);
        AEFaceAliveNir.getInstance().AEYE_Alive_InitNIR(context, null);

        return SUCCESS;
    }

    /**
     * The context is only tested for null; it is not passed to the engines' destroy calls.
     */
    public int AEYE_Destory(Context context){
        if (context == null) {
            return 1;
        }

        AEFaceDetect.getInstance().AEYE_FaceDetect_Destory();
        AEFaceQuality.getInstance().AEYE_FaceQuality_Destory();
        AEFaceAliveNir.getInstance().AEYE_Alive_DestoryNIR();

        return SUCCESS;
    }

    /**
     * 说明：算法获取算法版本信息.
     * 参数：
     * 返回值：版本号
     */
    public String AEYE_GetVersion() {
        return VERSION;
    }

    /**
     * Result codes: 0 for success, negative values for errors; the context checks above return 1
     * instead.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR_FAIL = -1;
    public static final int ERROR_TIMEOUT = -4;
    public static final int ERROR_CANCEL = -9;
    public static final int ERROR_CAMERA = -10;

}
