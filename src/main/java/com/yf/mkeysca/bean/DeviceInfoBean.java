/*
 * Holds one process-wide snapshot of device and client details: screen size, SDK level, build
 * properties, supported locales, several version strings, a facet ID and a phone number. Every
 * field is static, and the instance getters and setters read and write those static fields. All
 * instances therefore share a single set of values, and a write through any instance is seen
 * through every other one. Nothing here fills the fields in; until some caller sets them, strings
 * and the array stay null and the int fields stay 0. Any order of setter calls gives the same
 * result, and the last write to a field wins.
 */
package com.yf.mkeysca.bean;

import java.util.Locale;

/**
 * Creating several instances does not give separate records; they all act as views onto the same
 * static storage, so one instance per caller behaves exactly like a shared global.
 */
public class DeviceInfoBean {

    /** 屏幕宽度 */
    public static int iDeviceWidth;
    /** 屏幕高度 */
    public static int iDeviceHeight;
    /** 系统SDK */
    public static int iDeviceSDK;
    /** 设备IMEI */
    public static String strIMEI;
    /** 设备厂商 */
    public static String strDeviceManufacturer;
    /** 整个产品的名称 */
    public static String strDeviceProduct;
    /** 设备品牌 */
    public static String strDeviceBrand;
    /** 获取设备类型 */
    public static String strDeviceModel;
    /** 获取设备的主板名称 */
    public static String strDeviceBoard;
    /** 获取设备的驱动名称 */
    public static String strDeviceDevice;
    /** 构建的唯一ｉｄ */
    public static String strDeviceFingerprint;
    /** 硬件名称 */
    public static String strDeviceHardware;
    /** 获取设备的类型 */
    public static String strDeviceSystem;
    /** 构建的id */
    public static String strDeviceHost;
    /** 获取设备的显示内部版本号 */
    public static String strDeviceDisplay;
    /** 指定一个产品内部名称 */
    public static String strDeviceId;
    /** 作为这个基带或引导固件的用户名 */
    public static String strDeviceUser;
    /** 获取设备的串行号 */
    public static String strDeviceSerial;
    /** 设备Android系统版本 */
    public static String strDeviceAndroidVersion;
    /** 设备的默认语言 */
    public static String strDeviceDefaultLanguage;
    /** 设备支持语言 */
    public static Locale[] clsArrDeviceSupportLanguage;

    /** SDK版本 */
    public static String strSDKVersion;
    /** TASys版本 */
    public static String strTASysVersion;
    /** TA类型 */
    public static String strTAType;
    /** App的facetID */
    public static String strFacetId;
    /** 手机号 */
    public static String strPhoneNo;



    /**
     * Returns whatever the most recent setter call on any instance stored, or 0 if nothing has set
     * it yet.
     */
    public int getiDeviceWidth() {
        return iDeviceWidth;
    }

    /**
     * The this-qualified assignment targets a static field, so the write lands in the class-wide
     * slot rather than in this object. Passing 1080 here makes getiDeviceWidth return 1080 on
     * every instance.
     */
    public void setiDeviceWidth(int iDeviceWidth) {
        this.iDeviceWidth = iDeviceWidth;
    }

    public int getiDeviceHeight() {
        return iDeviceHeight;
    }

    public void setiDeviceHeight(int iDeviceHeight) {
        this.iDeviceHeight = iDeviceHeight;
    }

    /**
     * Starts at 0, like the other int fields, so a reader cannot tell "not yet set" apart from an
     * explicit 0.
     */
    public int getiDeviceSDK() {
        return iDeviceSDK;
    }

    public void setiDeviceSDK(int iDeviceSDK) {
        this.iDeviceSDK = iDeviceSDK;
    }

    /**
     * Returns null until some instance sets it, so callers building strings or requests from it
     * must handle null.
     */
    public String getStrIMEI() {
        return strIMEI;
    }

    public void setStrIMEI(String strIMEI) {
        this.strIMEI = strIMEI;
    }

    public String getStrDeviceManufacturer() {
        return strDeviceManufacturer;
    }

    public void setStrDeviceManufacturer(String strDeviceManufacturer) {
        this.strDeviceManufacturer = strDeviceManufacturer;
    }

    public String getStrDeviceProduct() {
        return strDeviceProduct;
    }

    public void setStrDeviceProduct(String strDeviceProduct) {
        this.strDeviceProduct = strDeviceProduct;
    }

    public String getStrDeviceBrand() {
        return strDeviceBrand;
    }

    public void setStrDeviceBrand(String strDeviceBrand) {
        this.strDeviceBrand = strDeviceBrand;
    }

    public String getStrDeviceModel() {
        return strDeviceModel;
    }

    public void setStrDeviceModel(String strDeviceModel) {
        this.strDeviceModel = strDeviceModel;
    }

    public String getStrDeviceBoard() {
        return strDeviceBoard;
    }

    public void setStrDeviceBoard(String strDeviceBoard) {
        this.strDeviceBoard = strDeviceBoard;
    }

    public String getStrDeviceDevice() {
        return strDeviceDevice;
    }

    public void setStrDeviceDevice(String strDeviceDevice) {
        this.strDeviceDevice = strDeviceDevice;
    }

    public String getStrDeviceFingerprint() {
        return strDeviceFingerprint;
    }

    public void setStrDeviceFingerprint(String strDeviceFingerprint) {
        this.strDeviceFingerprint = strDeviceFingerprint;
    }

    public String getStrDeviceHardware() {
        return strDeviceHardware;
    }

    public void setStrDeviceHardware(String strDeviceHardware) {
        this.strDeviceHardware = strDeviceHardware;
    }

    public String getStrDeviceSystem() {
        return strDeviceSystem;
    }

    public void setStrDeviceSystem(String strDeviceSystem) {
        this.strDeviceSystem = strDeviceSystem;
    }

    public String getStrDeviceHost() {
        return strDeviceHost;
    }

    public void setStrDeviceHost(String strDeviceHost) {
        this.strDeviceHost = strDeviceHost;
    }

    public String getStrDeviceDisplay() {
        return strDeviceDisplay;
    }

    public void setStrDeviceDisplay(String strDeviceDisplay) {
        this.strDeviceDisplay = strDeviceDisplay;
    }

    public String getStrDeviceId() {
        return strDeviceId;
    }

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public String getStrDeviceUser() {
        return strDeviceUser;
    }

    public void setStrDeviceUser(String strDeviceUser) {
        this.strDeviceUser = strDeviceUser;
    }

    public String getStrDeviceSerial() {
        return strDeviceSerial;
    }

    public void setStrDeviceSerial(String strDeviceSerial) {
        this.strDeviceSerial = strDeviceSerial;
    }

    /**
     * A String that is stored as given and never parsed or checked, unlike the int SDK level in
     * iDeviceSDK.
     */
    public String getStrDeviceAndroidVersion() {
        return strDeviceAndroidVersion;
    }

    public void setStrDeviceAndroidVersion(String strDeviceAndroidVersion) {
        this.strDeviceAndroidVersion = strDeviceAndroidVersion;
    }

    public String getStrDeviceDefaultLanguage() {
        return strDeviceDefaultLanguage;
    }

    public void setStrDeviceDefaultLanguage(String strDeviceDefaultLanguage) {
        this.strDeviceDefaultLanguage = strDeviceDefaultLanguage;
    }

    public String getStrSDKVersion() {
        return strSDKVersion;
    }

    public void setStrSDKVersion(String strSDKVersion) {
        this.strSDKVersion = strSDKVersion;
    }

    /**
     * Unlike most accessors here, this one is static, so it can be called on the class without an
     * instance; it reads the same field that toString prints.
     */
    public static String getStrTASysVersion() {
        return strTASysVersion;
    }

    /**
     * Assigns through the class name and has the same shared effect as the instance setters: one
     * call changes the value for all readers.
     */
    public static void setStrTASysVersion(String strTASysVersion) {
        DeviceInfoBean.strTASysVersion = strTASysVersion;
    }

    public String getStrTAType() {
        return strTAType;
    }

    public void setStrTAType(String strTAType) {
        this.strTAType = strTAType;
    }

    public String getStrFacetId() {
        return strFacetId;
    }

    public void setStrFacetId(String strFacetId) {
        this.strFacetId = strFacetId;
    }

    /**
     * The phone number is kept exactly as supplied, with no format check or normalisation.
     */
    public String getStrPhoneNo() {
        return strPhoneNo;
    }

    public void setStrPhoneNo(String strPhoneNo) {
        this.strPhoneNo = strPhoneNo;
    }

    /**
     * Returns the stored array reference itself, not a copy, so changing an element through the
     * result changes what every later caller sees; it is null until set.
     */
    public Locale[] getClsArrDeviceSupportLanguage() {
        return clsArrDeviceSupportLanguage;
    }

    /**
     * Keeps the caller's array reference, so later edits the caller makes to that array also show
     * up here.
     */
    public void setClsArrDeviceSupportLanguage(Locale[] clsArrDeviceSupportLanguage) {
        this.clsArrDeviceSupportLanguage = clsArrDeviceSupportLanguage;
    }

    @Override
    public String toString() {
        // Reads only static fields, so every instance produces identical text. Unset strings print
        // as null and unset ints as 0, and clsArrDeviceSupportLanguage is not included at all. The
        // labels and order do not match the field declarations exactly: strTASysVersion is
        // labelled strTaSysVersion, and strDeviceSystem comes after strDeviceSerial. Anything that
        // parses this text must use these labels.
        return "DeviceInfoBean{" +
                "iDeviceWidth=" + iDeviceWidth +
                ", iDeviceHeight=" + iDeviceHeight +
                ", iDeviceSDK=" + iDeviceSDK +
                ", strIMEI='" + strIMEI + '\'' +
                ", strDeviceManufacturer='" + strDeviceManufacturer + '\'' +
                ", strDeviceProduct='" + strDeviceProduct + '\'' +
                ", strDeviceBrand='" + strDeviceBrand + '\'' +
                ", strDeviceModel='" + strDeviceModel + '\'' +
                ", strDeviceBoard='" + strDeviceBoard + '\'' +
                ", strDeviceDevice='" + strDeviceDevice + '\'' +
                ", strDeviceFingerprint='" + strDeviceFingerprint + '\'' +
                ", strDeviceHardware='" + strDeviceHardware + '\'' +
                ", strDeviceHost='" + strDeviceHost + '\'' +
                ", strDeviceDisplay='" + strDeviceDisplay + '\'' +
                ", strDeviceId='" + strDeviceId + '\'' +
                ", strDeviceUser='" + strDeviceUser + '\'' +
                ", strDeviceSerial='" + strDeviceSerial + '\'' +
                ", strDeviceSystem='" + strDeviceSystem + '\'' +
                ", strDeviceAndroidVersion='" + strDeviceAndroidVersion + '\'' +
                ", strDeviceDefaultLanguage='" + strDeviceDefaultLanguage + '\'' +
                ", strSDKVersion='" + strSDKVersion + '\'' +
                ", strTaSysVersion='" + strTASysVersion + '\'' +
                ", strTAType='" + strTAType + '\'' +
                ", strFacetId='" + strFacetId + '\'' +
                ", strPhoneNo='" + strPhoneNo + '\'' +
                '}';
    }
}
