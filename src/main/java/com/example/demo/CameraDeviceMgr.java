/*
 * Java entry point to the native ZHY_CameraDevice library, loaded once at class initialization;
 * getInstance creates one shared instance on first call.
 */
package com.example.demo;

public class CameraDeviceMgr {
    static {
        // Throws UnsatisfiedLinkError if the library cannot be loaded.
        System.loadLibrary("ZHY_CameraDevice");
    }
    private static CameraDeviceMgr mDevice;
    public static CameraDeviceMgr getInstance() {
        if (mDevice == null) {
            mDevice = new CameraDeviceMgr();
        }

        return mDevice;
    }

    public native int prepareCamera(int serial, int width, int height, int format, int expectedFPS, int isColor);

    public native int processCamera(byte[] yuvBuffer, byte[] rgbBuffer);

    public native int setParamCamera(int serial, int cmd, int value);

    public native int[] getParamCamera(int serial);

    public native void stopCamera();

}
