package com.yf.mkeysca.systemUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.yf.mkeysca.bean.DeviceInfoBean;
import com.yf.mkeysca.cryptUtil.StringUtil;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

/**
 * @desc 上传用户设备信息
 */
public class DeviceInfo {
    /**
     * 用户设备信息类
     */
    private DeviceInfoBean clsDeviceInfoBean = new DeviceInfoBean();
    private static final String HARMONY_OS = "harmony";


    /**
     * @name 获取用户设备信息
     * @desc 获取用户设备信息
     * @param context 场景上下文
     * @return DeviceInfoBean 用户设备信息
     */
    public DeviceInfoBean getClsDeviceInfoBean(Context context){

        clsDeviceInfoBean.setiDeviceWidth(getDeviceWidth(context));
        clsDeviceInfoBean.setiDeviceHeight(getDeviceHeight(context));
        clsDeviceInfoBean.setStrIMEI(getIMEI(context));
        clsDeviceInfoBean.setStrFacetId(getFacetId(context));
        clsDeviceInfoBean.setStrPhoneNo(getPhoneNo(context));

        clsDeviceInfoBean.setStrDeviceManufacturer(getDeviceManufacturer());
        clsDeviceInfoBean.setStrDeviceProduct(getDeviceProduct());
        clsDeviceInfoBean.setStrDeviceBrand(getDeviceBrand());
        clsDeviceInfoBean.setStrDeviceModel(getDeviceModel());
        clsDeviceInfoBean.setStrDeviceFingerprint(getDeviceFingerprint());

        clsDeviceInfoBean.setStrDeviceBoard(getDeviceBoard());
        clsDeviceInfoBean.setStrDeviceDevice(getDeviceDevice());
        clsDeviceInfoBean.setStrDeviceHardware(getDeviceHardware());
        clsDeviceInfoBean.setStrDeviceHost(getDeviceHost());
        clsDeviceInfoBean.setStrDeviceDisplay(getDeviceDisplay());

        clsDeviceInfoBean.setStrDeviceId(getDeviceId());
        clsDeviceInfoBean.setStrDeviceUser(getDeviceUser());
        clsDeviceInfoBean.setStrDeviceSerial(getDeviceSerial());
        clsDeviceInfoBean.setiDeviceSDK(getDeviceSDK());
        clsDeviceInfoBean.setStrDeviceAndroidVersion(getDeviceAndroidVersion());

        clsDeviceInfoBean.setStrDeviceDefaultLanguage(getDeviceDefaultLanguage());
        clsDeviceInfoBean.setClsArrDeviceSupportLanguage(getDeviceSupportLanguage());
        clsDeviceInfoBean.setStrSDKVersion(getSDKVersion());
        // This setter is static, so the TA version is kept on the class and shared by every
        // DeviceInfoBean.
        DeviceInfoBean.setStrTASysVersion(getTAVersion());
        clsDeviceInfoBean.setStrDeviceSystem(getStrDeviceSystem());
        clsDeviceInfoBean.setStrTAType(getTAType());
        return clsDeviceInfoBean;
    }


    /**
     * @name 获取设备屏幕宽度
     * @desc 获取设备屏幕宽度
     * @param context 场景上下文
     * @return int 设备屏幕宽度
     */
    private static int getDeviceWidth(Context context){
        //获取屏幕宽度
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @name 获取设备屏幕高度
     * @desc 获取设备屏幕高度
     * @param context 场景上下文
     * @return int 设备屏幕高度
     */
    private static int getDeviceHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @name 获取IMEI
     * @desc 获取IMEI
     * @param context 场景上下文
     * @return String IMEI
     */
    @SuppressLint("MissingPermission")
    private static String getIMEI(Context context){
        try
        {
            // Up to API 28 the telephony device id is used. Later levels get the derived UUID
            // instead. Both paths fall back to the Android ID when they give nothing or throw.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    return tm.getDeviceId();
                }
            } else {
                String strUUID = getUUID();
                if (!"".equals(strUUID)){
                    return strUUID;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return getAndroidId(context);
    }

    /**
     * @name 获取uuid
     * @desc 获取uuid
     * @return String uuid
     */
    private static String getUUID() {
        // "35" is followed by 13 digits, one per Build field, each its length mod 10. A BOARD of
        // "msm8998" has length 7 and gives the digit 7.
        String str = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +Build.USER.length() % 10;

        String serial;
        try {
            //API28 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the serial is the fixed UNKNOWN value, so the low half of the UUID
                // is the same on every such device. Only the Build-derived string varies it.
                serial = Build.UNKNOWN;
            } else {
                serial = Build.SERIAL;
            }
            // The high half is the hash of the digit string and the low half is the hash of the
            // serial. The result is the same on every call for one build of one device.
            return new UUID(str.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return new UUID(str.hashCode(), -905839116).toString();
        }
    }

    /**
     * @name 获取AndroidId
     * @desc 获取AndroidId
     * @param context 场景上下文
     * @return String AndroidId
     */
    private static String getAndroidId(Context context){
        String strAndroidId;
        strAndroidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return strAndroidId;
    }

    /**
     * @name 获取facetId
     * @desc 获取facetId
     * @param context 场景上下文
     * @return String facetId
     */
    private static String getFacetId(Context context){
        return StringUtil.getCertificateSHA256Fingerprint(context);
    }

    /**
     * @name 获取手机号码
     * @desc 获取手机号码
     * @param context 场景上下文
     * @return String 手机号码
     */
    private static String getPhoneNo(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            @SuppressLint("MissingPermission") String strPhoneNo = tm.getLine1Number();
            return strPhoneNo;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @name 获取设备厂家
     * @desc 获取设备厂家
     * @return String 设备厂家
     */
    private static String getDeviceManufacturer(){
        String strDeviceManufacturer;
        strDeviceManufacturer = android.os.Build.MANUFACTURER.toUpperCase();
        return strDeviceManufacturer;
    }

    /**
     * @name 获取设备产品名称
     * @desc 获取设备产品名称
     * @return String 设备产品名称
     */
    private static String getDeviceProduct(){
        String strDeviceProduct;
        strDeviceProduct = android.os.Build.PRODUCT;
        return strDeviceProduct;
    }

    /**
     * @name 获取设备的品牌
     * @desc 获取设备的品牌
     * @return String 设备的品牌
     */
    private static String getDeviceBrand(){
        String strDeviceBrand;
        strDeviceBrand = android.os.Build.BRAND;
        return strDeviceBrand;
    }

    /**
     * @name 获取设备的型号
     * @desc 获取设备的型号
     * @return String 设备的型号
     */
    private static String getDeviceModel(){
        String strDeviceModel;
        strDeviceModel = android.os.Build.MODEL;
        return strDeviceModel;
    }

    /**
     * @name 获取设备的标识
     * @desc 获取设备的标识
     * @return String 设备的标识
     */
    private static String getDeviceFingerprint(){
        String strDeviceFingerprint;
        strDeviceFingerprint = android.os.Build.FINGERPRINT;
        return strDeviceFingerprint;
    }

    /**
     * @name 获取设备主板型号
     * @desc 获取设备主板型号
     * @return String 设备主板型号
     */
    private static String getDeviceBoard(){
        String strDeviceBoard;
        strDeviceBoard = android.os.Build.BOARD;
        return strDeviceBoard;
    }

    /**
     * @name 获取dev编译的类型或ID
     * @desc 获取dev编译的类型或ID
     * @return String dev编译的类型或ID
     */
    private static String getDeviceDevice(){
        String strDeviceDevice;
        strDeviceDevice = android.os.Build.DEVICE;
        return strDeviceDevice;
    }

    /**
     * @name 获取硬件名称
     * @desc 获取硬件名称
     * @return String 硬件名称
     */
    private static String getDeviceHardware(){
        String strDeviceHardware;
        strDeviceHardware = android.os.Build.HARDWARE;
        return strDeviceHardware;
    }

    /**
     * @name 获取host。描述build的标签
     * @desc 获取host。描述build的标签
     * @return String host。描述build的标签
     */
    private static String getDeviceHost(){
        String strDeviceHost;
        strDeviceHost = android.os.Build.HOST;
        return strDeviceHost;
    }

    /**
     * @name 获取显示名称
     * @desc 获取显示名称
     * @return String 显示名称
     */
    private static String getDeviceDisplay(){
        String strDeviceDisplay;
        strDeviceDisplay = android.os.Build.DISPLAY;
        return strDeviceDisplay;
    }

    /**
     * @name 获取设备标签
     * @desc 获取设备标签
     * @return String 设备标签
     */
    private static String getDeviceId(){
        String strDeviceId;
        strDeviceId = android.os.Build.ID;
        return strDeviceId;
    }

    /**
     * @name 获取获取创建build人
     * @desc 获取获取创建build人
     * @return String 获取创建build人
     */
    private static String getDeviceUser(){
        String strDeviceUser;
        strDeviceUser = android.os.Build.USER;
        return strDeviceUser;
    }

    /**
     * @name 获取设备序列号
     * @desc 获取设备序列号
     * @return String 设备序列号
     */
    private static String getDeviceSerial() {
        String serial = "";
        // From API 28 Build.getSerial is used, API 25 to 27 reads Build.SERIAL, and older levels
        // read ro.serialno by reflection. If the reflection fails, the result stays "".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            //9.0+
            try {
                serial = android.os.Build.getSerial();
            } catch (SecurityException e) {
                e.printStackTrace();
                LogUtil.e("读取设备序列号异常" + e.toString());
            }
        }else if (android.os.Build.VERSION.SDK_INT > 24) {
            serial = android.os.Build.SERIAL;
        }else {
            try {
                Class<?> c =Class.forName("android.os.SystemProperties");
                Method get =c.getMethod("get", String.class);
                serial = (String)get.invoke(c, "ro.serialno");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("读取设备序列号异常" + e.toString());
            }
        }
        return serial;
    }

    /**
     * @name 获取SDK版本
     * @desc 获取SDK版本
     * @return int SDK版本
     */
    private static int getDeviceSDK(){
        int iDeviceSDK;
        iDeviceSDK = android.os.Build.VERSION.SDK_INT;
        return iDeviceSDK;
    }

    /**
     * @name 获取系统版本字符串
     * @desc 获取系统版本字符串
     * @return String 系统版本字符串
     */
    private static String getDeviceAndroidVersion(){
        String strDeviceAndroidVersion;
        strDeviceAndroidVersion = android.os.Build.VERSION.RELEASE;
        return strDeviceAndroidVersion;
    }

    /**
     * @name 获取设备默认的Locale语言
     * @desc 获取设备默认的Locale语言
     * @return String 设备默认的Locale语言
     */
    private static String getDeviceDefaultLanguage(){
        String strDeviceDefaultLanguage;
        strDeviceDefaultLanguage = Locale.getDefault().getLanguage();
        return strDeviceDefaultLanguage;
    }

    /**
     * @name 获取设备可用的Locale列表
     * @desc 获取设备可用的Locale列表
     * @return Locale[] 设备可用的Locale列表
     */
    private static Locale[] getDeviceSupportLanguage(){
        Locale[] clsArrDeviceSupportLanguage;
        clsArrDeviceSupportLanguage = Locale.getAvailableLocales();
        return clsArrDeviceSupportLanguage;
    }

    /**
     * @name 获取TA系统版本字符串
     * @desc 获取TA系统版本字符串
     * @return String TA系统版本字符串
     */
    private static String getTAVersion(){
        String strTASysVersion;
        // Levels below Q (API 29) report "V2"; Q and above report "V3".
        strTASysVersion = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? "V2" : "V3";
        return strTASysVersion;
    }

    /**
     * @name 获取设备系统
     * @desc 获取设备系统
     * @return strDeviceSystem 设备系统
     */
    private static String getStrDeviceSystem(){
        boolean isHarmonyOS = false;
        try {
            // 通过反射调用系统接口
            @SuppressLint("PrivateApi")
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked with the class object as receiver, which a static method
            // ignores. On devices without BuildEx the lookup throws and the result stays
            // "Android".
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            isHarmonyOS = HARMONY_OS.equals(osBrand);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The value is the lower-case "harmony" or the capitalised "Android", so callers comparing
        // it must match these exact strings.
        return isHarmonyOS ? HARMONY_OS : "Android";
    }

    /**
     * @name 获取SDK版本
     * @desc 获取SDK版本
     * @return String SDK版本
     */
    private static String getSDKVersion(){
        String strSDKVersion;
        strSDKVersion = "v2.1";
        return strSDKVersion;
    }

    /**
     * @name 获取TA类型
     * @desc 获取TA类型
     * @return String TA类型
     */
    private static String getTAType(){
        String strTAType;
        strTAType = "1";
        return strTAType;
    }
}
