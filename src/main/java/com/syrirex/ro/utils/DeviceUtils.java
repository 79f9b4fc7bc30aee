/*
 * Classifies the current device by comparing Build.MANUFACTURER, MODEL and DEVICE against fixed
 * strings, using case-sensitive equals or contains. The composite checks combine these tests.
 */
package com.syrirex.ro.utils;

public class DeviceUtils {
    public static boolean isWangPos(){
        if (android.os.Build.MANUFACTURER.equals("weipass")){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isM323(){
        return isWangPos()&&android.os.Build.MODEL.contains("WPOS-3");
    }
    public static boolean isM320(){
        return android.os.Build.MODEL.contains("msm8953")&&android.os.Build.MANUFACTURER.equals("QUALCOMM");
    }
    public static boolean isM321(){
       return android.os.Build.MODEL.contains("TPS900");
    }
    public static boolean isLANDI(){
        if (android.os.Build.MANUFACTURER.equals("LANDI")){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isShenSi(){
        return ("500CM".equals(android.os.Build.MODEL)&&"6750_36_n".equals(android.os.Build.DEVICE));
    }
    public static boolean isPosDev(){
        // isM323 devices are already covered, since isM323 requires isWangPos.
        if (isWangPos()||isM321()||isLANDI()||isShenSi()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * isMobile returns true, so this returns true on every device.
     */
    public static boolean isNFCDev(){
        return isWangPos()||isMobile();
    }
    public static boolean isMobile(){
        return true;
    }
}
