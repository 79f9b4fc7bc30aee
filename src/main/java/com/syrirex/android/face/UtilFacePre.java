/*
 * Binds a native library behind one lazily created shared instance, in the same way as the
 * face-alive wrapper. FacePreCreate returns a long handle, and FacePreDestroy, FacePreUnserialize
 * and FacePreTransform take it as their first argument. getVersion returns a fixed string without
 * calling native code.
 */
package com.syrirex.android.face;

public class UtilFacePre {

    private static UtilFacePre mInstanse = null;
    private long hFaceRec=0;

    private static final String VERSION="FCFQ0V2020200325-android-facepre-mask";

    private boolean inited = false;
    /**
     * Holds 83*2 = 166 floats. These three arrays are allocated once for each instance, when it is
     * constructed.
     */
    private float[] mLandmark = new float[83*2];
    private float[] axis = new float[3];
    private float[] quality = new float[2];


    static {
        System.loadLibrary("FacePre_jni");
    }
    public static  UtilFacePre  getInstance() {
        if (mInstanse == null) {
            mInstanse = new UtilFacePre();
        }
        return mInstanse;
    }

    public native long FacePreCreate();
    public native void FacePreDestroy(long hFaceRec);

    public native void FacePreUnserialize(long hFaceRec, String modelfile_path, String lincencefile_path);

    public native float FacePreTransform(long b, int v[], int w, int h, Object image, float[] landmarks,float[] axis,float[] quality,float[] region1,float[] region2,float[] region3,float[] region4);

    public String getVersion(){
        return UtilFacePre.VERSION;
    }

}
