/*
 * Binds a native library, loaded when the class initializes, behind one lazily created shared
 * instance. AEFaceAliveCreate returns a long handle, and the destroy, unserialize and transform
 * calls take that handle as their first argument.
 */
package com.syrirex.android.face;

public class UtilAEFaceAlive {
    private static UtilAEFaceAlive mInstanse = null;
    private long hFaceRec=0;
    private static final String VERSION="new_gun_20200731";

    static {
        // If the library cannot be loaded, UnsatisfiedLinkError is thrown during class
        // initialization.
        System.loadLibrary("AEFaceAlive_jni");
    }
    public static  UtilAEFaceAlive  getInstance() {
        if (mInstanse == null) {
            mInstanse = new UtilAEFaceAlive();
        }
        return mInstanse;
    }
    public native long AEFaceAliveCreate();

    public native void AEFaceAliveDestroy(long hFaceRec);

    public native void AEFaceAliveUnserialize(long hFaceRec,String modelfile_path,String lincencefile_path);

    public native float AEFaceAliveTransform(long b, int v[], int w, int h, float[] result);

    public String getVersion(){

        return UtilAEFaceAlive.VERSION;
    }
}
