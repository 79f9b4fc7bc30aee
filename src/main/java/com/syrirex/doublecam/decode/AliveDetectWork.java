/*
 * Runs face detection and NIR liveness on a pair of camera frames. Every result goes into one
 * AEFaceInfo that each call refills. The frame list holds the visible image at index 0 and the NIR
 * image at index 1. faceDetect loads both frames and their sizes, converts the visible one with
 * cvtSpace and keeps the first face rectangle. aliveCheck and faceCut then reuse that stored frame
 * and rectangle, so they must run after faceDetect.
 */
package com.syrirex.doublecam.decode;

import android.graphics.Rect;
import android.util.Log;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.doublecam.AEFaceNirPack;
import com.syrirex.sdk.AEFaceAliveNir;
import com.syrirex.sdk.AEFaceDetect;

import java.util.List;

public class AliveDetectWork
{
    /**
     * One result object shared by all calls; each detect call overwrites its fields, and getInfo
     * returns this same instance.
     */
    private AEFaceInfo faceInfo = new AEFaceInfo();

    /**
     * Read once when the object is built, so later rotation changes in AEFaceNirPack are not seen
     * here.
     */
    private int CfgRotate = AEFaceNirPack.getInstance().getCaptureOrientation();

    public AEFaceInfo getInfo()
    {
        return faceInfo;
    }

    private void initFaceInfo(List<byte[]> data, int height, int width)
    {
        // Adding 360 makes negative angles positive first, so 90, 270 and -90 keep the sizes as
        // passed, while 0 or 180 swap them.
        if( (CfgRotate + 360) % 180 == 90 )
        {
            faceInfo.imgByteA = data.get(0);
            faceInfo.imgWidth = width;
            faceInfo.imgHeight = height;
            faceInfo.imgByteANir = data.get(1);
            faceInfo.imgWidthNir = width;
            faceInfo.imgHeightNir = height;
        }
        else
        {
            faceInfo.imgByteA = data.get(0);
            faceInfo.imgWidth = height;
            faceInfo.imgHeight = width;
            faceInfo.imgByteANir = data.get(1);
            faceInfo.imgWidthNir = height;
            faceInfo.imgHeightNir = width;
        }
        // Set from the swapped arguments whatever the rotation; these are the sizes given to the
        // conversions below.
        faceInfo.width = height;
        faceInfo.height = width;
        faceInfo.direction = CfgRotate;
    }

    public Rect[] faceDetect(List<byte[]> data, int height, int width)
    {
        initFaceInfo(data, height, width);
        
        faceInfo.faceArr = BitmapUtils.cvtSpace(faceInfo.imgByteA, faceInfo.width, faceInfo.height, faceInfo.direction);
        
        Log.i("TAG", "AEYE_FaceDetect VIS");
        Rect[] tmpRect = AEFaceDetect.getInstance().AEYE_FaceDetectImg(faceInfo.faceArr, faceInfo.imgWidth, faceInfo.imgHeight);
        // A null result leaves the rectangle from an earlier call in place.
        if( tmpRect != null ) faceInfo.imgRect = tmpRect[0];

        return tmpRect;
    }

    public Rect[] faceDetectVis(List<byte[]> data, int height, int width)
    {
        return faceDetect(data, height, width);
    }

    public Rect[] faceDetectNir(List<byte[]> data, int height, int width)
    {
        initFaceInfo(data, height, width);
        
        int[] tmpFaceArr = BitmapUtils.cvtSpace(faceInfo.imgByteANir, faceInfo.width, faceInfo.height, faceInfo.direction);
        
        Log.i("TAG", "AEYE_FaceDetect NIR");
        Rect[] tmpRect = AEFaceDetect.getInstance().AEYE_FaceDetectImg(tmpFaceArr, faceInfo.imgWidthNir, faceInfo.imgHeightNir);
        if( tmpRect != null ) faceInfo.imgRectNir = tmpRect[0];

        return tmpRect;
    }

    /**
     * Skips initFaceInfo and reads the NIR frame and sizes left by the last faceDetect call.
     */
    public Rect[] faceDetectNirAfterVis()
    {
        int[] tmpFaceArr = BitmapUtils.cvtSpace(faceInfo.imgByteANir, faceInfo.width, faceInfo.height, faceInfo.direction);
        
        Log.i("TAG", "AEYE_FaceDetect NIR");
        Rect[] tmpRect = AEFaceDetect.getInstance().AEYE_FaceDetectImg(tmpFaceArr, faceInfo.imgWidthNir, faceInfo.imgHeightNir);
        if( tmpRect != null ) faceInfo.imgRectNir = tmpRect[0];

        return tmpRect;
    }

    public boolean aliveCheck(Rect pt)
    {
        // Returns false when no rectangle is given or the stored NIR frame has no face; the NIR
        // detection also updates imgRectNir.
        if( pt == null || faceDetectNirAfterVis() == null )
            return false;
        
        byte[] tmpNirArray = BitmapUtils.yuv2Array2V(faceInfo.imgByteANir, faceInfo.width, faceInfo.height);
        // The NIR array is turned by the same capture angle, with half the stored width as its
        // width.
        tmpNirArray = BitmapUtils.rotateArray(tmpNirArray, faceInfo.width / 2, faceInfo.height, CfgRotate);

        Log.i("TAG", "AEYE_AliveCheck");
        boolean isRotate = (CfgRotate + 360) % 180 == 90 ? true : false;
        int result = AEFaceAliveNir.getInstance().AEYE_Alive_DetectNIR(tmpNirArray, faceInfo.imgWidth,
                                      faceInfo.imgHeight, isRotate, faceInfo.imgRect, faceInfo.imgRectNir);

        // Only a zero result from the SDK sets isAlive.
        if( result == 0 )
        {
            faceInfo.isAlive = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean faceCut()
    {
        // Cutting needs the visible frame and the rectangle stored by faceDetect.
        if( faceInfo.imgByteA != null && faceInfo.imgRect != null )
        {
            faceInfo.cutFaceImageNir();
        }
        else
        {
            return false;
        }

        if( faceInfo.imgByteA != null && faceInfo.imgRect != null )
        {
            faceInfo.cutFaceImageNir2();
            return true;
        }
        else
        {
            return false;
        }
    }

    public void clean()
    {
        faceInfo.recycle(true);
    }
}
