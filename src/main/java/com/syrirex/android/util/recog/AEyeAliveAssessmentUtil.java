/*
 * Loads a native library when the class initializes and hands out one lazily created instance. Its
 * single native method takes the frame size, byte data and int arrays, and returns a long.
 */
package com.syrirex.android.util.recog;

public class AEyeAliveAssessmentUtil {
    private static AEyeAliveAssessmentUtil m_Instance = null;


    private static final String VERSION="FCAL0V00120160711RMYH";

    static {
        System.loadLibrary("AEyeAliveAssessment");
    }
    public static  AEyeAliveAssessmentUtil  getInstance() {
        if (m_Instance == null) {
            m_Instance = new AEyeAliveAssessmentUtil();
        }
        return m_Instance;
    }
    /**
     * No handle is passed here, unlike in the face wrappers. Every input arrives in this one call.
     */
    public native long _DetectAliveStatus(int width, int height, byte[] yuvData, int yuvType, int size, int[] faceRect, int[] pointArray, int alive_no_count, int[] irDatas, int iconIridData);

    public String getVersion(){

        return AEyeAliveAssessmentUtil.VERSION;
    }
}
