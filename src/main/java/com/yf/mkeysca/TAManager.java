/*
 * Asks the server for a signed TA and downloads it. loadSignTA first refreshes the SEID, then
 * builds a request from static device and configuration beans and posts it synchronously on a
 * worker thread. It checks the response code, decrypts the TA path with the configured RSA public
 * key, saves the file name in the service's preferences and starts the download. deleteTA later
 * uses that saved name to remove the file.
 */
package com.yf.mkeysca;

import android.content.Context;

import com.yf.mkeysca.bean.DeviceInfoBean;
import com.yf.mkeysca.bean.InitialConfigBean;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.cryptUtil.StringUtil;
import com.yf.mkeysca.systemUtil.CplcThread;
import com.yf.mkeysca.systemUtil.LogUtil;
import com.yf.mkeysca.systemUtil.SystemUtil;
import com.yf.mkeysca.tsm.request.TxRequest;

import java.io.File;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TA数据管理器
 * @ClassName: TAManager 
 */
public class TAManager {
	/**
	 * getSeid fills this and getTxRequest copies it into every request, which is why loadSignTA
	 * calls getSeid first.
	 */
	private static String strSeid;
	/**
	 * Read once, when the class is first initialized; later changes to CAManager's context do not
	 * reach this field.
	 */
	private static Context ctxContext = CAManager.getCtxContext();
	
	/**
	 * 设置交易请求
	 * @param businessType
	 * @param instanceId
	 * @return TxRequest
	 */
	private TxRequest getTxRequest(String businessType, String instanceId) {
		// Each request gets a new trade number from SystemUtil.getTradeNo; every other field is
		// copied from the static beans and strSeid at call time.
		TxRequest txRequest = new TxRequest();
		txRequest.setStrBusinessType(businessType);
		txRequest.setStrOrganizationAID(InitialConfigBean.strBankOrganizationId);
		txRequest.setStrInstanceId(instanceId);
		txRequest.setStrTradeNo(SystemUtil.getTradeNo());
		txRequest.setVersion(DeviceInfoBean.strSDKVersion);
		txRequest.setStrPhoneNo(DeviceInfoBean.strPhoneNo);
		txRequest.setStrDeviceManufacturer(DeviceInfoBean.strDeviceManufacturer);
		txRequest.setStrDeviceModel(DeviceInfoBean.strDeviceModel);
		txRequest.setStrSEid(strSeid);
		txRequest.setStrTAVersion(DeviceInfoBean.strTASysVersion);
		txRequest.setStrTaType(DeviceInfoBean.strTAType);
		txRequest.setStrSdkVersion(DeviceInfoBean.strSDKVersion);
		txRequest.setStrDeviceSystem(DeviceInfoBean.strDeviceSystem);
		txRequest.setStrFacetId(DeviceInfoBean.strFacetId);
		txRequest.setStrIMEI(DeviceInfoBean.strIMEI);
		return txRequest;
	}

	/**
	 * 向服务器请求签名TA并下载
	 * @param clsContext
	 */
	public void loadSignTA(Context clsContext, String strAID)
			throws CAException {
		try {
			//获取SEID
			getSeid();
			if ("".equals(strAID) || strAID == null) {
				throw new CAException(CAException.PARAM_ERROR_AID);
			} else {
				//获取交易请求
				TxRequest clsTxReq = getTxRequest("1009", strAID);
				//将DeviceInfoBean中的值填充去请求
				JSONObject jsCon = new JSONObject();
				// reqExtra carries the TA type and the SDK and TA-system versions, and adds
				// strTaVersion only when the configured TA version is non-empty.
				jsCon.put("taType", DeviceInfoBean.strTAType);
				jsCon.put("sdkVersion", DeviceInfoBean.strSDKVersion);
				jsCon.put("taSysVersion",
						DeviceInfoBean.strTASysVersion);
				if (null != InitialConfigBean.strTaVersion
						&& !"".equals(InitialConfigBean.strTaVersion)) {
					jsCon.put("strTaVersion", InitialConfigBean.strTaVersion);
				}
				//发送请求
				JSONObject clsReq = clsTxReq.getJsonHeader();
				clsReq.put("reqExtra", jsCon);
				String strData = sendTaRequest(clsReq);

				if (null == strData) {
					LogUtil.e("TA--服务器获取的数据为空");
					throw new CAException(
							CAException.REE_LOADTA_SERVER_NULL_ERROR);
				}
				JSONObject clsRespData = new JSONObject(strData);
				JSONObject clsRespContext = clsRespData
						.getJSONObject("respContext");
				if ("6007".equals(clsRespContext.getString("respCode"))) {
					throw new CAException(
							Integer.parseInt(clsRespContext.getString("respCode")));
				}
				// Any respCode other than "0000" is thrown as a CAException whose reason is that
				// code read as an integer; for example, "6007" gives reason 6007.
				if (!clsRespContext.getString("respCode").equals("0000")) {
					LogUtil.e("respcode Is Not 0000");
					throw new CAException(
							Integer.parseInt(clsRespContext.getString("respCode")));
				} else {
					//获取响应
					JSONObject respbody = clsRespData
							.getJSONObject("respExtra");
					int taiLength = respbody.getInt("iLength");
					String url = respbody.getString("url");
					try {
						// The cap version is optional: if the key is missing, the error is logged
						// and InitialConfigBean.strCapVersion keeps its earlier value.
						InitialConfigBean.strCapVersion = respbody
								.getString("strCapVersionNum");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The url field is decrypted with the configured public key, and the hex
					// result is turned into text; backslashes become forward slashes before the
					// download base is added in front.
					String strTaName = StringUtil.hexStr2Str(StringUtil.dec(
							url, getPublicKey(InitialConfigBean.strPublicKey)))
							.replaceAll("\\\\", "/");

					// 包含包名的下载链接
					String strDownUrl = InitialConfigBean.strReqLoadTASign
							+ strTaName;
					// 文件全名
					String strFileName = strDownUrl.substring(strDownUrl.lastIndexOf("/") + 1);
					LogUtil.e("---------------------TA名字："+strFileName+"------------------------");
					//获取signMac
					String signMac = respbody.getString("sign");
					// Saved with commit before the download starts, so deleteTA can find the file
					// by the same name.
					MkeysService.clsSPEditGetTAFileName.putString("strTAFileName", strFileName);
					MkeysService.clsSPEditGetTAFileName.commit();
					LogUtil.v("开始下载TA------");
					//数据交易请求下载
					clsTxReq.downLoadFile(strAID, strDownUrl, strFileName,
							clsContext, signMac, taiLength);
				}
			}
		} catch (CAException ca) {
			ca.printStackTrace();
			throw ca;
		} catch (JSONException jsone) {
			jsone.printStackTrace();
			// Malformed JSON, or a missing respContext, respExtra, iLength, url or sign, is
			// reported as the server-null error.
			throw new CAException(CAException.REE_LOADTA_SERVER_NULL_ERROR);
		}
	}

	/**
	 * 发送数据请求
	 * @param jsReq
	 * @return
	 * @throws CAException
	 */
	private static String sendTaRequest(final JSONObject jsReq)
			throws CAException {
		try {
			//开启线程池执行
			final ExecutorService clsExecServ = Executors.newSingleThreadExecutor();
			// The post runs on a one-off worker thread while get() blocks the caller, so the call
			// is synchronous; a network failure inside the task or an interrupted wait becomes
			// REE_NETWORK_ERROR.
			FutureTask<String> clsFutTask = new FutureTask<String>(new Callable<String>() {
				@Override
				public String call() throws Exception {
					String str = TxRequest.getInstance().postJsonRequest(jsReq);
					LogUtil.v("服务器获取的下载ta数据为:" + str);
					return str;
				}
			});
			clsExecServ.submit(clsFutTask);
			clsExecServ.shutdown();
			return clsFutTask.get();
		}catch (ExecutionException|InterruptedException e) {
			throw new CAException(CAException.REE_NETWORK_ERROR);
		}
	}

	/**
	 * 获取SEID
	 * @return
	 * @throws CAException
	 */
	public static String getSeid() throws CAException {
		 strSeid = MkeysService.getSeidSP.getString("SEID", "");
		System.out.println("-----------------------------SEID:" + strSeid
				+ "-------------------------");
		// Unlike the binder's getSeid, this returns whatever is read after the CPLC thread
		// finishes, even if it is still empty, and throws only when starting or joining the thread
		// fails.
		if (null != strSeid && !"".equals(strSeid)) {
			return strSeid;
		} else {
			try {
				CplcThread thread = new CplcThread(ctxContext);
				thread.start();
				thread.join();
				strSeid = MkeysService.getSeidSP.getString("SEID", "");
				return strSeid;
			} catch (Exception e) {
				throw new CAException(CAException.SE_GETID_ERROR);
			}
		}
	}

	/**
	 * 删除TA
	 * @param clsContext
	 */
	public static void deleteTA(final Context clsContext) {
		String taPath = MkeysService.clsSPGetTAFileName.getString("strTAFileName","");
		// The file name is joined to the files directory with a separator, so it points inside
		// that directory; with an empty name the directory path itself is used.
		taPath = clsContext.getFilesDir().getPath() + File.separator + taPath;
		File strFile = new File(taPath);
		// The outcome of delete is not reported; the method returns the same way whether or not a
		// file was removed.
		if (strFile.exists()) {
			strFile.delete();
		}
	}

	/**
	 * 获取公钥
	 * @param strpublicKey
	 * @return
	 * @throws CAException
	 */
	public static PublicKey getPublicKey(String strpublicKey)
			throws CAException {
		try {
			// Expects the hex form of an X.509-encoded RSA public key; bad hex or an encoding that
			// will not parse becomes REE_LOADTA_PUBKEY_ERROR.
			byte[] baPublicKeyBytes = StringUtil
					.hexStringToByteArray(strpublicKey);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(
					baPublicKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
			LogUtil.e("publicKey:" + publicKey);
			return publicKey;
		} catch (Exception e) {
			e.printStackTrace();
			throw new CAException(CAException.REE_LOADTA_PUBKEY_ERROR);
		}
	}
}
