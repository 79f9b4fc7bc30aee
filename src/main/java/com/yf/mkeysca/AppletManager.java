/*
 * Drives the secure-element side of a certificate client. It builds JSON transaction requests from
 * the static device and configuration beans and sends them to a backend through TSMAgent or
 * TxRequest. For install, load, delete and key operations, it runs the returned APDU lists on the
 * chip through TAJniUtils and then reports the chip's answers in a second request. Local chip
 * operations share one shape: initTA, one TAJniUtils call, split the hex reply so its last four
 * characters are the status word, check it with errorCode, then closeTA. Static fields hold the SE
 * id, security-domain AID, trade number and message version, and most server calls run getSeid
 * first so each request carries a current SE id and trade number.
 */
package com.yf.mkeysca;

import android.content.Context;
import android.util.Log;

import com.yf.mkeysca.bean.DeviceInfoBean;
import com.yf.mkeysca.bean.InitialConfigBean;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.cryptUtil.StringUtil;
import com.yf.mkeysca.systemUtil.CplcThread;
import com.yf.mkeysca.systemUtil.InitialConfig;
import com.yf.mkeysca.systemUtil.LogUtil;
import com.yf.mkeysca.systemUtil.SystemUtil;
import com.yf.mkeysca.tautil.TAJniUtils;
import com.yf.mkeysca.tautil.TAResponse;
import com.yf.mkeysca.tsm.TSMAgent;
import com.yf.mkeysca.tsm.request.TxAfterRequest;
import com.yf.mkeysca.tsm.request.TxRequest;
import com.yf.mkeysca.tsm.response.AttestationResponse;
import com.yf.mkeysca.tsm.response.BondedDevicesResponse;
import com.yf.mkeysca.tsm.response.CertStatusResponse;
import com.yf.mkeysca.tsm.response.MkeysStatusResponse;
import com.yf.mkeysca.tsm.response.PostDNResponse;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现TSM后台的派发指令及响应
 */

public class AppletManager {
    /**
     * Every chip call in this class goes through this one object. setSeAid followed by
     * openSesession decides which on-chip application later sendApdu calls reach, and
     * closeSeSession and closeTA end that state.
     */
    private TAJniUtils clsTaJniUtils = new TAJniUtils();
    /**
     * Posts request JSON to the backend and returns the reply as the response class passed in.
     * Several methods treat a null result as a network or empty-response failure.
     */
    private TSMAgent clsTsmAgent = new TSMAgent();
    /**
     * Static, so it is shared by all instances. getSeid reloads it from the "SEID" preference on
     * every call, and regAndAuth and bindDevice set it to "0000" when that lookup fails. Both
     * request builders copy whatever value it holds at that moment.
     */
    private static String strSEId = "";
    /**
     * Static. loadCap sets it from the AID of a 00A4 command and also saves it under "SSDId".
     * personalInstance reads it, or that saved value, before sending an 80CA command, and it stays
     * null until one of those paths runs.
     */
    private static String strSSDId;
    private static Context ctxContext;
    /**
     * Set to "v2.1" by the constructor and copied into every request via setVersion. It stays null
     * if no instance was ever built.
     */
    private static String strBaoWenVersion;
    /**
     * Shared trade number, refreshed by getSeid, the constructor and several methods. The first
     * request in personalInstance, loadCap, DeleteApplet, PutKey, postDN and the status queries
     * reuses the value getSeid has just stored.
     */
    private static String strTradeNo;
    /**
     * Hex AID pattern whose occurrences instanceIsNumb counts in the 80CA2F0000 reply inside
     * getInstanceLength.
     */
    private static String strInstansAid_10 = "6F6E654361";

    /**
     * Reported as the maximum try count by getPinTrys; no method in this class changes it.
     */
    private static int iMaxPinTry = 8;
    /**
     * Lock flag reported by getPinTrys: set to 1 on status 8010 and to 0 on 9000. Because it is
     * static and never reset per call, any other status leaves it as the previous call set it.
     */
    private static int iLocked = 0;
    /**
     * 初始化BaoWenVersion 优先初始化
     */

    public AppletManager() {
        // Every construction overwrites the static context, message version and trade number, so
        // the latest instance's values apply to all instances.
        ctxContext = CAManager.getCtxContext();
        strBaoWenVersion = "v2.1";
        strTradeNo = SystemUtil.getTradeNo();
    }

    /**
     * 构造首次交易请求所需参数
     *
     * @param strUserName
     * @param strIdentType
     * @param strIdentNo
     * @param strInstanceId
     * @return
     * @throws CAException
     */
    private TxRequest getTxFirstRequest(String strTradeNo, String strBusinessType, String strUserName,
                                        String strIdentType, String strIdentNo, String strInstanceId)
            throws CAException {

        // Builds the first-round request from the caller's data, the static device fields, the
        // bank organisation id from InitialConfigBean and the current strSEId. strSEId is read
        // here, not fetched, so callers that need a current id run getSeid beforehand. regAndAuth
        // and bindDevice pass null for the user fields.
        TxRequest txRequest = new TxRequest();
        txRequest.setStrBusinessType(strBusinessType);
        txRequest.setStrUserName(strUserName);
        txRequest.setStrIdentType(strIdentType);
        txRequest.setStrIdentNo(strIdentNo);
        txRequest.setStrOrganizationAID(InitialConfigBean.strBankOrganizationId);
        txRequest.setStrInstanceId(strInstanceId);
        txRequest.setStrTradeNo(strTradeNo);
        txRequest.setVersion(strBaoWenVersion);
        txRequest.setStrPhoneNo(DeviceInfoBean.strPhoneNo);
        txRequest.setStrDeviceManufacturer(DeviceInfoBean.strDeviceManufacturer);
        txRequest.setStrDeviceModel(DeviceInfoBean.strDeviceModel);
        txRequest.setStrDeviceSystem(DeviceInfoBean.strDeviceSystem);
        txRequest.setStrFacetId(DeviceInfoBean.strFacetId);
        txRequest.setStrSEid(strSEId);
        txRequest.setStrIMEI(DeviceInfoBean.strIMEI);
        txRequest.setStrTAVersion(DeviceInfoBean.strTASysVersion);
        txRequest.setStrTaType(DeviceInfoBean.strTAType);
        txRequest.setStrSdkVersion(DeviceInfoBean.strSDKVersion);
        return txRequest;
    }

    /**
     * 构造非首次交易请求所需参数
     *
     * @param strUserName
     * @param strIdentType
     * @param strIdentNo
     * @param strInstanceId
     * @return
     * @throws CAException
     */
    private TxAfterRequest getTxAfterRequest(String strTradeNo, String strBusinessType,
                                             String strUserName, String strIdentType, String strIdentNo, String strInstanceId) throws CAException {
        // Builds the second-round request that carries the chip's replies. It sets the same user,
        // device, SE and organisation fields as the first-round request, except the TA version, TA
        // type and SDK version, which are not set here.
        TxAfterRequest txRequest = new TxAfterRequest();
        txRequest.setStrBusinessType(strBusinessType);
        txRequest.setStrTradeNo(strTradeNo);
        txRequest.setVersion(strBaoWenVersion);
        txRequest.setStrUserName(strUserName);
        txRequest.setStrIdentType(strIdentType);
        txRequest.setStrIdentNo(strIdentNo);
        txRequest.setStrPhoneNo(DeviceInfoBean.strPhoneNo);
        txRequest.setStrDeviceManufacturer(DeviceInfoBean.strDeviceManufacturer);
        txRequest.setStrDeviceModel(DeviceInfoBean.strDeviceModel);
        txRequest.setStrDeviceSystem(DeviceInfoBean.strDeviceSystem);
        txRequest.setStrFacetId(DeviceInfoBean.strFacetId);
        txRequest.setStrSEid(strSEId);
        txRequest.setStrIMEI(DeviceInfoBean.strIMEI);
        txRequest.setStrOrganizationAID(InitialConfigBean.strBankOrganizationId);
        txRequest.setStrInstanceId(strInstanceId);
        return txRequest;
    }

    /**
     * Turns a four-character status word into a CAException. intType is the radix used for 80xx
     * codes: 16 in the two reqMessageSign methods and 10 everywhere else. typeError picks the
     * per-operation table passed to CAException.getErrCode. data is checked for a leading 8482
     * only on failure; loadCap passes the sent command, DeleteApplet the chip reply, and all other
     * callers an empty string.
     */
    private void errorCode(String SW, String data, int intType, int typeError) throws CAException {

        // 9000, 6985 and 6A88 all count as success and return silently. A caller that needs to
        // tell them apart, as isMkeysExist does, must keep the status word itself.
        if (!(SW.equals("9000") || SW.equals("6985") || SW.equals("6A88"))) {
            if (data.startsWith("8482")) {
                throw new CAException(CAException.SE_SYS_ERROR_8482);
            } else {
                // 80xx codes become the error number directly. Example: "8050" with radix 10 gives
                // 8050, and with radix 16 gives 0x8050 = 32848.
                if (SW.startsWith("80")) {
                    // 805E is rewritten to 8059 before parsing, so with radix 10 it yields 8059
                    // and the letter E never reaches parseInt.
                    if (SW.equals("805E")) SW = "8059";
                    throwException(Integer.parseInt(SW, intType));
                } else if (SW.startsWith("15")) {
                    // A 15xx status carries the remaining PIN tries in its last two digits, read
                    // as decimal. "1503" stores 3 in PinTryManager, then the initial-verify error
                    // is thrown.
                    PinTryManager.setiPinTryT(Integer.parseInt(SW.substring(2)));
                    throwException(CAException.REE_PIN_INITIAL_VERIFY_ERROR);
                } else {
                    // Any other failing status is looked up in the table chosen by typeError. For
                    // example, openSesession passes 11, the APDU loops 13 and the getPersoExist
                    // check 36.
                    throwException(CAException.getErrCode(SW, typeError));
                }
            }
        }
    }

    /**
     * 获取SE芯片唯一标识
     *
     * @throws CAException
     */
    public String getSeid() throws CAException {
        // Refreshing the trade number here gives every caller that starts with getSeid a new value
        // for its first request.
        strTradeNo = SystemUtil.getTradeNo();
        // The SE id is cached in shared preferences; only an empty or missing entry triggers a
        // chip read.
        strSEId = MkeysService.getSeidSP.getString("SEID", "");
        if (strSEId == null || "".equals(strSEId)) {            //无缓存
            try {
                CplcThread cplcThread = new CplcThread(ctxContext);
                cplcThread.start();
                // join blocks until the CPLC thread has finished. The preference is then read
                // again and must now be non-empty, or SE_GETID_ERROR is thrown.
                cplcThread.join();
                strSEId = MkeysService.getSeidSP.getString("SEID", "");
                if (strSEId == null || "".equals(strSEId)) {
                    throw new CAException(CAException.SE_GETID_ERROR);
                }
            } catch (Exception e) {
                // Every failure in this block, including the CAException thrown just above and an
                // interrupted join, is reported as the same SE_GETID_ERROR.
                e.printStackTrace();
                throw new CAException(CAException.SE_GETID_ERROR);
            }

        }
        return strSEId;
    }

    /**
     * Runs on an SE session the caller has already opened for the security domain; loadCap and
     * DeleteApplet call it right after openSesession. It returns true when the reply lists no AID
     * matching strInstansAid_10, or exactly one and the reply contains strInstanceId. It returns
     * false when two or more are listed, or one that is not this instance.
     */
    public boolean getInstanceLength(String strInstanceId) throws CAException {

        String strTaRspDataString = "";
        String strSW;
        try {
            // The listing command is sent as-is on whatever session is open; no select happens
            // here.
            TAResponse strTaRspData = clsTaJniUtils.sendApdu("80CA2F0000");
            strTaRspDataString = StringUtil.byteArrayToHexString(strTaRspData.getData());
            LogUtil.e("taRspDataString:" + strTaRspDataString);
            // The last four hex characters are the status word. It is logged but not passed to
            // errorCode, so the outcome rests only on the data before it.
            String strTaRspData1 = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);//减四是状态码
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("AppletManager SE strSw:" + strSW);
            // The data is upper-cased before matching, so strInstanceId must be upper-case hex for
            // contains to find it.
            strTaRspDataString = strTaRspData1.toUpperCase();
            boolean flag = strTaRspDataString.contains(strInstanceId);
            int instanceNum09 = instanceIsNumb(strTaRspDataString, strInstansAid_10);
            // Example: a reply listing the pattern once plus the caller's id gives count 1 and
            // flag true, so the result is true. A reply listing the pattern twice gives false
            // whatever the flag says.
            if (instanceNum09 == 0  ) {
                return true;
            }else if(instanceNum09 == 1 && flag)
            {
                return true;//一个小应用的时候，不做客户端限制
            }
        } catch (Exception e) {
            // Any exception here is reported as REE_GET_INSTANCEID_NUM_ERROR after the SE session
            // is closed, including a substring error on a reply shorter than four characters. The
            // TA itself is left for the caller's catch to close.
            e.printStackTrace();
            clsTaJniUtils.closeSeSession();
            throw new CAException(CAException.REE_GET_INSTANCEID_NUM_ERROR);
        }
        return false;
    }

    /**
     * Counts non-overlapping occurrences by cutting the string after each match. Example: str
     * "ABABA" with instanceAid "ABA" matches at 0, leaving "BA", which has no match, so the result
     * is 1.
     */
    public static int instanceIsNumb(String str, String instanceAid) {
        int i = 0;
        while (true) {
            int num = str.indexOf(instanceAid);
            if (num == -1) {
                break;//没有指定字符串就循环完了
            } else {
                i++;
                str = str.substring(num + instanceAid.length());
            }
        }
        return i;
    }

    /**
     * 发送终端信息
     *
     * @param strUserName
     * @param strIdentType
     * @param strIdentNo
     * @throws CAException
     */
    public void postUserInfo(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        // Uploads device details as business type 1015. getSeid runs first so strSEId is current
        // when the request is built. The server reply is only logged. A JSONException while
        // building the body is printed and swallowed, so the method returns normally without
        // sending.
        try {
            getSeid();
            strTradeNo = SystemUtil.getTradeNo();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1015", strUserName, strIdentType, strIdentNo, strInstanceId);
            String strData = DeviceInfoBean.strDeviceId + DeviceInfoBean.strDeviceHardware
                    + DeviceInfoBean.strDeviceModel + DeviceInfoBean.strDeviceBrand
                    + DeviceInfoBean.strDeviceManufacturer;
            // SHA-256 over the concatenated device id, hardware, model, brand and manufacturer,
            // the same input getDeviceFingerPrint hashes. A null field joins the text as "null".
            String strHashUserInfo = StringUtil.Encrypt(strData.getBytes(), "SHA-256");

            JSONObject strUserInfo = new JSONObject();
            strUserInfo.put("strHashUserInfo", strHashUserInfo);
            strUserInfo.put("strSsdAid", InitialConfigBean.strBankSSDID);
            strUserInfo.put("strSeid", strSEId);
            strUserInfo.put("strDeviceWidth", DeviceInfoBean.iDeviceWidth);
            strUserInfo.put("strDeviceHeight", DeviceInfoBean.iDeviceHeight);
            strUserInfo.put("strImei", DeviceInfoBean.strIMEI);
            strUserInfo.put("strDeviceSdkVersion", DeviceInfoBean.iDeviceSDK );
            strUserInfo.put("strPhoneVendor", DeviceInfoBean.strDeviceManufacturer);
            strUserInfo.put("strDeviceModel", DeviceInfoBean.strDeviceModel);
            strUserInfo.put("strTaSysVersion", DeviceInfoBean.strTASysVersion);
            strUserInfo.put("strTaType", DeviceInfoBean.strTAType);//TA类型
            strUserInfo.put("strPhoneSys", DeviceInfoBean.strDeviceSystem);
            strUserInfo.put("strPhoneSysVersion", DeviceInfoBean.strDeviceAndroidVersion);
            strUserInfo.put("strSdkVersion", DeviceInfoBean.strSDKVersion);
            strUserInfo.put("strInstanceId",strInstanceId);
            JSONObject jsonHeader = txRequest.getJsonHeader();
            // JSONObject.put returns the same header object, so the device details sit under
            // reqExtra next to the header fields from getTxFirstRequest.
            jsonHeader = jsonHeader.put("reqExtra", strUserInfo);

            String strResponse = sendRequest(jsonHeader, "strSendDeviceInfoRequest");
            LogUtil.v("------服务器返回的报文为:" + strResponse);
        } catch (CAException cae) {
            cae.printStackTrace();
            throw cae;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化参数
     *
     * @param strInstanceId
     * @param context
     * @return
     * @throws CAException
     */
    public boolean initialConfig(String strInstanceId, Context context) throws CAException {
        try {

            // "".equals(null) is false, so a null id is still caught by the second test.
            if ("".equals(strInstanceId) || strInstanceId == null) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            strTradeNo = SystemUtil.getTradeNo();
            // Business type 1016 with empty user fields. Unlike most callers, this method does not
            // run getSeid, so the request carries whatever SE id is already in the static field.
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1016", "", "", "", strInstanceId);
            JSONObject jsonObject = txRequest.getJsonHeader();
            String strResult = sendRequest(jsonObject, "strSendInitRequest");
            JSONObject jsonInitialObject = new JSONObject(strResult);
            JSONObject jsonRespExtra = jsonInitialObject.getJSONObject("respExtra");
            // The instance id and the host app's package name are added to respExtra, so
            // InitialConfig.getClsInitialConfigBean receives them together with the server's
            // settings.
            jsonRespExtra.put("strBankInstanceId", strInstanceId);
            jsonRespExtra.put("strPackageName", context.getPackageName());
            new InitialConfig().getClsInitialConfigBean(jsonRespExtra);
            return true;
        } catch (JSONException jse) {
            // A reply that is not JSON, or that lacks respExtra, is reported as SERVER_RESP_NULL.
            jse.printStackTrace();
            throw new CAException(CAException.SERVER_RESP_NULL);
        } catch (CAException cae) {
            cae.printStackTrace();
            throw cae;
        }
    }

    /**
     * 安装个人化
     *
     * @param strInstanceId
     */
    public void personalInstance(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        // Installs and personalises the instance in two rounds. Request 1011 returns commands for
        // the chip, and their replies go back in request 1004. The commands in that answer are
        // then run with each status checked, and a final getPersoExist status is checked with
        // table 36. Only null is rejected here, so an empty instance id goes on to the server.
        if (strInstanceId == null) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        LogUtil.e("strPhoneNumber:" + DeviceInfoBean.strPhoneNo);
        LogUtil.e("strIMEI:" + DeviceInfoBean.strIMEI);
        LogUtil.e("strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
        try {
            getSeid();
        } catch (CAException e) {
            throw e;
        }
        String strSW;
        try {
            LogUtil.v("start personInstance");
            // The TA must be open before any setSeAid, openSesession or sendApdu below. The outer
            // catch and the normal end close it, except when the failure is
            // REE_OPEN_TA_SESSION_ERROR.
            clsTaJniUtils.initTA();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1011", strUserName, strIdentType, strIdentNo, strInstanceId);
            AttestationResponse attestationResponse = clsTsmAgent.sendAndRecive(txRequest.getJsonHeader(), AttestationResponse.class);
            AttestationResponse.RespContextBean respContextBean = attestationResponse.getRespContext();
            // The server code is parsed as a decimal number and thrown as the error; for example,
            // respCode "8800" becomes CAException(8800). throwException always throws, so the loop
            // never runs on a failed reply.
            if (!"0000".equals(respContextBean.getRespCode())) {
                throwException(Integer.parseInt(respContextBean.getRespCode()));
            }
            List<AttestationResponse.RespExtraBean.CAPDUListBean> capduListBeanList = attestationResponse.getRespExtra().getCAPDUList();
            if (capduListBeanList == null) {
                throwException(CAException.TSMSERVER_RESP_APDUNULL_34);
            }
            JSONArray jsonArray = new JSONArray();
            for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean : capduListBeanList) {
                LogUtil.v("AppletManager第一次下发 index: " + capduListBean.getIndex() + " strSW: " + capduListBean.getSW());
                LogUtil.v("AppletManager第一次下发apdu: " + capduListBean.getAPDU());
                // Commands are routed by their first two bytes. 80CA runs in its own session on
                // the stored security domain, 00A4 only selects and opens a session, and anything
                // else is sent on the session currently open.
                if (capduListBean.getAPDU().subSequence(0, 4).equals("80CA")) {
                    // strSSDId here is the static field, which loadCap sets, or else the value
                    // loadCap saved under "SSDId". The local variable of the same name in the
                    // "00A4" branch does not change it.
                    if (strSSDId == null || "".equals(strSSDId)) {
                        strSSDId = MkeysService.getSeidSP.getString("SSDId", "");
                    }
                    clsTaJniUtils.setSeAid(strSSDId);
                    openSesession();
                    String strApdu = capduListBean.getAPDU();
                    // The 80CA reply and its status are recorded for the server, but the status is
                    // not passed to errorCode. The session opened for it is closed straight after.
                    TAResponse strTaRspData = clsTaJniUtils.sendApdu(strApdu);
                    String strTaRspDataString = StringUtil.byteArrayToHexString(strTaRspData.getData());
                    LogUtil.e("taRspDataString:" + strTaRspDataString);
                    String strTaRspData1 = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
                    String strSW1 = strTaRspDataString.substring(strTaRspDataString.length() - 4);
                    LogUtil.v("AppletManager SE strSW:" + strSW1);
                    JSONObject jsonCAPDU = new JSONObject();
                    jsonCAPDU.put("index", capduListBean.getIndex());
                    jsonCAPDU.put("APDU", strTaRspData1);
                    jsonCAPDU.put("SW", strSW1);
                    jsonArray.put(jsonCAPDU);
                    clsTaJniUtils.closeSeSession();
                } else if (capduListBean.getAPDU().subSequence(0, 4).equals("00A4")) {
                    // The AID is everything after the ten hex characters of the SELECT header
                    // (CLA, INS, P1, P2, Lc), that is, the text after "00A4040008". This command
                    // is not passed to sendApdu, and no reply is recorded for it.
                    String strSSDId = capduListBean.getAPDU().substring(10);
                    clsTaJniUtils.setSeAid(strSSDId);
                    openSesession();
                } else {
                    try {
                        String strApdu = capduListBean.getAPDU();
                        TAResponse strTaRspData = clsTaJniUtils.sendApdu(strApdu);
                        String strTaRspDataString = StringUtil.byteArrayToHexString(strTaRspData.getData());
                        LogUtil.e("taRspDataString:" + strTaRspDataString);
                        String strTaRspData1 = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
                        strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
                        LogUtil.v("AppletManager SE strSW:" + strSW);
                        // Each reply is stored as index, data without status, and status, which is
                        // the array handed to the second-round request. It is added before
                        // errorCode, so a failing reply is already in the array when the throw
                        // ends the flow.
                        JSONObject jsonCAPDU = new JSONObject();
                        jsonCAPDU.put("index", capduListBean.getIndex());
                        jsonCAPDU.put("APDU", strTaRspData1);
                        jsonCAPDU.put("SW", strSW);
                        jsonArray.put(jsonCAPDU);
                        errorCode(strSW, "", 10, 13);
                    } catch (CAException e) {
                        // A failing command closes the SE session here; the outer catch then
                        // closes the TA.
                        clsTaJniUtils.closeSeSession();
                        throw e;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The assignment inside the argument list stores a fresh trade number in the shared
            // field and uses it for the 1004 request.
            TxAfterRequest txAfterRequest = getTxAfterRequest(strTradeNo = SystemUtil.getTradeNo(), "1004", strUserName, strIdentType, strIdentNo, strInstanceId);
            try {
                // sendJsonRequest turns the collected replies into the JSON that sendAndRecive
                // posts.
                JSONObject jo = txAfterRequest.sendJsonRequest(jsonArray);

                AttestationResponse attestationResponse1 = clsTsmAgent.sendAndRecive(jo, AttestationResponse.class);
                if (attestationResponse1 == null) {
                    throwException(CAException.REE_NETWORK_ERROR);
                }
                if (!"0000".equals(attestationResponse1.getRespContext().getRespCode())) {
                    throwException(Integer.parseInt(attestationResponse1.getRespContext().getRespCode()));
                }
                List<AttestationResponse.RespExtraBean.CAPDUListBean> list1 = attestationResponse1.getRespExtra().getCAPDUList();
                if (list1 == null) {
                    throwException(CAException.TSMSERVER_RESP_APDUNULL_34);
                }
                // Second-round commands run on the session left open by the first round. Their
                // replies are not collected; only each status is checked, with table 13.
                for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean1 : list1) {
                    LogUtil.v("AppletManager第二次下发 index: " + capduListBean1.getIndex() + " strSW: " + capduListBean1.getSW());
                    LogUtil.v("AppletManager第二次下发 apdu: " + capduListBean1.getAPDU());
                    String strApdu1 = capduListBean1.getAPDU();
                    TAResponse strTaRspData1 = clsTaJniUtils.sendApdu(strApdu1);
                    String strTaRspDataString1 = StringUtil.byteArrayToHexString(strTaRspData1.getData());
                    strSW = strTaRspDataString1.substring(strTaRspDataString1.length() - 4);
                    LogUtil.v("AppletManager  SE SW: " + strSW);
                    errorCode(strSW, "", 10, 13);
                }
                // A final chip query whose status is checked with table 36; its data is only
                // logged.
                TAResponse TaRspData = clsTaJniUtils.getPersoExist();
                LogUtil.e("data length is " + TaRspData.getDataLength());
                String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
                LogUtil.e("taRspDataString:" + strTaRspDataString);
                strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
                LogUtil.v("strSW:" + strSW);
                errorCode(strSW, "", 10, 36);
            } catch (CAException e) {
                clsTaJniUtils.closeSeSession();
                throw e;
            }
        } catch (CAException e) {
            // Only a REE_OPEN_TA_SESSION_ERROR skips closeTA. Every other CAException closes the
            // TA before it is rethrown.
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw e;
        } catch (JSONException e) {
            // A JSONException raised outside the inner loops is printed and falls through to the
            // normal close below, so the method returns without an error.
            e.printStackTrace();
        }
        clsTaJniUtils.closeSeSession();
        clsTaJniUtils.closeTA();

    }

    /**
     * 加载/更新小应用
     *
     * @param strInstanceId
     */
    public void loadCap(String strInstanceId, String strReserved, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        // Loads or updates the applet in two rounds. Request 1001 returns commands, and the
        // second-round type is 1003 or 1014, depending on what getInstanceLength reports after the
        // 00A4 select. getSeid runs before the instance id is checked, so a missing SE id is
        // reported even when the id is empty.
        try {
            getSeid();
        } catch (CAException e) {
            throw e;
        }
        String strSW;
        try {
            if ("".equals(strInstanceId) || strInstanceId == null) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            LogUtil.e("strPhoneNumber:" + DeviceInfoBean.strPhoneNo);
            LogUtil.e("strIMEI:" + DeviceInfoBean.strIMEI);
            LogUtil.e("strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
            LogUtil.e("strDeviceModel:" + DeviceInfoBean.strDeviceModel);
            LogUtil.e("strBaoWenVersion:" + strBaoWenVersion);

            LogUtil.v("start loadCap");
            clsTaJniUtils.initTA();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1001", strUserName, strIdentType, strIdentNo, strInstanceId);
            AttestationResponse attestationResponse = clsTsmAgent.sendAndRecive(txRequest.getJsonHeader(), AttestationResponse.class);
            AttestationResponse.RespContextBean respContextBean = attestationResponse.getRespContext();
            List<AttestationResponse.RespExtraBean.CAPDUListBean> capduListBeanList = attestationResponse.getRespExtra().getCAPDUList();
            // The command list is fetched before the response code is checked; a failed code is
            // thrown before the list is used.
            if (!"0000".equals(attestationResponse.getRespContext().getRespCode())) {
                throwException(Integer.parseInt(attestationResponse.getRespContext().getRespCode()));
            }
            if (capduListBeanList == null) {
                throwException(CAException.TSMSERVER_RESP_APDUNULL_31);
            }
            JSONArray jsonArray = new JSONArray();
            // 1003 stays the type when no 00A4 command appears in the list, since
            // getInstanceLength only runs inside that branch.
            String strInstanceExist = "1003";//默认为加载
            for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean : capduListBeanList) {
                LogUtil.v("AppletManager第一次下发 index: " + capduListBean.getIndex() + " strSW: " + capduListBean.getSW());
                LogUtil.v("AppletManager第一次下发 apdu: " + capduListBean.getAPDU());
                if (capduListBean.getAPDU().subSequence(0, 4).equals("00A4")) {
                    // The security-domain AID is kept in the static field and committed to the
                    // "SSDId" preference, where personalInstance later picks it up for its 80CA
                    // command.
                    strSSDId = capduListBean.getAPDU().substring(10);
                    MkeysService.getSeidEdit.putString("SSDId", strSSDId);
                    MkeysService.getSeidEdit.commit();
                    clsTaJniUtils.setSeAid(strSSDId);
                    openSesession();
                    // true (no listed instance, or only this one) keeps 1003, and false switches
                    // to 1014. Example: two instances already listed gives false, so 1014 is sent.
                    boolean flag = getInstanceLength(strInstanceId);
                    if (flag) {
                        strInstanceExist = "1003";//默认为加载
                    } else {
                        strInstanceExist = "1014";
                    }
                } else {
                    try {
                        String strApdu = capduListBean.getAPDU();
                        TAResponse strTaRspData = clsTaJniUtils.sendApdu(strApdu);
                        String strTaRspDataString = StringUtil.byteArrayToHexString(strTaRspData.getData());
                        LogUtil.e("taRspDataString:" + strTaRspDataString);
                        String strTaRspData1 = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
                        strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
                        LogUtil.v("AppletManager SE strSW:" + strSW);
                        JSONObject jsonCAPDU = new JSONObject();
                        jsonCAPDU.put("index", capduListBean.getIndex());
                        jsonCAPDU.put("APDU", strTaRspData1);
                        jsonCAPDU.put("SW", strSW);
                        jsonArray.put(jsonCAPDU);
                        errorCode(strSW, "", 10, 13);
                    } catch (CAException e) {
                        clsTaJniUtils.closeSeSession();
                        throw e;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A new trade number for the second round, stored in the shared field.
            strTradeNo = SystemUtil.getTradeNo();
            TxAfterRequest txAfterRequest = getTxAfterRequest(strTradeNo, strInstanceExist, strUserName, strIdentType, strIdentNo, strInstanceId);

            try {
                JSONObject jo = txAfterRequest.sendJsonRequest(jsonArray);
                AttestationResponse attestationResponse1 = clsTsmAgent.sendAndRecive(jo, AttestationResponse.class);
                // A null answer here is reported as TSMSERVER_RESP_NULL_31, while personalInstance
                // and DeleteApplet use REE_NETWORK_ERROR for the same case.
                if (attestationResponse1 == null) {
                    throwException(CAException.TSMSERVER_RESP_NULL_31);
                }
                if (!"0000".equals(attestationResponse1.getRespContext().getRespCode())) {
                    throwException(Integer.parseInt(attestationResponse1.getRespContext().getRespCode()));
                }
                List<AttestationResponse.RespExtraBean.CAPDUListBean> list1 = attestationResponse1.getRespExtra().getCAPDUList();
                if (list1 == null) {
                    throwException(CAException.TSMSERVER_RESP_APDUNULL_31);
                }
                for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean1 : list1) {
                    LogUtil.v("AppletManager第二次下发 index: " + capduListBean1.getIndex() + " strSW: " + capduListBean1.getSW());
                    LogUtil.v("AppletManager第二次下发 apdu: " + capduListBean1.getAPDU());
                    String strApdu1 = capduListBean1.getAPDU();
                    TAResponse strTaRspData1 = clsTaJniUtils.sendApdu(strApdu1);
                    String strTaRspDataString1 = StringUtil.byteArrayToHexString(strTaRspData1.getData());
                    strSW = strTaRspDataString1.substring(strTaRspDataString1.length() - 4);
                    LogUtil.v("AppletManager  SE SW: " + strSW);
                    // The sent command is passed as data, so a failing command that starts with
                    // 8482 is reported as SE_SYS_ERROR_8482 instead of the table-13 code.
                    errorCode(strSW, strApdu1, 10, 13);
                }

            } catch (CAException e) {
                clsTaJniUtils.closeSeSession();
                throw e;
            }
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw e;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        clsTaJniUtils.closeSeSession();
        clsTaJniUtils.closeTA();

    }

    /**
     * 删除小应用
     *
     * @param strInstanceId
     */
    public void DeleteApplet(String strInstanceId, String strInstanceId1, String strUserName, String strIdentType, String strIdentNo, String strSignData) throws CAException {
        // Both ids must be non-null; the requests and getInstanceLength use strInstanceId1. The
        // first request reuses type 1001. The second-round type is 1002 when getInstanceLength
        // returns true, 1012 otherwise, and stays empty if no 00A4 command arrived.
        if (strInstanceId == null || strInstanceId1 == null) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        LogUtil.e("strPhoneNumber:" + DeviceInfoBean.strPhoneNo);
        LogUtil.e("strIMEI:" + DeviceInfoBean.strIMEI);
        LogUtil.e("strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
        try {
            getSeid();
        } catch (CAException e) {
            throw e;
        }
        String strSW;

        try {
            LogUtil.v("start DeleteApplet");
            clsTaJniUtils.initTA();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1001", strUserName, strIdentType, strIdentNo, strInstanceId1);
            AttestationResponse attestationResponse = clsTsmAgent.sendAndRecive(txRequest.getJsonHeader(), AttestationResponse.class);
            AttestationResponse.RespContextBean respContextBean = attestationResponse.getRespContext();
            if (!"0000".equals(respContextBean.getRespCode())) {
                throwException(Integer.parseInt(respContextBean.getRespCode()));
            }
            List<AttestationResponse.RespExtraBean.CAPDUListBean> capduListBeanList = attestationResponse.getRespExtra().getCAPDUList();
            if (capduListBeanList == null) {
                throwException(CAException.TSMSERVER_RESP_APDUNULL_32);
            }
            JSONArray jsonArray = new JSONArray();
            String instanceType = "";
            for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean : capduListBeanList) {
                LogUtil.e("AppletManager第一次下发 index: " + capduListBean.getIndex() + " strSW: " + capduListBean.getSW());
                LogUtil.e("AppletManager第一次下发apdu: " + capduListBean.getAPDU());
                if (capduListBean.getAPDU().subSequence(0, 4).equals("00A4")) {
                    // This AID only selects the session here. Unlike in loadCap, it is not stored
                    // in the static field or the preference.
                    String strSSDId = capduListBean.getAPDU().substring(10);
                    clsTaJniUtils.setSeAid(strSSDId);
                    openSesession();
                    boolean flag = getInstanceLength(strInstanceId1);
                    if (flag) {
                        instanceType = "1002";
                    } else {
                        instanceType = "1012";
                    }
                } else {
                    try {
                        String strApdu = capduListBean.getAPDU();
                        TAResponse strTaRspData = clsTaJniUtils.sendApdu(strApdu);
                        String strTaRspDataString = StringUtil.byteArrayToHexString(strTaRspData.getData());
                        LogUtil.e("taRspDataString:" + strTaRspDataString);
                        String strTaRspData1 = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
                        strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
                        LogUtil.v("AppletManager SE strSW:" + strSW);
                        JSONObject jsonCAPDU = new JSONObject();
                        jsonCAPDU.put("index", capduListBean.getIndex());
                        jsonCAPDU.put("APDU", strTaRspData1);
                        jsonCAPDU.put("SW", strSW);
                        jsonArray.put(jsonCAPDU);
                        errorCode(strSW, "", 10, 13);
                    } catch (CAException e) {
                        clsTaJniUtils.closeSeSession();
                        throw e;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            strTradeNo = SystemUtil.getTradeNo();
            TxAfterRequest txAfterRequest = getTxAfterRequest(strTradeNo, instanceType, strUserName, strIdentType, strIdentNo, strInstanceId1);
            try {
                JSONObject jo = txAfterRequest.sendJsonRequest(jsonArray);
                AttestationResponse attestationResponse1 = clsTsmAgent.sendAndRecive(jo, AttestationResponse.class);
                if (attestationResponse1 == null) {
                    throwException(CAException.REE_NETWORK_ERROR);
                }
                if (!"0000".equals(attestationResponse1.getRespContext().getRespCode())) {
                    throwException(Integer.parseInt(attestationResponse1.getRespContext().getRespCode()));
                }
                List<AttestationResponse.RespExtraBean.CAPDUListBean> list1 = attestationResponse1.getRespExtra().getCAPDUList();
                if (list1 == null) {
                    throwException(CAException.TSMSERVER_RESP_APDUNULL_32);
                }
                for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean1 : list1) {
                    LogUtil.e("AppletManager第二次下发 index: " + capduListBean1.getIndex() + " strSW: " + capduListBean1.getSW());
                    LogUtil.e("AppletManager第二次下发 apdu: " + capduListBean1.getAPDU());
                    String strApdu1 = capduListBean1.getAPDU();
                    TAResponse strTaRspData1 = clsTaJniUtils.sendApdu(strApdu1);
                    String strTaRspDataString1 = StringUtil.byteArrayToHexString(strTaRspData1.getData());
                    strSW = strTaRspDataString1.substring(strTaRspDataString1.length() - 4);
                    LogUtil.v("AppletManager  SE SW: " + strSW);
                    // The chip's reply is passed as data, so a failing reply whose hex starts with
                    // 8482 maps to SE_SYS_ERROR_8482.
                    errorCode(strSW, strTaRspDataString1, 10, 13);
                }
            } catch (CAException e) {
                clsTaJniUtils.closeSeSession();
                throw e;
            }
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw e;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        clsTaJniUtils.closeSeSession();
        clsTaJniUtils.closeTA();
        Log.v("AppletManager", "null listener ");
    }

    /**
     * 下载秘钥操作
     */
    public void PutKey(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {

        // Downloads keys in two rounds: request 1001 first, then 1005 carrying the chip replies.
        // An empty id is rejected here, unlike in personalInstance.
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        LogUtil.e("strPhoneNumber:" + DeviceInfoBean.strPhoneNo);
        LogUtil.e("strIMEI:" + DeviceInfoBean.strIMEI);
        LogUtil.e("strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
        try {
            getSeid();
        } catch (CAException e) {
            throw e;
        }
        String strSW;
        try {
            LogUtil.v("start PutKey");
            clsTaJniUtils.initTA();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1001", strUserName, strIdentType, strIdentNo, strInstanceId);
            AttestationResponse attestationResponse = clsTsmAgent.sendAndRecive(txRequest.getJsonHeader(), AttestationResponse.class);
            if (!"0000".equals(attestationResponse.getRespContext().getRespCode())) {
                throwException(Integer.parseInt(attestationResponse.getRespContext().getRespCode()));
            }
            List<AttestationResponse.RespExtraBean.CAPDUListBean> capduListBeans = attestationResponse.getRespExtra().getCAPDUList();
            if (capduListBeans == null) {
                throwException(CAException.TSMSERVER_RESP_APDUNULL_28);
            }
            JSONArray jsonArray = new JSONArray();
            for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean : capduListBeans) {
                LogUtil.e("AppletManager第一次下发 index: " + capduListBean.getIndex() + " strSW: " + capduListBean.getSW());
                LogUtil.e("AppletManager第一次下发 apdu: " + capduListBean.getAPDU());
                if (capduListBean.getAPDU().subSequence(0, 4).equals("00A4")) {
                    String strSSDId = capduListBean.getAPDU().substring(10);
                    clsTaJniUtils.setSeAid(strSSDId);
                    openSesession();
                } else {
                    try {
                        String strApdu = capduListBean.getAPDU();
                        TAResponse strTaRspData = clsTaJniUtils.sendApdu(strApdu);
                        String strTaRspDataString = StringUtil.byteArrayToHexString(strTaRspData.getData());
                        LogUtil.e("taRspDataString:" + strTaRspDataString);
                        String strTaRspData1 = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
                        strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
                        LogUtil.v("AppletManager SE strSW:" + strSW);
                        JSONObject jsonCAPDU = new JSONObject();
                        jsonCAPDU.put("index", capduListBean.getIndex());
                        jsonCAPDU.put("APDU", strTaRspData1);
                        jsonCAPDU.put("SW", strSW);
                        jsonArray.put(jsonCAPDU);
                        errorCode(strSW, "", 10, 13);
                    } catch (CAException e) {
                        clsTaJniUtils.closeSeSession();
                        throw e;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            strTradeNo = SystemUtil.getTradeNo();
            TxAfterRequest txAfterRequest = getTxAfterRequest(strTradeNo, "1005", strUserName, strIdentType, strIdentNo, strInstanceId);
            try {
                JSONObject jo = txAfterRequest.sendJsonRequest(jsonArray);
                AttestationResponse attestationResponse1 = clsTsmAgent.sendAndRecive(jo, AttestationResponse.class);
                if (attestationResponse1 == null) {
                    throwException(CAException.TSMSERVER_RESP_NULL_28);
                }
                // 9027 is checked before the 0000 test. It closes both session and TA and returns
                // normally, without running any second-round command.
                if ("9027".equals(attestationResponse1.getRespContext().getRespCode())) {
                    clsTaJniUtils.closeSeSession();
                    clsTaJniUtils.closeTA();
                    return;
                }
                if (!"0000".equals(attestationResponse1.getRespContext().getRespCode())) {
                    throwException(Integer.parseInt(attestationResponse1.getRespContext().getRespCode()));
                }
                List<AttestationResponse.RespExtraBean.CAPDUListBean> list1 = attestationResponse1.getRespExtra().getCAPDUList();
                if (list1 == null) {
                    throwException(CAException.TSMSERVER_RESP_APDUNULL_28);
                }
                for (AttestationResponse.RespExtraBean.CAPDUListBean capduListBean1 : list1) {
                    LogUtil.e("AppletManager第二次下发 index: " + capduListBean1.getIndex() + " strSW: " + capduListBean1.getSW());
                    LogUtil.e("AppletManager第二次下发 apdu: " + capduListBean1.getAPDU());
                    String strApdu1 = capduListBean1.getAPDU();
                    TAResponse strTaRspData1 = clsTaJniUtils.sendApdu(strApdu1);
                    String strTaRspDataString1 = StringUtil.byteArrayToHexString(strTaRspData1.getData());
                    strSW = strTaRspDataString1.substring(strTaRspDataString1.length() - 4);
                    LogUtil.v("AppletManager  SE SW: " + strSW);
                    errorCode(strSW, "", 10, 13);
                }
            } catch (CAException e) {
                clsTaJniUtils.closeSeSession();
                throw e;
            }
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw e;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        clsTaJniUtils.closeSeSession();
        clsTaJniUtils.closeTA();
    }

    /**
     * 提交DN到服务器
     */
    public boolean postDN(String strInstanceId, String strDNState, String strUserName, String strIdentType, String strIdentNo) throws CAException {

        // Sends the DN state as business type 2007 with the device fingerprint and size, TA and
        // SDK details; no chip command is involved.
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        LogUtil.e("postDN --- strPhoneNumber:" + DeviceInfoBean.strPhoneNo);
        LogUtil.e("postDN --- strIMEI:" + DeviceInfoBean.strIMEI);
        LogUtil.e("postDN --- strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
        try {
            getSeid();
        } catch (CAException e) {
            throw e;
        }
        TxRequest txRequest = getTxFirstRequest(strTradeNo, "2007", strUserName, strIdentType, strIdentNo, strInstanceId);
        String strHashUserInfo = getDeviceFingerPrint(); // electronic fingerprint
        JSONObject body = new JSONObject();
        JSONObject jsonObject = null;
        try {
            body.put("DN", strDNState);
            body.put("strHashUserInfo", strHashUserInfo);
            body.put("strSsdAid", InitialConfigBean.strBankSSDID);
            body.put("strDeviceWidth", DeviceInfoBean.iDeviceWidth);
            body.put("strDeviceHeight", DeviceInfoBean.iDeviceHeight);
            body.put("strDeviceSdkVersion", DeviceInfoBean.iDeviceSDK);
            body.put("strTaSysVersion", DeviceInfoBean.strTASysVersion);
            body.put("strTaType", DeviceInfoBean.strTAType);
            body.put("strPhoneSysVersion", DeviceInfoBean.strDeviceAndroidVersion);
            body.put("strSdkVersion", DeviceInfoBean.strSDKVersion);
            body.put("strInstanceId", strInstanceId);
            jsonObject = txRequest.getJsonHeader();
            jsonObject = jsonObject.put("reqExtra",  body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostDNResponse resp = clsTsmAgent.sendAndRecive(jsonObject, PostDNResponse.class);
        if (resp == null) {
            throwException(CAException.REE_NETWORK_ERROR);
        }
        if (!"0000".equals(resp.getRespContext().getRespCode())) {
            throwException(Integer.parseInt(resp.getRespContext().getRespCode()));
        }
        // Only operResult "00" gives true; any other value, such as "01", gives false rather than
        // an exception.
        return resp.getRespExtra().getOperResult().equals("00");
    }

    /**
     * Mkeys 终端数据发送 注册实名认证接口
     */

    public boolean regAndAuth(String strInstanceId, String strOperatType, String strPhoneOrIds, String strRegInfoType, String strUserName) throws CAException {

        // Registers or authenticates the user as business type 1015, passing null user fields to
        // the request builder. A getSeid failure does not stop the request.
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        try {
            getSeid();

        } catch (CAException e) {
            // strSEId is static, so "0000" stays until the next getSeid call. It is set before
            // getTxFirstRequest, so this request carries it.
            strSEId = "0000";
        }
        strTradeNo = SystemUtil.getTradeNo();
        TxRequest txRequest = getTxFirstRequest(strTradeNo, "1015", null, null, null, strInstanceId);
        boolean blnBindFlag = false;
        try {
            JSONObject strUserInfo = new JSONObject();
            JSONObject jsonHeader = txRequest.getJsonHeader();
            String strHashUserInfo;
            strHashUserInfo = getDeviceFingerPrint();
            strUserInfo.put("strSeid", strSEId);
            strUserInfo.put("strDeviceWidth", DeviceInfoBean.iDeviceWidth);
            strUserInfo.put("strDeviceHeight", DeviceInfoBean.iDeviceHeight);
            strUserInfo.put("strImei", DeviceInfoBean.strIMEI);
            strUserInfo.put("strDeviceSdkVersion", DeviceInfoBean.iDeviceSDK );
            strUserInfo.put("strPhoneVendor", DeviceInfoBean.strDeviceManufacturer);
            strUserInfo.put("strDeviceModel", DeviceInfoBean.strDeviceModel);
            strUserInfo.put("strTaSysVersion", DeviceInfoBean.strTASysVersion);
            strUserInfo.put("strTaType", DeviceInfoBean.strTAType);
            strUserInfo.put("strPhoneSys", DeviceInfoBean.strDeviceSystem);
            strUserInfo.put("strPhoneSysVersion", DeviceInfoBean.strDeviceAndroidVersion);
            strUserInfo.put("strSdkVersion", DeviceInfoBean.strSDKVersion);
            strUserInfo.put("strInstanceId", strInstanceId);
            strUserInfo.put("strAPPUserId", strUserName);

            strUserInfo.put("strOperatType", strOperatType);
            strUserInfo.put("strRegInfoType", strRegInfoType);
            // Info type "1" sends strPhoneOrIds as strDnInfo; any other type sends the device
            // fingerprint instead.
            if ("1".equals(strRegInfoType)) {
                strUserInfo.put("strDnInfo", strPhoneOrIds);
            } else {
                strUserInfo.put("strHashUserInfo", strHashUserInfo);
            }

            jsonHeader = jsonHeader.put("reqExtra", strUserInfo);


            String strResponse = sendRequest(jsonHeader, "strRegUserInfoRequest");
            LogUtil.v("------服务器获取的数据解析为:" + strResponse);
            if (strResponse == null) {
                LogUtil.e("服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            JSONObject jsonAuthObject = new JSONObject(strResponse);
            JSONObject jsonRespcode = jsonAuthObject.getJSONObject("respContext");
            String strRespCode = jsonRespcode.getString("respCode");
            // A non-0000 code is thrown as its numeric value. A JSONException while building or
            // parsing is only printed, and the method then returns false.
            if (strRespCode.equals("0000")) {
                blnBindFlag = true;
            } else {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(Integer.parseInt(strRespCode));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CAException cae) {
            throw cae;
        }
        return blnBindFlag;
    }

    /**
     * Mkeys 绑定设备
     */

    public boolean bindDevice(String strInstanceId, String strOperatType, String strRegInfoType, String strExtra, String strUserNames) throws CAException {

        // Handles two operation types as business type 1015. "2" sends full device details plus
        // either the fingerprint (info type "0") or strExtra as strDnInfo (info type "1"). "3"
        // sends only the user id, operation and fingerprint. Any other operation or info type
        // returns false before anything is sent.
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        try {
            getSeid();

        } catch (CAException e) {
            strSEId = "0000";
        }
        strTradeNo = SystemUtil.getTradeNo();
        TxRequest txRequest = getTxFirstRequest(strTradeNo, "1015", null, null, null, strInstanceId);
        boolean blnBindFlag = false;
        // The fingerprint is computed up front, even for paths that do not send it.
        String strHashUserInfo = getDeviceFingerPrint(); // electronic fingerprint
        try {
            JSONObject strUserInfo = new JSONObject();
            if ("2".equals(strOperatType)) {
                strUserInfo.put("strSsdAid", InitialConfigBean.strBankSSDID);
                strUserInfo.put("strSeid", strSEId);
                strUserInfo.put("strDeviceWidth", DeviceInfoBean.iDeviceWidth);
                strUserInfo.put("strDeviceHeight", DeviceInfoBean.iDeviceHeight);
                strUserInfo.put("strImei", DeviceInfoBean.strIMEI);
                strUserInfo.put("strDeviceSdkVersion", DeviceInfoBean.iDeviceSDK );
                strUserInfo.put("strPhoneVendor", DeviceInfoBean.strDeviceManufacturer);
                strUserInfo.put("strDeviceModel", DeviceInfoBean.strDeviceModel);
                strUserInfo.put("strTaSysVersion", DeviceInfoBean.strTASysVersion);
                strUserInfo.put("strTaType", DeviceInfoBean.strTAType);
                strUserInfo.put("strPhoneSys", DeviceInfoBean.strDeviceSystem);
                strUserInfo.put("strPhoneSysVersion", DeviceInfoBean.strDeviceAndroidVersion);
                strUserInfo.put("strSdkVersion", DeviceInfoBean.strSDKVersion);
                strUserInfo.put("strAPPUserId", strUserNames);

                strUserInfo.put("strOperatType", strOperatType);
                if ("0".equals(strRegInfoType)) {
                    strUserInfo.put("strHashUserInfo", strHashUserInfo);
                } else if ("1".equals(strRegInfoType)) {
                    strUserInfo.put("strDnInfo", strExtra);
                } else {
                    return false;
                }
            } else if ("3".equals(strOperatType)) {
                strUserInfo.put("strAPPUserId", strUserNames);
                strUserInfo.put("strOperatType", strOperatType);
                strUserInfo.put("strHashUserInfo", strHashUserInfo);
            } else {
                return false;
            }
            // put returns the same header object, so reqExtra is attached in place before
            // sendRequest posts it on its worker thread.
            String strResponse = sendRequest(txRequest.getJsonHeader().put("reqExtra", strUserInfo), "strBindDeviceRequest");
            if (strResponse == null) {
                LogUtil.e("服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            JSONObject jsonAuthObject = new JSONObject(strResponse);
            JSONObject jsonRespcode = jsonAuthObject.getJSONObject("respContext");
            String strRespCode = jsonRespcode.getString("respCode");
            if (strRespCode.equals("0000")) {
                blnBindFlag = true;
            } else {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(Integer.parseInt(strRespCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blnBindFlag;
    }
    /*
        * 同步安全小应用列表接口
        */

    public void postSSDExist(String strInstanceId, String strSSDInfo) throws CAException {

        // Reports the security-domain status string as business type 1013. Only the empty-id check
        // can reach the caller. Everything inside the try is caught and printed, including getSeid
        // failures and server error codes, so the caller sees a normal return.
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        LogUtil.e("同步安全状态strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
        LogUtil.e("--------->" + strInstanceId);
        try {
            LogUtil.e("strPhoneNumber:" + DeviceInfoBean.strPhoneNo);
            LogUtil.e("strIMEI:" + DeviceInfoBean.strIMEI);
            LogUtil.e("strDeviceManufacturer:" + DeviceInfoBean.strDeviceManufacturer);
            try {
                getSeid();
            } catch (CAException e) {
                throw e;
            }
            TxRequest txRequest = getTxFirstRequest( strTradeNo, "1013", "", "",
                    "", strInstanceId);
            JSONObject jsonObject = null;
            try {
                jsonObject = txRequest.getJsonHeader();
                JSONObject jsonObjectExtra = new JSONObject();
                jsonObjectExtra.put("ssdStatus", strSSDInfo);
                jsonObject.put("reqExtra", jsonObjectExtra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AttestationResponse responseCode = clsTsmAgent.sendAndRecive(jsonObject,AttestationResponse.class);
            if (responseCode == null || "".equals(responseCode)) {
                throwException(CAException.REE_NETWORK_ERROR);
            }
            if (!"0000".equals(responseCode.getRespContext().getRespCode())) {
                // This server error is thrown, but the handler below catches it, so it never
                // reaches the caller.
                throwException(Integer.parseInt(responseCode.getRespContext().getRespCode()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送小应用最新版本号
     *
     * @return
     * @throws CAException
     */
    public String getCapVersion(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        // Asks the server for the latest applet version with business type 1010 and returns
        // respExtra.capVersion. The post runs on the calling thread through postJsonRequest, not
        // through sendRequest.
        try {
            if (strInstanceId == null || "".equals(strInstanceId)) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            try {
                getSeid();
            } catch (CAException e) {
                throw e;
            }
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1010",
                    strUserName, strIdentType, strIdentNo, strInstanceId);
            String strResponse = txRequest.postJsonRequest(null);
            JSONObject jsonRespObject = new JSONObject(strResponse);
            JSONObject jsonRespContext = jsonRespObject.getJSONObject("respContext");
            String strRespCode = jsonRespContext.getString("respCode");
            if (!"0000".equals(strRespCode)) {    //非0000
                throwException(Integer.parseInt(strRespCode));
            }
            // getString throws JSONException when capVersion is missing, and this method turns
            // that into a null return.
            return jsonRespObject.getJSONObject("respExtra").getString("capVersion");
        } catch (CAException cae) {
            throw cae;
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return null;
    }

    /**
     * Same type-1010 request as getCapVersion, but it returns respExtra.taVersion; isTAUpdate
     * compares this with the chip's TA version.
     */
    public String getTAVersion(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        try {
            if (strInstanceId == null || "".equals(strInstanceId)) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            try {
                getSeid();
            } catch (CAException e) {
                throw e;
            }
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1010",
                    strUserName, strIdentType, strIdentNo, strInstanceId);
            String strResponse = txRequest.postJsonRequest(null);
            JSONObject jsonRespObject = new JSONObject(strResponse);
            JSONObject jsonRespContext = jsonRespObject.getJSONObject("respContext");
            String strRespCode = jsonRespContext.getString("respCode");
            if (!"0000".equals(strRespCode)) {    //非0000
                throwException(Integer.parseInt(strRespCode));
            }
            return jsonRespObject.getJSONObject("respExtra").getString("taVersion");
        } catch (CAException cae) {
            throw cae;
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return null;
    }


    /**
     * Always throws a CAException with the given reason, so code after a call to it never runs.
     */
    private static void throwException(int errCode) throws CAException {
        throw new CAException(errCode);
    }

    /**
     * Opens an SE session for the AID set by the preceding setSeAid and checks the status with
     * table 11. Within this class it is always called right after setSeAid.
     */
    public void openSesession() throws CAException {
        TAResponse TaRspData = clsTaJniUtils.openSeSession();
        LogUtil.e("openSeSession length: " + TaRspData.getDataLength());
        String StrTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
        LogUtil.e("openSeSession Value: " + StrTaRspDataString);
        String strSW = StrTaRspDataString.substring(StrTaRspDataString.length() - 4);
        LogUtil.v("openSeSession strSW: " + strSW);
        errorCode(strSW, "", 10, 11);
    }

    /**
     * 获取APP_CSN
     */
    public String getCardId() throws CAException {
        // Reads the card serial in its own TA session and returns the reply hex without its
        // four-character status; status failures use table 37.
        String strSW, strTaRspDataString;
        try {
            System.out.println("------------------------------------获取卡片序列号开始--------------------");
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.getCardId();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRspData:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 37);
            strTaRspDataString = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            clsTaJniUtils.closeTA();
            System.out.println("------------------------------------获取卡片序列号结束--------------------");

        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
        return strTaRspDataString;
    }

    /**
     * Returns the status word rather than the data. errorCode lets 9000, 6985 and 6A88 through, so
     * the caller can tell those three outcomes apart; any other status throws via table 15.
     */
    public String isMkeysExist() throws CAException {
        String strSW, strTaRspDataString;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.getMkeysExist();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRspData:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 15);
            strTaRspDataString = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            clsTaJniUtils.closeTA();
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
        return strSW;
    }


    /**
     * 生成密钥，公私钥对
     */
    public String GenerateAsymmetricKey(String strKeyParam) throws CAException {
        // Passes strKeyParam to the TA key generator and returns the reply hex minus the status,
        // which is logged here as the public key. Status failures use table 20.
        String strSW, strTaRspDataString;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.keyGen(strKeyParam);
            LogUtil.e("genKEY data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("genKEY strTaRespData:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 20);
            clsTaJniUtils.closeTA();
            String publickeyinfo = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            Log.i("公钥信息：", publickeyinfo);
            return publickeyinfo;
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
    }


    /**
     * 用私钥签名
     */
    public byte[] reqMessageSign(String strSignBuffer) throws CAException {
        // Signs strSignBuffer with the private key and returns the signature bytes. The two
        // reqMessageSign methods are the only callers that parse 80xx statuses with radix 16, so
        // "8024" becomes 0x8024 = 32804, not 8024. A null buffer throws
        // REE_P10_DATASIGN_NULL_ERROR before initTA.
        String strSW, strTaRspDataString;
        try {
            if (strSignBuffer == null) {
                throwException(CAException.REE_P10_DATASIGN_NULL_ERROR);
            }
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.dataSign(strSignBuffer);
            LogUtil.e("data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRespDataString:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 16, 24);
            clsTaJniUtils.closeTA();
            return StringUtil.hexStringToByteArray(strTaRspDataString.substring(0, (strTaRspDataString.length() - 4)));
        } catch (CAException cae) {
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw cae;
        }
    }

    /**
     * 用私钥签名
     */
    public byte[] reqMessageSign(String strSignBuffer, String SignType) throws CAException {
        // Same as the single-argument version, except SignType is passed through to dataSign.
        String strSW, strTaRspDataString;
        try {
            if (strSignBuffer == null) {
                throwException(CAException.REE_P10_DATASIGN_NULL_ERROR);
            }
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.dataSign(strSignBuffer, SignType);
            LogUtil.e("data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("taRspDataString:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 16, 24);
            clsTaJniUtils.closeTA();
            return StringUtil.hexStringToByteArray(strTaRspDataString.substring(0, (strTaRspDataString.length() - 4)));
        } catch (CAException cae) {
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw cae;
        }
    }

    /**
     * 交易签名
     */
    public byte[] reqPinMessageSign(String strDataGram, String strData) throws CAException {
        // Signs a transaction datagram together with strData through the TA's transSign and
        // returns the signature bytes. Status failures use table 1, and a null datagram throws
        // REE_SIGN_DATA_NULL_ERROR.
        String strSW;
        try {
            if (strDataGram == null) {
                throwException(CAException.REE_SIGN_DATA_NULL_ERROR);
            }
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.transSign(strDataGram, strData);
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 1);
            clsTaJniUtils.closeTA();
            return StringUtil.hexStringToByteArray(strTaRspDataString.substring(0, (strTaRspDataString.length() - 4)));
        } catch (CAException cae) {
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw cae;
        }
    }

    /**
     * 交易签名
     */
    public byte[] reqPinMessageSign(String strDataGram, String strKeyType, String strData) throws CAException {
        // Overload that also passes strKeyType to transSign; otherwise identical.
        String strSW;
        try {
            if (strDataGram == null) {
                throwException(CAException.REE_SIGN_DATA_NULL_ERROR);
            }
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.transSign(strDataGram, strKeyType, strData);
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 1);
            clsTaJniUtils.closeTA();
            return StringUtil.hexStringToByteArray(strTaRspDataString.substring(0, (strTaRspDataString.length() - 4)));
        } catch (CAException cae) {
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw cae;
        }
    }

    /**
     * 读取证书
     */
    public byte[] ReadCertification() throws CAException {
        // Returns the stored certificate as bytes decoded from the reply hex minus its status;
        // status failures use table 22.
        String strSW;
        try {
            clsTaJniUtils.initTA();
            String strTaRspDataString = StringUtil.byteArrayToHexString(clsTaJniUtils.readCert().getData());
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 22);
            strTaRspDataString = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            byte[] bytesCert = StringUtil.hexStringToByteArray(strTaRspDataString);
            LogUtil.v("读取证书内容:" + strTaRspDataString + "\n" + strTaRspDataString.length());
            clsTaJniUtils.closeTA();
            return bytesCert;
        } catch (CAException cae) {
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) {
                clsTaJniUtils.closeTA();
            }
            throw cae;
        }
    }

    /**
     * Calls the TA's mdfyPin and only checks its status, with table 1. No PIN value passes through
     * this method.
     */
    public void changePin() throws CAException {
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.mdfyPin();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("taRspDataString:" + strTaRspDataString);
            String strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 1);

            clsTaJniUtils.closeTA();
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
    }

    /**
     * 写入证书
     */
    public void WriteCertificationmore(byte[] bytesCertificationRsp, byte[] iRsaSignCertFlag, String certType) throws CAException {
        // Stores a certificate response with a flag array and certificate type through saveCert.
        // Unlike the other write methods, it prints the exception before closing the TA.
        String strSW;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.saveCert(bytesCertificationRsp, iRsaSignCertFlag, certType);
            LogUtil.e("data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 1);
            clsTaJniUtils.closeTA();
        } catch (CAException e) {
            e.printStackTrace();
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
    }

    /**
     * 写入证书
     */
    public boolean WriteCertificationOne(byte[] certificate) throws CAException {
        // Stores a single certificate. It only ever returns true, because any failing status
        // throws instead.
        String strSW;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.saveCertOne(certificate);
            LogUtil.e("保存证书 data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("保存证书 strTaRespDate:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("保存证书 strSW:" + strSW);
            errorCode(strSW, "", 10, 1);
            clsTaJniUtils.closeTA();
            return true;
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
    }

    /**
     * 国密
     * 写入证书
     */
    public boolean WriteCertificationSM(byte[] certificate, String certType) throws CAException {

        String strSW;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = null;
            // Only "RSA2048" (saveCertSM) and "SM2256" (setEncrypCert) select a TA call. The
            // comparison is case-sensitive, and certType must be non-null.
            if (certType.equals("RSA2048")) {
                TaRspData = clsTaJniUtils.saveCertSM(certificate, certType);
            } else if (certType.equals("SM2256")) {
                TaRspData = clsTaJniUtils.setEncrypCert(certificate);
            }
            LogUtil.e("保存证书 data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("保存证书 strTaRespDate:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("保存证书 strSW:" + strSW);
            errorCode(strSW, "", 10, 1);
            clsTaJniUtils.closeTA();
            return true;
        } catch (CAException e) {
            if (e.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw e;
        }
    }

    /**
     * 证书更新
     */
    public void renewCert(byte[] cert) throws CAException {
        String strSW;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.renewCert(cert);
            LogUtil.e("data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            // Renewal status is checked with table 1, like the other certificate writes.
            errorCode(strSW, "", 10, 1);
            clsTaJniUtils.closeTA();
        } catch (CAException cae) {
            // Any CAException from renewal is passed on to the caller after closing the TA.
            clsTaJniUtils.closeTA();
            throw cae;
        }
    }

    /**
     * 请求PIN码剩余次数
     */
    public PinTryManager getPinTrys() throws CAException {
        // Reads the PIN try counter. Status 9000 clears the lock flag and takes the count from the
        // first two hex characters, read as decimal. 8010 sets the lock flag and reports 0 tries,
        // and 8050 is thrown as error 8050.
        String strSW;
        int iPinTry = 0;
        PinTryManager pinTry = null;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.getPinTry();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            pinTry = new PinTryManager();
            if (!strSW.equals("9000")) {
                LogUtil.v("se的返回值不是9000-------");
                // throwException never returns, so the 8050 case does not reach the 8010 case
                // below it. Any other non-9000 status throws nothing, keeps the previous lock flag
                // and still reads the count from the reply.
                switch (strSW) {
                    case "8050":
                        throwException(Integer.parseInt("8050"));
                    case "8010":
                        iLocked = 1;
                }
            } else {
                iLocked = 0;
            }
            // The TA is closed before the count is parsed, so a parse failure afterwards leaves
            // nothing open.
            clsTaJniUtils.closeTA();
            // Example: reply "059000" gives status 9000, lock 0 and 5 tries. Reply "8010" gives
            // lock 1 and 0 tries without reading any data.
            iPinTry = Integer.parseInt(iLocked == 1 ? "00" : strTaRspDataString.substring(0, 2));
            pinTry.setiPinTryTimes(iPinTry);
            pinTry.setiLocked(iLocked);
            pinTry.setiMaxPinTry(iMaxPinTry);
        } catch (CAException e) {
            // Unlike most TA methods, this closes the TA even when the failure is
            // REE_OPEN_TA_SESSION_ERROR.
            clsTaJniUtils.closeTA();
            throw e;
        }
        return pinTry;
    }

    /**
     * 请求TA随机数
     */
    public String getRandom() throws CAException {
        // Returns the TA random value as hex without its status, checked with table 35. Any
        // CAException closes the TA and yields null instead of being thrown.
        String strSW, strTaRspDataString, JsonRandom = null;
        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.getTARandom();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 35);
            JsonRandom = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            clsTaJniUtils.closeTA();
        } catch (CAException cae) {
            clsTaJniUtils.closeTA();
            return null;
        }
        return JsonRandom;
    }

    /**
     * 手机端
     * 获取小应用安全小应用版本号
     */
    public String getPhoneAppletVersion() throws CAException {
        // Reads the applet version from the TA and returns the reply hex minus its four-character
        // status. The status is not checked, the TA is closed right after the call, and a
        // CAException returns null.
        String phoneAppletVersion = "0000";
        String strTaRspDataString;
        try {
            System.out.println("--------------------------------获取手机cap版本号开始-----------------------------");
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.getCapVersion();
            clsTaJniUtils.closeTA();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            phoneAppletVersion = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);

            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            System.out.println("--------------------------------获取手机cap版本号结束-----------------------------");
        } catch (CAException ce) {
            clsTaJniUtils.closeTA();
            return null;
        }
        return phoneAppletVersion;
    }

    /**
     * 判断小应用版本号是否需要更新
     * 从服务器获取小应用版本号进行对比
     * 服务器
     */
    public boolean isAppletUpdate(String strInstanceId) throws CAException {
        // Compares the chip's applet version with the server's. The last eight hex characters of
        // the data are read as a decimal number, and the flag is set only when the server's
        // capVersion is larger. Example: local "00000102" is 102 and server "103" is 103, so the
        // result is true.
        boolean rightup = false;
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }

        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.getCapVersion();
            clsTaJniUtils.closeTA();
            LogUtil.e("data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            String a = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            String strAppletVersion = a.substring(a.length() - 8);
            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            LogUtil.e("获取的版本号:" + strAppletVersion);
            // The server version is fetched only after the TA is closed; getCapVersion runs
            // getSeid and its own network request.
            String strCapVersion = getCapVersion(strInstanceId, "", "", "");
            if (!"".equals(strCapVersion) && strCapVersion != null) {
                LogUtil.e("服务器获取的版本号:" + strCapVersion);
                if (Integer.parseInt(strAppletVersion) < Integer.parseInt(strCapVersion))
                    rightup = true;
            }
        } catch (CAException ce) {
            // Any failure, whether a failed server call or a non-numeric version, leaves the
            // result false.
            clsTaJniUtils.closeTA();
        } catch (Exception e) {

        }
        return rightup;
    }

    /**
     * 判断TA版本号是否需要更新
     */
    public boolean isTAUpdate(String strInstanceId) throws CAException {
        // Compares the last eight hex characters of the local TA version, read as decimal, with
        // the server's taVersion. It returns true when the server's is larger.
        boolean taExist = false;
        TAResponse TaRspData;
        try {
            clsTaJniUtils.initTA();
            TaRspData = clsTaJniUtils.getTAVersion();
            clsTaJniUtils.closeTA();
        } catch (CAException cae) {
            // 读取本地TA版本失败时视为需要更新
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR)
                clsTaJniUtils.closeTA();
            return true;
        }
        try {
            LogUtil.e("data length is " + TaRspData.getDataLength());
            String strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            String strAppletVersion = strTaRspDataString.substring(0, strTaRspDataString.length() - 4);
            strAppletVersion = strAppletVersion.substring(strAppletVersion.length() - 8);
            LogUtil.e("strTaRespDate:" + strTaRspDataString);
            LogUtil.e("本地获取的版本号:" + strAppletVersion);
            String strTAVersion = getTAVersion(strInstanceId, "", "", "");
            LogUtil.e("服务器获取的TA版本号:" + strTAVersion);
            if (!"".equals(strTAVersion) && strTAVersion != null) {
                LogUtil.e("本地获取的版本号:" + Integer.parseInt(strAppletVersion));
                LogUtil.e("服务器获取的TA版本号:" + Integer.parseInt(strTAVersion));
                if (Integer.parseInt(strAppletVersion) < Integer.parseInt(strTAVersion))
                    taExist = true;
            }
        } catch (CAException cae) {

        }
        // A CAException from the server request lands in the empty handler and gives false; other
        // exceptions are not caught here.
        return taExist;
    }

    /**
     * 查询绑定状态
     */
    public String postSeid(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        // Queries the binding status as business type 3002 and returns the binding status from
        // respExtra. A non-0000 reply is reported as SERVER_ERROR_8800, not as the server's own
        // code.
        String BindStatus = "";
        if (strInstanceId == null || "".equals(strInstanceId)) {
            throw new CAException(CAException.PARAM_ERROR_AID);
        }
        try {
            getSeid();
            TxRequest reqObject = getTxFirstRequest(strTradeNo, "3002",
                    strUserName, strIdentType, strIdentNo, strInstanceId);
            JSONObject jsonBody = reqObject.getJsonHeader();
            BondedDevicesResponse responseCode = clsTsmAgent.sendAndRecive(jsonBody, BondedDevicesResponse.class);
            if (responseCode == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            if (!"0000".equals(responseCode.getRespContext().getRespCode())) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }
            BondedDevicesResponse.RespExtraBean bondedDevicesResponse = responseCode.getRespExtra();
            BindStatus = bondedDevicesResponse.getBindingStatus();

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing inside a nested try turns a JSONException into REE_NETWORK_ERROR and
            // passes everything else on unchanged. Java's precise rethrow still lets the method
            // declare only CAException, because the body throws no other checked type.
            try {
                throw e;
            } catch (JSONException je) {
                je.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            } catch (Exception cae) {
                throw cae;
            }
        }
        return BindStatus;
    }

    /**
     * 返回该SEID下绑定的设备状态
     */
    public String boundDevices(String strInstanceId, String strUserName, String strIdentType, String strIdentNo) throws CAException {
        // Same pattern as postSeid, with business type 3003 and no instance id check; it also
        // returns respExtra's binding status field.
        String BoundDeviceInformation = "";
        try {
            getSeid();
            TxRequest reqObject = getTxFirstRequest(strTradeNo, "3003",
                    strUserName, strIdentType, strIdentNo, strInstanceId);
            JSONObject jsonBody = reqObject.getJsonHeader();
            BondedDevicesResponse responseCode = clsTsmAgent.sendAndRecive(jsonBody, BondedDevicesResponse.class);
            if (responseCode == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            if (!"0000".equals(responseCode.getRespContext().getRespCode())) {
                LogUtil.e("respcode Is Not 8000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }
            BondedDevicesResponse.RespExtraBean bondedDevicesResponse = responseCode.getRespExtra();
            BoundDeviceInformation = bondedDevicesResponse.getBindingStatus();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                throw e;
            } catch (JSONException je) {
                je.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            } catch (Exception cae) {
                throw cae;
            }
        }
        return BoundDeviceInformation;
    }

    /**
     * 是否mkeys用户状态查询
     */
    public MkeysStatusResponse isMKeysStatus(String strInstanceId, String strUserName, String strIdentType, String strIdentNo, String strSignData) throws CAException {
        // Business type 3001, with strSignData sent as channelInfo and an empty signType. It
        // returns the whole parsed response after the null and 0000 checks.
        MkeysStatusResponse mkeysStatusResponse = null;
        try {
            getSeid();
            TxRequest reqOject = getTxFirstRequest(strTradeNo, "3001",
                    strUserName, strIdentType, strIdentNo, strInstanceId);
            JSONObject jsonBody = reqOject.getJsonHeader();
            JSONObject jsonData = new JSONObject();
            jsonData.put("channelInfo", strSignData);
            jsonData.put("signType", "");
            jsonBody.put("reqExtra", jsonData);
            mkeysStatusResponse = clsTsmAgent.sendAndRecive(jsonBody, MkeysStatusResponse.class);
            if (mkeysStatusResponse == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            if (!"0000".equals(mkeysStatusResponse.getRespContext().getRespCode())) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                throw e;
            } catch (JSONException je) {
                je.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            } catch (Exception cae) {
                throw cae;
            }
        }
        return mkeysStatusResponse;
    }

    /**
     * 查询证书说明
     */
    public CertStatusResponse isCertStatus(String strInstanceId, String strUserName, String strIdentType, String strIdentNo, String strSignData) throws CAException {
        // Business type 3004 with no extra body. It returns the parsed response after the same
        // null and 0000 checks.
        CertStatusResponse certStatusRespond = null;
        try {
            if (strInstanceId == null || "".equals(strInstanceId)) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            getSeid();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "3004",
                    strUserName, strIdentType, strIdentNo, strInstanceId);
            certStatusRespond = clsTsmAgent.sendAndRecive(txRequest.getJsonHeader(), CertStatusResponse.class);
            if (certStatusRespond == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            if (!"0000".equals(certStatusRespond.getRespContext().getRespCode())) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                throw e;
            } catch (JSONException je) {
                je.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            } catch (Exception cae) {
                throw cae;
            }
        }
        return certStatusRespond;
    }

    /**
     * 验证签名
     */

    public boolean signVerify(String strInstanceId, String signValue, String signData, String signCert) throws CAException {
        // Asks the server, as type 6005, to verify a signature through sendRequest. It returns
        // true for 0000 and throws SERVER_ERROR_8800 otherwise, so it never returns false.
        String strResponse;
        try {
            if (strInstanceId == null || "".equals(strInstanceId)) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            getSeid();
            // This request gets a fresh trade number directly, without storing it in the shared
            // field; getSeid has already refreshed that field.
            TxRequest reqObject = getTxFirstRequest(SystemUtil.getTradeNo(), "6005",
                    "", "", "", strInstanceId);
            JSONObject reqExtra = new JSONObject();
            reqExtra.put("signValue", signValue);
            reqExtra.put("signData", signData);
            reqExtra.put("signCert", signCert);
            JSONObject jsonHeader = reqObject.getJsonHeader();
            jsonHeader.put("reqExtra", reqExtra);
            strResponse = sendRequest(jsonHeader, "strSignVerifyRequest");
            LogUtil.v("------服务器获取的数据解析为:" + strResponse);
            if (strResponse == null) {
                LogUtil.e("服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            JSONObject jsonRespObject = new JSONObject(strResponse);
            JSONObject jsonRespContext = jsonRespObject.getJSONObject("respContext");
            String strRepoCode = jsonRespContext.getString("respCode");
            if (strRepoCode.equals("0000")) {
                return true;
            } else {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }
        } catch (CAException cae) {
            cae.printStackTrace();
            throw cae;
        } catch (JSONException jsone) {
            jsone.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * 证书加载请求
     */

    public String loadCert(String strInstanceId, String p10) throws CAException {
        // Sends p10 as type 2004 and returns respExtra.signatureCert.
        String strResponse, strSignCert;
        try {
            if (strInstanceId == null || "".equals(strInstanceId)) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            getSeid();
            TxRequest reqObject = getTxFirstRequest(SystemUtil.getTradeNo(), "2004",
                    "", "", "", strInstanceId);
            JSONObject reqExtra = new JSONObject();
            reqExtra.put("p10", p10);
            JSONObject jsonHeader = reqObject.getJsonHeader();
            jsonHeader.put("reqExtra", reqExtra);
            strResponse = sendRequest(jsonHeader, "strLoadCertRequest");
            LogUtil.v("------服务器获取的数据解析为:" + strResponse);
            if (strResponse == null) {
                LogUtil.e("服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            JSONObject jsonRespObject = new JSONObject(strResponse);
            JSONObject jsonRespContext = jsonRespObject.getJSONObject("respContext");
            // respExtra is read before respCode is checked. An error reply without respExtra
            // therefore surfaces as REE_NETWORK_ERROR from the JSONException handler, not as
            // SERVER_ERROR_8800.
            JSONObject jsonRespExtra = jsonRespObject.getJSONObject("respExtra");
            String strRepoCode = jsonRespContext.getString("respCode");
            if (strRepoCode.equals("0000")) {
                strSignCert = jsonRespExtra.getString("signatureCert");
            } else {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }
        } catch (CAException cae) {
            cae.printStackTrace();
            throw cae;
        } catch (JSONException jsone) {
            jsone.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
        return strSignCert;
    }

    /**
     * Runs the post for the given request type on a fresh single-thread executor and blocks in
     * get() until it finishes, so the caller still waits while the post runs on the worker thread.
     * Most types use postJsonRequest; sign verification and certificate loading use their own post
     * methods.
     */
    private static String sendRequest(final JSONObject jsonObject, final String strRequestType)
            throws CAException {
        String strResponse = "";
        try {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            FutureTask<String> futureTask = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // Unknown request types return this fixed text instead of a server reply, and
                    // that text is not JSON.
                    String strResponse = "请求类型错误";
                    switch (strRequestType) {
                        case "strAuthUserInfoRequest":
                            strResponse = TxRequest.getInstance().postJsonRequest(jsonObject);
                            LogUtil.v("认证用户，服务器响应数据为:" + strResponse);
                            break;
                        case "strRegUserInfoRequest":
                            strResponse = TxRequest.getInstance().postJsonRequest(jsonObject);
                            LogUtil.v("注册用户，服务器响应数据为:" + strResponse);
                            break;
                        case "strSendInitRequest":
                            strResponse = TxRequest.getInstance().postJsonRequest(jsonObject);
                            LogUtil.v("初始化配置信息，服务器响应数据为:" + strResponse);
                            break;
                        case "strBindDeviceRequest":
                            strResponse = TxRequest.getInstance().postJsonRequest(jsonObject);
                            LogUtil.v("绑定设备，服务器响应数据为:" + strResponse);
                            break;
                        case "strSignVerifyRequest":
                            strResponse = TxRequest.getInstance().postSignVerifyRequest(jsonObject);
                            LogUtil.v("服务器获取的下载ta数据为:" + strResponse);
                            break;
                        case "strSendDeviceInfoRequest":
                            strResponse = TxRequest.getInstance().postJsonRequest(jsonObject);
                            LogUtil.v("上传用户信息，服务器响应数据为:" + strResponse);
                            break;
                        case "strIsSupposeSM2":
                            strResponse = TxRequest.getInstance().postJsonRequest(jsonObject);
                            LogUtil.v("芯片是否支持SM2，服务器响应数据为:" + strResponse);
                            break;
                        case "strUnBindDeviceRequest":
                            // The unbind reply is only logged; control then falls into default, so
                            // this type returns the fixed text above.
                            LogUtil.v("解绑设备信息，服务器响应数据为:" + TxRequest.getInstance().postJsonRequest(jsonObject));
                        default:
                            break;
                        case "strLoadCertRequest":
                            strResponse = TxRequest.getInstance().postLoadCertRequest(jsonObject);
                            LogUtil.v("LoadCert服务器响应数据为:" + strResponse);
                            break;
                    }
                    return strResponse;
                }
            });
            executorService.submit(futureTask);
            // shutdown after submit lets the worker thread end once the task completes; it does
            // not cancel the task.
            executorService.shutdown();
            strResponse = futureTask.get();
        } catch (ExecutionException | InterruptedException e) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
        return strResponse;
    }
    /**
     * 错误日志
     */

    public int postErrLogs(String strErrLogs, int strErrCode) throws CAException {
        // Uploads an error text, converted by str2HexStr, and its code as business type 2010 with
        // empty user and instance fields. It returns 0 on success and otherwise throws, using the
        // same rethrow mapping as postSeid.
        CertStatusResponse certStatusRespond = null;
        try {
            getSeid();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "2010",
                    "", "", "", "");
            JSONObject jsonHeader = txRequest.getJsonHeader();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("errorText", StringUtil.str2HexStr(strErrLogs));
            jsonObject2.put("errorCode", strErrCode);
            jsonHeader.put("reqExtra", jsonObject2);
            certStatusRespond = clsTsmAgent.sendAndRecive(jsonHeader, CertStatusResponse.class);
            if (certStatusRespond == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            if (!"0000".equals(certStatusRespond.getRespContext().getRespCode())) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                throw e;
            } catch (JSONException je) {
                je.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            } catch (Exception cae) {
                throw cae;
            }
        }
        return 0;
    }


    /**
     * Calls the TA's showTaVersionTui and checks the status with table 32; nothing is returned.
     */
    public void showTaVersionTui() throws CAException {
        String strSW, strTaRspDataString;

        try {
            clsTaJniUtils.initTA();
            TAResponse TaRspData = clsTaJniUtils.showTaVersionTui();
            LogUtil.e("data length show taversion is " + TaRspData.getDataLength());
            strTaRspDataString = StringUtil.byteArrayToHexString(TaRspData.getData());
            LogUtil.e("taRspDataString show taversion is :" + strTaRspDataString);
            strSW = strTaRspDataString.substring(strTaRspDataString.length() - 4);
            LogUtil.v("strSW:" + strSW);
            errorCode(strSW, "", 10, 32);
            clsTaJniUtils.closeTA();
        } catch (CAException cae) {
            if (cae.getReason() != CAException.REE_OPEN_TA_SESSION_ERROR) clsTaJniUtils.closeTA();
            throw cae;
        }
    }

    /**
     * 获取当前设备支持的算法类型
     *
     * @param strInstanceId
     * @return
     */
    public int getSupposeType(String strInstanceId) throws CAException {
        // Asks the server, as type 1017, which algorithm types are supported and returns
        // respExtra.strAlogrithmTypes parsed as a decimal int. A missing field or a non-JSON reply
        // is reported as SERVER_RESP_NULL.
        try {
            if ("".equals(strInstanceId) || strInstanceId == null) {
                throw new CAException(CAException.PARAM_ERROR_AID);
            }
            strTradeNo = SystemUtil.getTradeNo();
            TxRequest txRequest = getTxFirstRequest(strTradeNo, "1017", "", "", "", strInstanceId);
            JSONObject jsonObject = txRequest.getJsonHeader();
            String strResult = sendRequest(jsonObject, "strIsSupposeSM2");
            JSONObject jsonInitialObject = new JSONObject(strResult);
            JSONObject jsonRespExtra = jsonInitialObject.getJSONObject("respExtra");
            return Integer.parseInt(jsonRespExtra.getString("strAlogrithmTypes"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.SERVER_RESP_NULL);
        } catch (CAException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * SHA-256 digest, via StringUtil.Encrypt, of the concatenated device id, hardware, model,
     * brand and manufacturer. The same field values always give the same result, and the input
     * text is logged before hashing.
     */
    private String getDeviceFingerPrint() {
        String strData = DeviceInfoBean.strDeviceId + DeviceInfoBean.strDeviceHardware
                + DeviceInfoBean.strDeviceModel + DeviceInfoBean.strDeviceBrand +
                DeviceInfoBean.strDeviceManufacturer;
        LogUtil.e("strHashUserInfo ----------------------------->" + strData);
        return StringUtil.Encrypt(strData.getBytes(), "SHA-256");
    }

}
