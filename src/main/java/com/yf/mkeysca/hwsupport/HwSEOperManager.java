/*
 * Routes UKey and secure-element requests either to a UKeyManager found by reflection or, failing
 * that, to a wallet service reached through IHwNFCOpenService over a bound connection. A single
 * lazily created instance holds the bound wallet service, the OMAPI classes loaded by name, and
 * the logical channel that keeps the eSE powered. The create, delete, ID and sync calls first test
 * support through the version reported by the manager, then try the manager, then bind to the
 * wallet service and wait for it. The shared static lock guards both the wallet service field and
 * the power-on channel, and it is also the monitor that lets onServiceConnected wake threads
 * waiting in initNfcService.
 */
package com.yf.mkeysca.hwsupport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.se.omapi.Channel;
import android.util.Log;

import com.huawei.nfc.sdk.service.IHwNFCOpenService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.NoSuchElementException;

import org.ukey.android.manager.IUKeyManager;

public class HwSEOperManager {
    private static final String TAG = "HwSEOperManager";
    /**
     * Returned by the SDK version, status, create, delete and sync calls when the needed path is
     * absent. It is also returned when a wallet call throws RemoteException, since those
     * exceptions are swallowed and control falls through.
     */
    public static final int INTERFACE_UNSUPPORTED = -1000;
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAILED = 1;
    /**
     * Static, so it is shared by every instance. It guards mNFCOpenService and mPowerOnChannel and
     * is the monitor used for wait and notifyAll during binding.
     */
    private static Object lock = new Object();
    private static final String PROP_UKEY = "ro.config.hw_ukey_on";
    private static final String PROP_UKEY_AUTO_POWERON = "ro.config.hw_ukey_auto_poweron";
    private static final String NORMAL_EXCEPTION_INFO = "no free channel available";
    private static final String PROP_UKEY_VERSION = "ro.config.hw_ukey_version";
    private static final long BUILD_TIME = 1479355200;
    private static final String ESE_READER_NAME_TAG = "eSE";
    /**
     * Holds the single instance created by getIntance.
     */
    private static HwSEOperManager mIntance;
    private WalletDeathRecipient mBinderDie;
    private Context mContext;
    private Object mService;

    private Object mEseReader;
    /**
     * Non-null while the logical channel opened by esePowerOn is held. Its presence is exactly
     * what esePowerOn reports as the powered-on state.
     */
    private Object mPowerOnChannel;
    /**
     * Filled by initReflectClass in the constructor. A field stays null when its class cannot be
     * loaded, and the reflective calls that then use it end in a caught exception.
     */
    private Class<?> mSessionCls;
    private Class<?> mServiceCls;
    private Class<?> mServiceCallBackCls;
    private Class<?> mChannelCls;
    private Class<?> mReadCls;
    private HwSEOperatorCallback mCallback;
    public Channel clsOMApiChannel = null;
    /**
     * Set when the wallet service connects and cleared on disconnect or binder death. Null means
     * there is no usable wallet service, and initNfcService then binds again.
     */
    private IHwNFCOpenService mNFCOpenService;
    private ServiceConnection mNfcServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                // Cleared under the lock so that a waiting initNfcService thread sees a consistent
                // value.
                mNFCOpenService = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                // The death recipient is registered before the service is published, so a later
                // binder death clears the field.
                mBinderDie = new WalletDeathRecipient(service);
                mNFCOpenService = IHwNFCOpenService.Stub.asInterface(service);
                // Wakes every thread blocked in the wait loop of initNfcService so each can
                // recheck the field.
                lock.notifyAll();
            }
        }
    };

    /**
     * Looks up the manager class by name and calls its static getInstance on every call. Any
     * failure, such as the class being absent on this device, is logged and returns null, which
     * callers treat as "manager unavailable".
     */
    private IUKeyManager getUkeyManager(){
        try {
            Class  clsUkeyManager = Class.forName("org.ukey.android.manager.UKeyManager");
            Method mInterface = clsUkeyManager.getDeclaredMethod("getInstance");
            IUKeyManager mUKeyManager = (IUKeyManager) mInterface.invoke(null);
            return mUKeyManager;
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }
    /**
     * Binds only when no service is held yet. If bindService returns false it returns without
     * waiting, leaving the field null, so the callers return INTERFACE_UNSUPPORTED, or null from
     * getUKeyID.
     */
    private void initNfcService(){
        synchronized (lock) {
            if (mNFCOpenService == null) {
                Intent intent = new Intent("com.huawei.nfc.action.OPEN_API");
                intent.setPackage("com.huawei.wallet");
                if (!mContext.bindService(intent, mNfcServiceConnection, Context.BIND_AUTO_CREATE)) {
                    return;
                }
            }
            // The main thread delivers onServiceConnected, so it must not block here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // A call from the main thread therefore finds no service on its first attempt. A
                // later call works once the connection callback has run.
                return;
            }
            // block until onServiceConnected delivers the wallet service
            while (mNFCOpenService == null) {
                // This loop has no timeout. If the wallet service never connects, the calling
                // thread blocks until it is interrupted. An interrupt ends the wait.
                try {
                    // wait releases the lock so that onServiceConnected can take it. The loop
                    // rechecks the field because a wakeup does not guarantee the service is set.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag so the caller can still see the interrupt.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Private, so instances come only from getIntance. The OMAPI classes are loaded once here.
     */
    private HwSEOperManager(Context context){
        mContext = context;
        initReflectClass();
    }


    /**
     * Synchronized so that concurrent first calls cannot create two instances. The context from
     * the first call is kept, and the contexts passed later are ignored.
     */
    public static synchronized HwSEOperManager getIntance(Context ctx){
        if (mIntance == null){
            mIntance = new HwSEOperManager(ctx);
        }
        return mIntance;
    }


    /**
     * Needs both a manager and a non-zero UKey version. iSSupportUkey looks the manager up again
     * through getUKeyVersion.
     */
    public int getSDKVersion(){
        IUKeyManager mUKeyManager=getUkeyManager();
        if (mUKeyManager !=null && iSSupportUkey()){
            return mUKeyManager.getSDKVersion();
        }
        return INTERFACE_UNSUPPORTED;
    }
    /**
     * Returns 0 when no manager is found, and 0 is the value iSSupportUkey treats as "no UKey
     * support".
     */
    public int getUKeyVersion(){
        IUKeyManager mUKeyManager=getUkeyManager();
        if (mUKeyManager !=null){
            return mUKeyManager.getUKeyVersion();
        }
        return 0;
    }
    public int getUKeyStatus(String waterkey){
        IUKeyManager mUKeyManager=getUkeyManager();
        // Status needs UKey version 2 or higher. For example, a device reporting version 1 gets
        // INTERFACE_UNSUPPORTED.
        if (mUKeyManager !=null && mUKeyManager.getUKeyVersion() >= 2){
            return mUKeyManager.getUKeyStatus(waterkey);
        }
        return INTERFACE_UNSUPPORTED;
    }
    public boolean requestUKeyPermission(Context context, int pid){
        IUKeyManager mUKeyManager=getUkeyManager();
        // true only means the request was handed to the manager. The outcome of the permission
        // request is not reported here.
        if (mUKeyManager != null && mUKeyManager.getUKeyVersion() >= 2){
            mUKeyManager.requestUKeyPermission(context, pid);
            return true;
        }
        return false;
    }
    /**
     * Tries the manager first. It falls back to the wallet service's createSSD only when the
     * wallet package offers the service, and otherwise returns INTERFACE_UNSUPPORTED.
     */
    public int createUKey(String aids, String waterkey, String aid, String data){
        Log.i(TAG,"开始调创建安全域,start..........");
        if(iSSupportUkey()) {
            IUKeyManager mUKeyManager = getUkeyManager();
            if( mUKeyManager !=null ) {
                Log.i(TAG,"支持ukey,获得IUKeyManager，开始调创建安全域,start..........");
                return mUKeyManager.createUKey(aids, waterkey, aid, data);
            }else if(isHwWalletExist()){
                initNfcService();
                if (mNFCOpenService != null) {
                    try {
                        // A RemoteException is swallowed and the method returns
                        // INTERFACE_UNSUPPORTED.
                        return mNFCOpenService.createSSD(aids, waterkey, aid, data);
                    } catch (RemoteException e) { }
                }
            }
        }
        return INTERFACE_UNSUPPORTED;
    }
    /**
     * Same order as createUKey: support check, then the manager, then the wallet service's
     * deleteSSD.
     */
    public int deleteUKey(String aids, String waterkey, String aid, String data){
        Log.i(TAG,"开始deltet ssd,start..........");
        if(iSSupportUkey()) {
            IUKeyManager mUKeyManager=getUkeyManager();
            if( mUKeyManager !=null) {
                Log.i(TAG,"支持ukey,获得IUKeyManager，开始delete ssd,start..........");
                return mUKeyManager.deleteUKey(aids, waterkey, aid, data);
            }else if(isHwWalletExist()){
                initNfcService();
                if (mNFCOpenService != null) {
                    try {
                        return mNFCOpenService.deleteSSD(aids, waterkey, aid, data);
                    } catch (RemoteException e) { }
                }
            }
        }
        return INTERFACE_UNSUPPORTED;
    }
    /**
     * Returns the manager's ID, or else the CPLC read from the wallet service. It returns null
     * when UKey is unsupported, the wallet is missing, the service is not connected, or the remote
     * call fails. Progress is logged to both stdout and logcat.
     */
    public String getUKeyID(){
        System.out.println("HWseOperManage开始调用UKeyID");
        Log.i(TAG,"HWseOperManage开始调用UKeyID,start..........");
        String cplc = null;
        if(iSSupportUkey()) {
            System.out.println("支持UKey开始获取UkeyManage.........");
            Log.i(TAG,"支持UKey开始获取UkeyManage.........");
            IUKeyManager mUKeyManager=getUkeyManager();
            if(mUKeyManager !=null) {
                System.out.println("UkeyManage成功获取manager,starting get cplc..........");
                Log.i(TAG,"UkeyManage成功获取manager,starting get cplc.........");
                return mUKeyManager.getUKeyID();
            }else if(isHwWalletExist()) {
                System.out.println("华为钱包存在，开始初始化NfcService.........");
                Log.i(TAG,"华为钱包存在，开始初始化NfcService.........");
                initNfcService();
                if (mNFCOpenService != null) {
                    System.out.println("NfcService初始化成功开始获取cplc.........");
                    Log.i(TAG,"NfcService初始化成功开始获取cplc.........");
                    try {
                        cplc = mNFCOpenService.getCplc();
                    } catch (RemoteException e) { }
                }else{
                    System.out.println("NfcService初始化失败无法获取cplc.........");
                    Log.i(TAG,"NfcService初始化失败无法获取cplc.........");
                }
            }else{
                System.out.println("华为钱包不存在，无法调用getCplc.........");
                Log.i(TAG,"华为钱包不存在，无法调用getCplc.........");
            }
        }else{
            System.out.println("HWseOperManage检测不支持ukey......");
            Log.i(TAG,"HWseOperManage检测不支持ukey......");
        }
        Log.i(TAG,"获取cplc ending......");
        return cplc;
    }
    /**
     * Same fallback order as createUKey, with the wallet path using eSEInfoSync.
     */
    public int syncUKey(String aids, String waterkey, String aid){
        if(iSSupportUkey()) {
            IUKeyManager mUKeyManager=getUkeyManager();
            if(mUKeyManager!=null){
                return mUKeyManager.syncUKey(aids,waterkey,aid);
            }else if(isHwWalletExist()){
                initNfcService();
                if (mNFCOpenService != null) {
                    try {
                        return mNFCOpenService.eSEInfoSync(aids, waterkey, aid);
                    } catch (RemoteException e) { }
                }
            }
        }
        return INTERFACE_UNSUPPORTED;
    }

    /**
     * Any non-zero version counts as support, whatever its sign.
     */
    public boolean iSSupportUkey(){

        Log.i(TAG,"start 通过ukeyVersion判断是否支持ukey.........");
        int ukeyversion = getUKeyVersion();
        if(ukeyversion != 0) {
            Log.i(TAG, "start 通过ukeyVersion判断是否支持ukey.........ukeyversion" + ukeyversion);
            return true;
        }else{
            return false;
        }

    }
    /**
     * Devices at UKey version 2 or higher power the eSE on and off by themselves. Below that,
     * callers use esePowerOn and esePowerOff.
     */
    public boolean isDevicesAutoPowerOnOff(){
        int ukeyVersion=getUKeyVersion();
        if( ukeyVersion>=2){
            Log.i(TAG,"the device is supprt auto Poweron, not need manual PowerOn");
            return true;
        }

        return false;
    }
    /** 
     * @param aid AID to be SELECTed by the logical channel
     * @return true if the logical channel is open, which means the power is on
     */
    public boolean esePowerOn(String aid) {
        if (!iSSupportUkey()) {
            Log.i(TAG, "the device is not supprt UKey,not need PowerOn");
            return false;
        }
        boolean bRet = false;
        Log.d(TAG, "esePowerOn begin.");
        // mEseReader must already hold the eSE reader. Without it the method fails before any
        // session is opened.
        if (mEseReader == null) {
            Log.e(TAG, "fail_reason " + "eSeReader is NULL!" + "fail_code" + "esePowerOn");
            return false;
        }

        // A new session is opened on every call, before the lock is taken.
        Object session = openSession(mEseReader);
        Log.d(TAG, "get session succesfully ? " + (session!=null) );
        if (session == null) {
            Log.e(TAG, "fail_reason " + "session is null" + "fail_code" + "esePowerOn");
            return false;
        }
        synchronized (lock) {
            // An existing channel is reused, so a repeated power-on returns true without opening
            // another channel.
            if (mPowerOnChannel == null) {
                try {
                    mPowerOnChannel = null;
                    Log.d(TAG, "esePowerOn mPowerOnChannel is null, need open!");
                    // The AID is read as hex text, two characters per byte. For example, "0A1B"
                    // gives {0x0A, 0x1B}.
                    byte[] isdAid = hexStringToByteArray(aid);
                    // openLogicalChannel(byte[]) is found by reflection. The channel it returns is
                    // stored in the shared field, where esePowerOff can close it later.
                    mPowerOnChannel = mSessionCls.getDeclaredMethod("openLogicalChannel", new Class[]{byte[].class})
                            .invoke(session, new Object[]{isdAid});
                } catch (NoSuchElementException e) {
                    Log.e(TAG, "esePowerOn NoSuchElementException " + e, e);
                } catch (NullPointerException e) {
                    Log.e(TAG, "esePowerOn NullPointerException " + e, e);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "esePowerOn InvocationTargetException" + e, e);
                    Log.e(TAG, "openSession Exception cause" + e.getCause(), e.getCause());
                    // "no free channel available" still means the eSE is powered on
                    if( e.getCause().toString().contains(NORMAL_EXCEPTION_INFO)) {
                        Log.d(TAG, "Multiple open channel exception, but the power on has been successful now ");
                            return true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "esePowerOn Exception : " + e, e);
                }
            }
        }
        Log.d(TAG, "esePowerOn end, isSuccess: " + (mPowerOnChannel != null) );
        // Reflects only whether a channel is held, so a caught failure yields false.
        return mPowerOnChannel != null;
    }
    /** 
     * @return false if the device does not support UKey, otherwise true
     */
    public boolean esePowerOff() {

        if(!iSSupportUkey()){
            Log.i(TAG,"the device is not supprt UKey,not need PowerOn");
            return false;
        }
        Log.i(TAG, "esePowerOff begin");

        synchronized (lock) {
            if (mPowerOnChannel != null ) {
                Log.d(TAG, "esePowerOff, close the channel now.");
                try {
                    // Channel.close is called by reflection. Only on success is the field cleared
                    // and true returned from inside the lock.
                    mChannelCls.getDeclaredMethod("close").invoke(mPowerOnChannel);
                    mPowerOnChannel = null;
                    return true;
                } catch (IllegalStateException e) {
                    Log.e(TAG, "esePowerOff IllegalStateException " + e, e);
                } catch (NullPointerException e) {
                    Log.e(TAG, "esePowerOff NullPointerException " + e, e);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "esePowerOff InvocationTargetException" + e, e);
                    Log.e(TAG, "esePowerOff Exception cause " + e.getCause(), e.getCause());
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "esePowerOff NoSuchMethodException" + e, e);
                } catch (IllegalAccessException e){
                    Log.e(TAG, "esePowerOff IllegalAccessException" + e, e);
                } catch (Exception e) {
                    Log.e(TAG, "esePowerOff Exception : " + e, e);
                }
            }
        }
        // Clearing the field after a failed close makes the next esePowerOn open a fresh channel
        // instead of reusing the old one.
        mPowerOnChannel = null;
        return true;
    }
    /**
     * Calls SEService.shutdown by reflection on mService when it is set. Any failure is only
     * logged.
     */
    public void shutdown() {
        if (mService != null) {
            try {
                mServiceCls.getDeclaredMethod("shutdown").invoke(mService);
            } catch (IllegalStateException e) {
                Log.e(TAG, "shutdown IllegalStateException " + e, e);
            } catch (NullPointerException e) {
                Log.e(TAG, "shutdown NullPointerException " + e, e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "shutdown InvocationTargetException" + e, e);
                Log.e(TAG, "shutdown Exception cause " + e.getCause(), e.getCause());
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "shutdown NoSuchMethodException" + e, e);
            } catch (IllegalAccessException e){
                Log.e(TAG, "shutdown IllegalAccessException" + e, e);
            } catch (Exception e) {
                Log.e(TAG, "shutdown Exception : " + e, e);
            }
        }
    }

    public void onDestroy(){
        // Unbinds only while a service is held. After a disconnect or binder death the field is
        // null, so no unbind happens.
        if (mNFCOpenService != null){
            mContext.unbindService(mNfcServiceConnection);
        }
    }


    /**
     * Links to the wallet binder. On death it unlinks and clears mNFCOpenService so that the next
     * initNfcService binds again.
     */
    private class WalletDeathRecipient implements IBinder.DeathRecipient {
        private IBinder mCb;
        WalletDeathRecipient(IBinder cd) {
            if (cd != null) {
                try {
                    Log.i(TAG, "linkToDeath Healthd.");
                    cd.linkToDeath(this, 0);
                } catch (RemoteException e) {
                    Log.e(TAG,
                            "HealthdDeathRecipient() could not link to " + cd + " binder death");
                }
            }
            // The binder is stored even when linking failed, and binderDied still unlinks through
            // it.
            mCb = cd;
        }
        public void binderDied() {
            Log.d(TAG, "Healthd died.");
            if (mCb != null) {
                mCb.unlinkToDeath(this, 0);
            }

            mNFCOpenService = null;
        }
    }

    /**
     * Returns false for a null context, a missing NFC service, no default adapter, or a disabled
     * adapter.
     */
    public boolean isEnabledNFC(Context ctx) {
        if (ctx == null) {
            return false;
        }
        NfcManager nfcManager = (NfcManager) ctx.getSystemService(Context.NFC_SERVICE);
        if (nfcManager == null) {
            return false;
        }
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        if ((nfcAdapter != null) && nfcAdapter.isEnabled()){
            return true;
        }
        return false;
    }
    /**
     * Calls Reader.getName by reflection and returns null on any failure. getEseReader skips
     * readers that yield null.
     */
    private String getReaderName(Object reader) {
        try {
            return (String) mReadCls.getDeclaredMethod("getName").invoke(reader);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getReaderName NoSuchMethodException" + e, e);
        } catch (IllegalAccessException e){
            Log.e(TAG, "getReaderName IllegalAccessException" + e, e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "openSession Exception cause" + e.getCause(), e.getCause());
            Log.e(TAG, "getReaderName InvocationTargetException" + e, e);
        } catch (Exception e) {
            Log.e(TAG, "getReaderName Exception : " + e, e);
        }
        return null;
    }
    /**
     * Asks the package manager for services that match the open-API action inside the wallet
     * package. At least one match counts as present.
     */
    private boolean isHwWalletExist() {
        boolean iswalletexit = false;
        Intent mIntentService = new Intent("com.huawei.nfc.action.OPEN_API");
        mIntentService.setPackage("com.huawei.wallet");
        PackageManager pkgManager = mContext.getPackageManager();
        List<ResolveInfo> services = pkgManager.queryIntentServices(mIntentService, 0);
        if (services == null) {
            return false;
        }
        if (services.size() >= 1) {
            iswalletexit = true;
        }
        return iswalletexit;
    }
    /** 
     * @return the opened session, or null on failure
     */
    private Object openSession(Object reader) {
        // Loads the Reader class on each call and invokes openSession on the given reader. Every
        // failure is logged and yields null.
        try {
            Class<?> clazz = Class.forName("android.se.omapi.Reader");
            return clazz.getDeclaredMethod("openSession").invoke(reader);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "openSession InvocationTargetException ", e);
            Log.e(TAG, "openSession Exception cause" + e.getCause(), e.getCause());
        } catch (NoSuchMethodException e){
            Log.e(TAG, "openSession NoSuchMethodException" + e, e);
        } catch (IllegalAccessException e){
            Log.e(TAG, "openSession IllegalAccessException" + e, e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "openSession InvocationTargetException" + e, e);
        } catch (Exception e) {
            Log.e(TAG, "openSession Exception : " + e, e);
        }
        return null;
    }
    /**
     * Returns null when mService is unset or the reflective getReaders call fails. getEseReader
     * treats null and an empty array alike.
     */
    private Object[] getReaders() {
        Object[] readers = null;
        if (mService == null) {
            Log.e(TAG, "getReaders mService IS NULL!");
            return null;
        }
        try {
            Log.d(TAG, "getReaders begin.");
            readers = (Object[]) mServiceCls.getDeclaredMethod("getReaders").invoke(mService);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getReaders mService getReaders IllegalStateException ", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getReaders InvocationTargetException" + e, e);
            Log.e(TAG, "openSession Exception cause" + e.getCause(), e.getCause());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getReaders NoSuchMethodException" + e, e);
        } catch (IllegalAccessException e){
            Log.e(TAG, "getReaders IllegalAccessException" + e, e);
        } catch (Exception e) {
            Log.e(TAG, "getReaders Exception : " + e, e);
        }
        return readers;
    }

    private void initReflectClass() {
        try {
            // All four loads share one try block, so the first class that fails to load leaves it
            // and every later field null. For example, a missing Session class leaves all four
            // null.
            mSessionCls = Class.forName("android.se.omapi.Session");
            mServiceCls = Class.forName("android.se.omapi.SEService");
            mChannelCls = Class.forName("android.se.omapi.Channel");
            mReadCls = Class.forName("android.se.omapi.Reader");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "initReflectClass ClassNotFoundException" + e, e);
        }
    }
    /**
     * Picks a reader whose name contains "eSE". The loop has no break, so the last match wins: for
     * names "eSE1", "SIM1", "eSE2" it returns the reader named "eSE2".
     */
    private Object getEseReader() {
        Object[] readers = getReaders();
        Object ese = null;
        if (readers == null || readers.length < 1) {
            Log.e(TAG, "createSession available readers not exist");
            return null;
        }else {
            Log.d(TAG, "initSession, The reader nums : " + readers.length);
            for (int i = 0; i < readers.length; i++) {
                String readerName = this.getReaderName(readers[i]);
                if (readerName != null && readerName.contains(ESE_READER_NAME_TAG)) {
                    ese = readers[i];
                }
            }
        }
        return ese;
    }
    /**
     * Returns SEService.isConnected by reflection. It returns false when mService is unset or on
     * any failure.
     */
    private boolean isSeServiceConnected() {
        if (mService != null) {
            try {
                return (boolean) mServiceCls.getDeclaredMethod("isConnected").invoke(mService);
            } catch (IllegalStateException e) {
                Log.e(TAG, "isSeServiceConnected IllegalStateException " + e, e);
            } catch (NullPointerException e) {
                Log.e(TAG, "isSeServiceConnected NullPointerException " + e, e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "isSeServiceConnected InvocationTargetException" + e, e);
                Log.e(TAG, "isSeServiceConnected Exception cause " + e.getCause(), e.getCause());
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "isSeServiceConnected NoSuchMethodException" + e, e);
            } catch (IllegalAccessException e){
                Log.e(TAG, "isSeServiceConnected IllegalAccessException" + e, e);
            } catch (Exception e) {
                Log.e(TAG, "isSeServiceConnected Exception : " + e, e);
            }
        }
        return false;
    }
    /**
     * Loads SystemProperties through the context's class loader and calls getBoolean(name, def).
     * An IllegalArgumentException from the reflective call is rethrown, and any other failure
     * returns def.
     */
    private static Boolean getPropBoolean(Context ctx, String propName,
                                          boolean def) throws IllegalArgumentException {
        Boolean ret = def;
        try {
            ClassLoader cl = ctx.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, boolean.class };
            Method getBoolean = SystemProperties.getMethod("getBoolean",paramTypes);
            //Parameters
            Object[] params = { new String(propName), new Boolean(def) };
            // getBoolean is static, so the object passed as receiver is ignored by invoke.
            ret = (Boolean) getBoolean.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }
        return ret;
    }
    /**
     * Same pattern as getPropBoolean, using getInt. Any failure other than
     * IllegalArgumentException returns def.
     */
    private static Integer getPropInt(Context ctx, String propName,
                                      int def) throws IllegalArgumentException {
        Integer ret = def;
        try {
            ClassLoader cl = ctx.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, int.class };
            Method getInt = SystemProperties.getMethod("getInt",paramTypes);
            //Parameters
            Object[] params = { new String(propName), new Integer(def) };
            ret = (Integer) getInt.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }
        return ret;
    }
    /**
     * Builds one byte per pair of characters, high nibble first. For example, "A1" gives (10<<4)+1
     * = 161, stored as byte -95. Odd-length input throws on the missing second character.
     * Character.digit returns -1 for a non-hex character, so "G0" gives (-1<<4)+0 = -16 rather
     * than throwing.
     */
    private byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
                    .digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    /**
     * Hold the same action and package strings used as literals in initNfcService and
     * isHwWalletExist.
     */
    public static final String OPENAPI_ACTION = "com.huawei.nfc.action.OPEN_API";
    public static final String WALLET_PACKAGE_NAME = "com.huawei.wallet";
    public interface HwSEOperatorCallback{
        void initOMAComplete(int code);
    }
}
