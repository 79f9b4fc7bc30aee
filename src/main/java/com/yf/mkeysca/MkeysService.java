/*
 * Bound service that sets up the card-agent helpers when created and gives clients a MyBinder
 * whose calls handle key storage, SEID lookup and applet registration. onCreate opens three
 * private preference stores and exposes the SEID store and the TA file-name store, with their
 * editors, as static fields that TAManager reads, so those callers need onCreate to have run
 * first. It then initializes CAManager with this service, builds the applet and TA managers and
 * loads device information. The binder's user operations report their outcome through the
 * registered MkeysCallBack: 0 on success, or the CAException reason.
 */
package com.yf.mkeysca;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.yf.mkeysca.callback.MkeysCallBack;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.hwsupport.HwSEOperManager;
import com.yf.mkeysca.hwsupport.SeUtil;
import com.yf.mkeysca.systemUtil.CplcThread;
import com.yf.mkeysca.systemUtil.DeviceInfo;
import com.yf.mkeysca.systemUtil.KeyStoneUtils;
import com.yf.mkeysca.systemUtil.LogCapture;
import com.yf.mkeysca.systemUtil.LogUtil;
import com.yf.mkeysca.systemUtil.SystemUtil;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 华为版
 * @ClassName MkeysService
 */
public class MkeysService extends Service {
	//开启Wallet的类实参
	public static final String OPENAPI_ACTION = "com.huawei.nfc.action.OPEN_API";
	//手机安全应用包名，含有TEE
	public static final String WALLET_PACKAGE_NAME = "com.huawei.wallet";

	// 电源锁
	public PowerManager.WakeLock wl;
	// 获取Sharedpreferences对象
	public SharedPreferences sp;
	public SharedPreferences.Editor edit;
	private MyBinder clsMkeysBinder = null;
	private CAManager clsCaManager;
	private AppletManager clsAppletManager;
	private TAManager clsTaManager;
	private DeviceInfo clsDeviceInfo;
	private String strCplc;
	private Context clsContext;
	private boolean bPowerUp = false;
	private static Object oLock = new Object();
	/**
	 * Set only by the SE initialization callbacks: true after result code 0, false after 1; any
	 * other code leaves it as it was.
	 */
	private boolean bIsSeInit = false;
	//SE初始化开始时间
	private long lStartTime;
	//getSeid之SP
	public static SharedPreferences getSeidSP;
	/**
	 * The store and its editor are static so TAManager can reach them without a service reference;
	 * they stay null until onCreate assigns them.
	 */
	public static SharedPreferences.Editor getSeidEdit;
	//getTAFileName之SP
	public static SharedPreferences clsSPGetTAFileName;
	/**
	 * Holds the downloaded TA file name under strTAFileName, which TAManager.loadSignTA writes and
	 * TAManager.deleteTA reads.
	 */
	public static SharedPreferences.Editor clsSPEditGetTAFileName;
	//华为SE擦操作管理器
	private HwSEOperManager mHwSEOperManager;

	// 初始化状态
	private boolean bInitialStatus = false;
	// 消息处理者
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what == 2 is handled, showing a short toast that asks the user to turn NFC on;
			// other messages are ignored.
			switch (msg.what) {
			case 2:
				Toast.makeText(getApplicationContext(), "请打开NFC", Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};

	// 判断当前是否有安全插件
	private boolean isHwWalletExist() {
		boolean isHwWalletExist = false;

		Intent intent = new Intent(OPENAPI_ACTION);
		intent.setPackage(WALLET_PACKAGE_NAME);

		// Looks for services that handle the open-API action, limited to the wallet package; one
		// or more matches counts as present, and a null list counts as none.
		List<ResolveInfo> services = clsContext.getPackageManager()
				.queryIntentServices(intent, 0);
		if (services != null && services.size() >= 1) {
			isHwWalletExist = true;
		}

		return isHwWalletExist;
	}

	// 在线程池中创建SE初始化回调
	private HwSEOperManager.HwSEOperatorCallback sendSeCallback()
			throws ExecutionException, InterruptedException {

		// 开启线程池
		ExecutorService clsExecServ = Executors.newSingleThreadExecutor();
		// The callable only builds the callback object, so get() below blocks the caller until
		// that object is returned, and any failure inside the task arrives as ExecutionException.
		FutureTask<HwSEOperManager.HwSEOperatorCallback> clsFutTask = new FutureTask<HwSEOperManager.HwSEOperatorCallback>(
				new Callable<HwSEOperManager.HwSEOperatorCallback>() {

					@Override
					public HwSEOperManager.HwSEOperatorCallback call() throws Exception {
						return new HwSEOperManager.HwSEOperatorCallback() {
							@Override
							public void initOMAComplete(int iCode) {
								Message clsMessage = new Message();
								long lSpend = System.currentTimeMillis()
										- lStartTime;
								Log.e("MkeysService", " initOMAComplete 错误码 = " + iCode + " spend = " + lSpend);
								// Code 0 marks the SE as ready and 1 as not ready; any other code
								// is only logged.
								switch (iCode) {
								case 0:
									bIsSeInit = true;
									LogUtil.v("SE初始化成功! 耗时 ："
											+ lSpend + "ms");
									break;
								case 1:
									bIsSeInit = false;
									LogUtil.v("SE初始化失败! 耗时 ："
											+ lSpend + "ms");
									break;

								}
							}
						};
					}
				});
		clsExecServ.submit(clsFutTask);
		// Calling shutdown right after submit lets the single worker finish the queued task and
		// then exit, so the executor does not stay alive.
		clsExecServ.shutdown();
		return clsFutTask.get();
	}

	//SE初始化回调
	HwSEOperManager.HwSEOperatorCallback clsHwSEperatorCallback1 = new HwSEOperManager.HwSEOperatorCallback() {

		// Handles result codes the same way as the callback built in sendSeCallback, but this one
		// is created when the service object is constructed.
		@Override
		public void initOMAComplete(int iCode) {
			Message clsMessage = new Message();
			long lSpend = System.currentTimeMillis() - lStartTime;
			Log.e("MkeysService", " initOMAComplete 错误码 = " + iCode + " spend = " + lSpend);
			switch (iCode) {
			case 0:
				bIsSeInit = true;
				LogUtil.v("SE初始化成功! 耗时 ："
						+ lSpend + "ms");
				break;
			case 1:
				bIsSeInit = false;
				LogUtil.v("SE初始化失败! 耗时 ："
						+ lSpend + "ms");
				break;
			}
		}
	};

	// 初始化
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.e("启动service-----");
		// The service itself is the context for CAManager, DeviceInfo, isHwWalletExist and the
		// binder's CPLC and key-store calls.
		clsContext = MkeysService.this;
		clsMkeysBinder = new MyBinder();
		sp = getSharedPreferences("PublicTemp", Context.MODE_PRIVATE);
		edit = sp.edit();
		getSeidSP = this.getSharedPreferences("GETSEID", Context.MODE_PRIVATE);
		clsSPGetTAFileName = this.getSharedPreferences("GETTAFILENAME", Context.MODE_PRIVATE);
		getSeidEdit = getSeidSP.edit();
		clsSPEditGetTAFileName = clsSPGetTAFileName.edit();
		//是否是华为支持TEE手机
		boolean bIsEE = SeUtil.isPhoneSupportUkey();
		LogUtil.v("是否是华为支持TEE手机:---"+bIsEE);
		//初始化CAManager
		clsCaManager = new CAManager();
		// CAManager is set up before the TA manager is created, and that creation is where
		// TAManager's static initializer reads CAManager.getCtxContext(), unless TAManager was
		// used earlier.
		clsCaManager.initialCA(clsContext);
		//调用AppletManager
		clsAppletManager = new AppletManager();
		//调用TAManager
		clsTaManager = new TAManager();
		//获取设备信息
		clsDeviceInfo = new DeviceInfo();
		clsDeviceInfo.getClsDeviceInfoBean(clsContext);
		LogUtil.v("绑定启动服务");
		LogUtil.v("初始化用户配置");
	}

	@Override
	public IBinder onBind(Intent itemInfo) {
		// Every client gets the same MyBinder, so a callback registered by one client replaces any
		// earlier one.
		return clsMkeysBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	// 电源唤醒
	public void acquireWakeLock() {
		// Creates the lock at most once until it is released; with reference counting off,
		// repeated acquire calls do not stack and a single release frees it.
		if (wl == null) {
			LogUtil.e("Acquiring wake lock");
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, "DPA");
			wl.setReferenceCounted(false);
			wl.acquire();
		}
	}
	@Override
	// 关闭
	public void onDestroy() {
		// Releasing first keeps a held screen wake lock from outliving the service.
		releaseWakeLock();
		super.onDestroy();
	}

	// 释放电源
	public void releaseWakeLock() {
		if (wl != null && wl.isHeld()) {
			LogUtil.e("stop wake lock.");
			wl.release();
			wl = null;
		}
	}

	/**
	 * 设置回调信息，绑定服务
	 * 
	 * @ClassName MyBinder
	 */
	public class MyBinder extends Binder {
		public CountDownLatch countDownLatch;
		/**
		 * All user-operation results go here, so regMKeysCallBack must be called before
		 * regUserInfo, authUserInfo, bindDevice or unBindDevice, which call it without a null
		 * check.
		 */
		public MkeysCallBack clsMKeysCallBack = null;

		/**
		 * 注册回调
		 * @throws RemoteException
		 */
		public void regMKeysCallBack(MkeysCallBack clsMKeysCallBackActivity)
				throws RemoteException {
			clsMKeysCallBack = clsMKeysCallBackActivity;
		}
		/**
		 * 判断是否存在TEE
		 * @return
		 * @throws RemoteException
		 */
		public boolean isTEEExist() throws RemoteException {
			return clsCaManager.isTeeExist();
		}
		/**
		 * 同步方法获取SEID
		 * @return
		 * @throws CAException
		 */
		public String getSeid() throws CAException {
			// A cached SEID is returned at once; only a missing or empty entry starts a CPLC read.
			String seid = getSeidSP.getString("SEID", "");
			if (null != seid && !"".equals(seid)) {
				return seid;
			} else {
				try {
					CplcThread thread = new CplcThread(clsContext);
					thread.start();
					// join makes this call block until the CPLC thread ends, and the same
					// preference key is then read again.
					thread.join();
					seid = getSeidSP.getString("SEID", "");
					System.out.println(seid);
					if (null != seid && !"".equals(seid))
						return seid;
					LogCapture.getLog(CAException.SE_GETID_ERROR);
					// The handler below catches this and throws a new exception with the same
					// code, so callers get SE_GETID_ERROR for an empty result, a thread failure or
					// an interrupted join alike.
					throw new CAException(CAException.SE_GETID_ERROR);
				} catch (Exception e) {
					e.printStackTrace();
					throw new CAException(CAException.SE_GETID_ERROR);
				}
			}
		}
		/**
		 * 检测手机的运行环境
		 * @return
		 */
		public String checkSysEnv() {
			String str = "";
			// The two phrases are joined with no separator, emulator status first and root status
			// second; for example, a rooted device that is not an emulator gives the not-emulator
			// phrase followed directly by the has-root phrase.
			if (SystemUtil.readCpuInfo()) {
				str += "该设备为模拟器";
			} else {
				str += "该设备不是模拟器";
			}
			if (SystemUtil.checkGetRootAuth()) {
				str += "该设备有root权限";
			} else {
				str += "该设备没有root权限";
			}
			return str;
		}
		/**
		 * 生成密钥对方法
		 * 
		 * @param strAliasName
		 * @return
		 */
		public boolean createKeyStone(String strAliasName) {
			// Any exception from setting the alias or creating the keys is swallowed and reported
			// only as false.
			boolean flag = true;
			try {
				KeyStoneUtils.setAlias(strAliasName);
				KeyStoneUtils.createKeys(clsContext);
			} catch (Exception e) {
				flag = false;
			}
			return flag;
		}
		/**
		 * 获取公钥
		 * @param strAliasName
		 * @return
		 */
		public String getPublicKey(String strAliasName) {
			// The key is looked up under publicKey in the SEID store, not by alias, so the alias
			// only matters while that entry is empty; keys are then created and the store is read
			// again, and on failure the empty string is returned.
			String strPubliKey = getSeidSP.getString("publicKey", "");
			if ("".equals(strPubliKey)) {
				try {
					KeyStoneUtils.setAlias(strAliasName);
					KeyStoneUtils.createKeys(clsContext);
					strPubliKey = getSeidSP.getString("publicKey", "");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return strPubliKey;
		}
		/**
		 * 加密数据
		 * @param strData
		 * @param strPublicKey
		 * @return
		 */
		public String encryptByPublicKey(String strData, String strPublicKey) {
			return KeyStoneUtils.encryptString(strData, strPublicKey);
		}
		/**
		 * 解密数据
		 * @param strData
		 * @param strAliasName
		 * @return
		 */
		public String decryptByPrivateKey(String strData, String strAliasName) {
			return KeyStoneUtils.decryptString(strData, strAliasName);
		}
		
		/**
		 * 注册用户信息
		 * @param strAid<SE的实例ID,自定义>
		 * @param strUserType
		 *            <0手机号;1卡号>
		 * @param strUserNum
		 *            <用户卡号;手机号码，只是用于cms存储数据，目前为钱包所有单独加上去>
		 * @param strProviveSecret<用户、银行、设备加密标准:base64[Des[用户信息{用户身份信息，BANKID，CID}]+DES[ENCHDC]]>
		 */
		public void regUserInfo(String strAid, String strUserType,
				String strUserNum, String strProviveSecret) {
			try {
				// Checks run in this order: AID, then secret, then user number, which is required
				// only when strUserType is "1"; the first failed check sets the reported code.
				if ("".equals(strAid) || strAid == null)throw new CAException(CAException.PARAM_ERROR_AID);
				if (strProviveSecret == null || "".equals(strProviveSecret))
					throw new CAException(CAException.PARAM_ERROR);
				if ("1".equals(strUserType)) {
					if ("".equals(strUserNum) || strUserNum == null)
						throw new CAException(CAException.PARAM_ERROR);
				}
				// The second argument picks the operation inside regAndAuth; authUserInfo runs the
				// same checks and passes "1".
				clsAppletManager.regAndAuth(strAid, "0", strUserNum,strUserType, strProviveSecret);
				clsMKeysCallBack.onRegUserInfo(0);
			} catch (CAException clsCAException) {
				int iReason = clsCAException.getReason();
				LogCapture.getLog(iReason);
				// 通过接口返回回调结果确认错误码
				clsMKeysCallBack.onRegUserInfo(iReason);
			}
		}

		/**
		 * 鉴权用户信息AuthUserInfo
		 * @param strAid<SE的实例ID,自定义>
		 * @param strUserType
		 *            <0手机号;1卡号>
		 * @param strUserNum
		 *            <用户卡号;手机号码，只是用于cms存储数据，目前为钱包所有单独加上去>
		 * @param strPrivateSecret<用户、银行、设备加密标准:base64[Des[用户信息{用户身份信息，BANKID，CID}]+DES[ENCHDC]]>
		 */
		public void authUserInfo(String strAid, String strUserType,String strUserNum, String strPrivateSecret) {
			try {
				if ("".equals(strAid) || strAid == null)
					throw new CAException(CAException.PARAM_ERROR_AID);
				if (strPrivateSecret == null || "".equals(strPrivateSecret))
					throw new CAException(CAException.PARAM_ERROR);
				if ("1".equals(strUserType)) {
					if ("".equals(strUserNum) || strUserNum == null)
						throw new CAException(CAException.PARAM_ERROR);
				}
				clsAppletManager.regAndAuth(strAid, "1", strUserNum,
						strUserType, strPrivateSecret);
				clsMKeysCallBack.onAuthUserInfo(0);
			} catch (CAException clsCAException) {
				int iReason = clsCAException.getReason();
				LogCapture.getLog(iReason);
				// 通过接口返回回调结果确认错误码
				clsMKeysCallBack.onAuthUserInfo(iReason);
			}
		}

		/**
		 * 绑定设备
		 * @param strAid<SE的实例ID,自定义>
		 * @param strType
		 *            <0手机号;1卡号>
		 * @param strUserNum
		 *            <通道用户卡号;手机号码，只是用于cms存储数据，目前为钱包所有单独加上去>
		 * @param user
		 *            <与用户信息相关的 加密串:base64[RAS(USR)];开放的时候放在bankid下>
		 */
		public void bindDevice(String strAid, String strType, String strUserNum, String user) {
			try {
				if ("".equals(strAid) || strAid == null)
					throw new CAException(CAException.PARAM_ERROR_AID);
				if (strType == null || "".equals(strType))
					throw new CAException(CAException.PARAM_ERROR);
				if (user == null || "".equals(user))
					throw new CAException(CAException.PARAM_ERROR);
				if ("1".equals(strType)) {
					if ("".equals(strUserNum) || strUserNum == null)
						throw new CAException(CAException.PARAM_ERROR);
				}
				// Binding and unbinding both use AppletManager.bindDevice and differ by the "2"
				// and "3" operation arguments; unbinding passes null for the type and the user
				// number.
				clsAppletManager.bindDevice(strAid, "2", strType,
						strUserNum, user);
				clsMKeysCallBack.onBindDevice(0);
			} catch (CAException clsCAException) {
				int iReason = clsCAException.getReason();
				LogCapture.getLog(iReason);
				// 通过接口返回回调结果确认错误码
				clsMKeysCallBack.onBindDevice(iReason);
			}
		}

		/**
		 * 解绑设备
		 * @param strAid<SE的实例ID,自定义>
		 * @param user
		 *            <与用户信息相关的 加密串:base64[RAS(USR)]>
		 */
		public void unBindDevice(String strAid, String user) {
			try {
				if ("".equals(strAid) || strAid == null)
					throw new CAException(CAException.PARAM_ERROR_AID);
				if (user == null || "".equals(user))
					throw new CAException(CAException.PARAM_ERROR);
				clsAppletManager.bindDevice(strAid, "3", null, null, user);
				clsMKeysCallBack.onUnBindDevice(0);
			} catch (CAException clsCAException) {
				int iReason = clsCAException.getReason();
				LogCapture.getLog(iReason);
				// 通过接口返回回调结果确认错误码
				clsMKeysCallBack.onUnBindDevice(iReason);
			}
		}
		/**
		 * 获取SDK版本号
		 * @return String
		 */
		public String getServiceVersion() {
			// The version is a fixed literal, separate from DeviceInfoBean.strSDKVersion, which is
			// sent in TA requests.
			return "2.7.0.0Base";
		}
	}

}
