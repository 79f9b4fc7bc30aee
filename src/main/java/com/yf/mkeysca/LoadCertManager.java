/*
 * Sends certificate lifecycle requests to a remote service and checks the replies: contract
 * signing, download-number checks, subject DN lookup, certificate issue, renewal, revocation and
 * status reporting. Each public method first calls getSeid to fill the cached SE id. It then
 * builds a common JSON header with getTxFirstRequest and a business code, adds a "reqExtra"
 * object, and sends the request. Replies go either through the shared TSMAgent or through a
 * worker-thread helper that blocks until the reply arrives. A respCode other than "0000" becomes a
 * CAException. loadCert reports its outcome through postCertInfo before it returns or throws.
 */
package com.yf.mkeysca;

import android.content.Context;

import com.google.gson.Gson;
import com.yf.mkeysca.bean.DeviceInfoBean;
import com.yf.mkeysca.bean.InitialConfigBean;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.cryptUtil.StringUtil;
import com.yf.mkeysca.systemUtil.LogCapture;
import com.yf.mkeysca.systemUtil.LogUtil;
import com.yf.mkeysca.systemUtil.SystemUtil;
import com.yf.mkeysca.tsm.TSMAgent;
import com.yf.mkeysca.tsm.request.TxRequest;
import com.yf.mkeysca.tsm.response.ContractResponse;
import com.yf.mkeysca.tsm.response.LoadCertResponse;
import com.yf.mkeysca.tsm.response.RenewCertResponse;
import com.yf.mkeysca.tsm.response.TsmResponse;
import com.yf.mkeysca.tsm.response.VerifyDownloadNoResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadCertManager {

    /**
     * One agent, shared by contractMKeys, reqVerifyDownloadNO, renewCert and revokeCert, for their
     * send-and-parse calls on the calling thread.
     */
    private static TSMAgent clsTSMAgent                    = new TSMAgent();
    /**
     * Cached SE id, where null means not fetched yet. getTxFirstRequest copies it into every
     * header, so getSeid has to run before a request is built.
     */
    private static String  strSEId                         = null;
    private static String  strDNInfo                       = "";
    private static Context ctxContext;
    /**
     * Protocol version string written into every request header by getTxFirstRequest.
     */
    private static String  strBaoWenVersion                = "2.1";

    static {
        // Read from CAManager once, when this class is first initialized; later changes to
        // CAManager's context are not seen here.
        ctxContext = CAManager.getCtxContext();
    }


    /**
     * Queries a new AppletManager only while the cache is null, and returns the stored id on later
     * calls. If the query throws, the cache stays null, so the next call queries again.
     */
    public static String getSeid() throws CAException {
        try {
            if (strSEId == null)
                strSEId = new AppletManager().getSeid();
        } catch (CAException l_exOpenCardException) {
            throw l_exOpenCardException;
        }
        return strSEId;
    }

    /**
     * 初始化本次业务块
     *
     * @param strBusinessType
     * @param strUserName
     * @param STRIdentType
     * @param strIdentNo
     * @param strInstanceId
     * @return
     */
    private static TxRequest getTxFirstRequest(String strBusinessType, String strUserName, String STRIdentType, String strIdentNo, String strInstanceId) {
        // A new trade number is taken for every request built here.
        String strTradeNo = SystemUtil.getTradeNo();

        TxRequest clsTxRequest = new TxRequest();
        clsTxRequest.setStrBusinessType(strBusinessType);
        clsTxRequest.setStrInstanceId(strInstanceId);
        clsTxRequest.setStrTradeNo(strTradeNo);
        clsTxRequest.setVersion(strBaoWenVersion);
        clsTxRequest.setStrUserName(strUserName);
        clsTxRequest.setStrIdentType(STRIdentType);
        clsTxRequest.setStrIdentNo(strIdentNo);
        // Device details are read from static DeviceInfoBean fields at build time, so the header
        // carries whatever those fields hold at that moment.
        clsTxRequest.setStrPhoneNo(DeviceInfoBean.strPhoneNo);
        clsTxRequest.setStrDeviceManufacturer(DeviceInfoBean.strDeviceManufacturer);
        clsTxRequest.setStrDeviceModel(DeviceInfoBean.strDeviceModel);
        clsTxRequest.setStrDeviceSystem(DeviceInfoBean.strDeviceSystem);
        clsTxRequest.setStrFacetId(DeviceInfoBean.strFacetId);
        // The public callers run getSeid just before this helper, so the cached id has been loaded
        // by the time it is copied.
        clsTxRequest.setStrSEid(strSEId);
        clsTxRequest.setStrIMEI(DeviceInfoBean.strIMEI);
        clsTxRequest.setStrOrganizationAID(InitialConfigBean.strBankOrganizationId);
        return clsTxRequest;
    }


    /**
     * 证书签约
     *
     * @param instanceid 实例的aid
     * @param userName   用户名
     * @param identyType 证件类型
     * @param idNo       证件号
     * @param channelInfo
     * @param certUsage
     * @param keyLen
     * @return
     * @throws CAException
     */
    public static String contractMKeys(String instanceid, String userName, String identyType, String idNo, String channelInfo, String certUsage, int keyLen) throws CAException {
        try {
            // The returned id is ignored; the call only fills the strSEId cache that
            // getTxFirstRequest reads.
            getSeid();
            // Business code "2001" marks a contract-signing request; the identity fields go into
            // the header, not into reqExtra.
            TxRequest txRequest = getTxFirstRequest("2001", userName, identyType, idNo, instanceid);
            JSONObject jsonObject = txRequest.getJsonHeader();

            JSONObject extraObj;
            extraObj = new JSONObject();
            extraObj.put("channelInfo", channelInfo);
            // The sign type is fixed at "2" for every contract request.
            extraObj.put("signType", "2");
            jsonObject.put("reqExtra", extraObj);

            // TSMAgent both sends the request and parses the reply into ContractResponse; a null
            // result means no usable reply.
            ContractResponse response = (ContractResponse) clsTSMAgent.sendAndRecive(jsonObject, ContractResponse.class);

            if (response == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            // Any code other than "0000" is reported as SERVER_ERROR_8800 here, whereas most other
            // methods rethrow the server's own code.
            if (!"0000".equals((response.getRespContext().getRespCode()))) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(CAException.SERVER_ERROR_8800);
            }
            LogUtil.v("签约返回：:" + response.getRespExtra().getOnLineSignStatus());
            // The caller receives the online sign status string exactly as the server returned it.
            return response.getRespExtra().getOnLineSignStatus();
        } catch (CAException l_caException) {
            throw l_caException;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * 校验下载码
     *
     * @param instanceid
     * @param userName
     * @param identyType
     * @param idNo
     * @param channelInfo
     * @param certUsage
     * @param scId
     * @return
     * @throws CAException
     */
    public static VerifyDownloadNoResponse reqVerifyDownloadNO(String instanceid, String userName, String identyType, String idNo, String channelInfo, String certUsage, String scId) throws CAException {
        try {
            // Fills the SE id cache before the header copies it.
            getSeid();
            TxRequest txRequest;
            txRequest = getTxFirstRequest("2003", userName, identyType, idNo, instanceid);
            JSONObject jsonObject = txRequest.getJsonHeader();

            JSONObject extraObj;
            extraObj = new JSONObject();
            extraObj.put("channelInfo", channelInfo);
            // The scId argument is sent under the key "downloadNum".
            extraObj.put("downloadNum", scId);
            jsonObject.put("reqExtra", extraObj);
            VerifyDownloadNoResponse response = (VerifyDownloadNoResponse) clsTSMAgent.sendAndRecive(jsonObject, VerifyDownloadNoResponse.class);

            if (response == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);
            }
            if (!"0000".equals((response.getRespContext().getRespCode()))) {
                LogUtil.e("respcode Is Not 0000");
                // The server code becomes the exception code, so respCode "1002" yields
                // CAException(1002). A non-numeric code throws NumberFormatException, which
                // neither catch clause here handles.
                throw new CAException(Integer.parseInt(response.getRespContext().getRespCode()));
            }
            return response;
        } catch (CAException l_caException) {
            l_caException.printStackTrace();
            throw l_caException;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * 获取subDn
     *
     * @param instanceid
     * @param userName
     * @param identyType
     * @param idNo
     * @param carrierCode
     * @param keyAlg
     * @param keyLength
     * @return
     * @throws CAException
     */
    public static VerifyDownloadNoResponse.RespExtraBean getSubDn(String instanceid, String userName, String identyType, String idNo, String carrierCode, String keyAlg, String keyLength) throws CAException {
        try {
            getSeid();
            // Business code "6001" asks for the subject DN. Its reply is parsed with the same
            // response class as the download-number check.
            TxRequest txRequest = getTxFirstRequest("6001", userName, identyType, idNo, instanceid);
            JSONObject jsonObject = txRequest.getJsonHeader();

            JSONObject extraObj;
            extraObj = new JSONObject();
            // The carrierCode argument is sent under the key "keyType".
            extraObj.put("keyType", carrierCode);
            extraObj.put("keyAlg", keyAlg);
            extraObj.put("keyLength", keyLength);
            jsonObject.put("reqExtra", extraObj);

            Class tsmResponse = VerifyDownloadNoResponse.class;
            // Sent through sendLoadCertRequest on a worker thread with Gson parsing, instead of
            // through TSMAgent.
            VerifyDownloadNoResponse response = (VerifyDownloadNoResponse) sendLoadCertRequest(jsonObject, tsmResponse);
            if (response == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);

            }
            if (!"0000".equals((response.getRespContext().getRespCode()))) {
                // The log message also parses respCode, so a non-numeric code fails with
                // NumberFormatException before the CAException is built.
                LogUtil.e("GET DN respcode Is Not 0000:" + Integer.parseInt(response.getRespContext().getRespCode()));
                throw new CAException(Integer.parseInt(response.getRespContext().getRespCode()));
            }
            return response.getRespExtra();
        } catch (CAException l_caException) {
            // The failure reason is passed to LogCapture before the exception is rethrown, just as
            // renewCert does.
            LogCapture.getLog(l_caException.getReason());
            l_caException.printStackTrace();
            throw l_caException;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * 申请证书
     * 1.申请证书
     * 2.同步证书状态
     *
     * @param instanceid
     * @param userName
     * @param identyType
     * @param idNo
     * @param certUsage
     * @param p10
     * @param pinCode
     * @return
     * @throws CAException
     * @throws JSONException
     */
    public static String loadCert(String instanceid, String userName, String identyType, String idNo, String certUsage, String p10, String pinCode) throws CAException, JSONException {
        try {
            getSeid();
            // Business code "6002" requests the certificate itself, sending the PKCS#10 request
            // text p10.
            TxRequest txRequest = getTxFirstRequest("6002", userName, identyType, idNo, instanceid);
            JSONObject jsonObject = txRequest.getJsonHeader();

            JSONObject extraObj;
            extraObj = new JSONObject();
            extraObj.put("P10", p10);
            // The certUsage argument is sent under the key "downloadNum".
            extraObj.put("downloadNum", certUsage);
            jsonObject.put("reqExtra", extraObj);

            Class tsmResponse = LoadCertResponse.class;
            LoadCertResponse response = (LoadCertResponse) sendLoadCertRequest(jsonObject, tsmResponse);
            if (response == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);

            }
            // On a refused request, status "1" is reported before the server code is thrown. A
            // failed report is only logged, so the caller still sees the original server code.
            if (!"0000".equals((response.getRespContext().getRespCode()))) {
                LogUtil.e("respcode Is Not 0000");
                try {
                    postCertInfo("postCertStatus", instanceid, null, "1", null);
                } catch (CAException l_exCAException) {
                    LogUtil.e("同步证书下载状态失败" + l_exCAException.getReason());
                }
                throw new CAException(Integer.parseInt(response.getRespContext().getRespCode()));
            }
            try {
                // On success, status "0" is reported. If the report fails, the failure is logged
                // and the certificate is still returned.
                postCertInfo("postCertStatus", instanceid, null, "0", null);
            } catch (CAException l_exCAException) {
                LogUtil.e("同步证书下载状态失败" + l_exCAException.getReason());
            }
            // Returns the signature certificate string as received, without decoding, unlike
            // renewCert.
            return response.getRespExtra().getSignatureCert();
        } catch (CAException l_caException) {
            l_caException.printStackTrace();
            throw l_caException;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * Runs the post on a new single-thread executor and blocks the caller in futureTask.get until
     * the reply is parsed. The call is therefore synchronous for the caller, while the network
     * work runs off the calling thread. Calling shutdown right after submit lets the worker thread
     * end once the task completes.
     */
    private static TsmResponse sendLoadCertRequest(final JSONObject jsonObject, final Class tsmResponse) throws CAException {

        try {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            FutureTask<TsmResponse> futureTask = new FutureTask<TsmResponse>(new Callable<TsmResponse>() {
                @Override
                public TsmResponse call() throws CAException {
                    try {
                        // Posted through TxRequest's load-certificate endpoint rather than through
                        // the shared TSMAgent.
                        String response = TxRequest.getInstance().postLoadCertRequest(jsonObject);
                        Gson gson = new Gson();
                        // Gson parses into whichever class the caller passed. A null or empty body
                        // yields null, which callers report as SERVER_RESP_NULL.
                        TsmResponse result = (TsmResponse) gson.fromJson(response, tsmResponse);
                        return result;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        throw new CAException(CAException.REE_NETWORK_ERROR);
                    }
                }
            });
            executorService.submit(futureTask);
            executorService.shutdown();
            // get has no timeout, so the caller waits as long as the post takes.
            return futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }


    /**
     * 更新证书
     *
     * @param instanceid
     * @param userName
     * @param identyType
     * @param idNo
     * @param certUsage
     * @param p10
     * @return
     * @throws CAException
     */
    public static byte[] renewCert(String instanceid, String userName, String identyType, String idNo, String certUsage, String p10) throws CAException {
        try {
            getSeid();
            String strTradeNo = SystemUtil.getTradeNo();
            // Business code "2005" renews the certificate with a fresh PKCS#10 request.
            TxRequest txRequest = getTxFirstRequest("2005", userName, identyType, idNo, instanceid);
            JSONObject jsonObject = txRequest.getJsonHeader();
            JSONObject extraObj;
            extraObj = new JSONObject();
            extraObj.put("P10", p10);
            jsonObject.put("reqExtra", extraObj);
            RenewCertResponse response = (RenewCertResponse) clsTSMAgent.sendAndRecive(jsonObject, RenewCertResponse.class);
            if (response == null) {
                LogUtil.e("--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);

            }
            if (!"0000".equals((response.getRespContext().getRespCode()))) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(Integer.parseInt(response.getRespContext().getRespCode()));
            }
            // Decodes the Base64 certificate into bytes. A decode IOException is reported as
            // REE_NETWORK_ERROR by the catch clause below.
            return StringUtil.BASE642byte(response.getRespExtra().getSignatureCert());
        } catch (CAException l_caException) {
            // The failure reason goes to LogCapture before the exception is rethrown.
            LogCapture.getLog(l_caException.getReason());
            l_caException.printStackTrace();
            throw l_caException;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * 注销证书
     *
     * @param instanceid
     * @param userName
     * @param identyType
     * @param idNo
     * @param certUsage
     * @return
     * @throws CAException
     */
    public static String revokeCert(String instanceid, String userName, String identyType, String idNo, String certUsage) throws CAException {
        try {
            getSeid();
            // Business code "2006" revokes; the request carries only the header, with no reqExtra.
            TxRequest txRequest = getTxFirstRequest("2006", userName, identyType, idNo, instanceid);
            JSONObject jsonObject = txRequest.getJsonHeader();
            ContractResponse response = (ContractResponse) clsTSMAgent.sendAndRecive(jsonObject, ContractResponse.class);
            if (response == null) {
                LogUtil.e("TA--服务器获取的数据为空");
                throw new CAException(CAException.SERVER_RESP_NULL);

            }
            if (!"0000".equals((response.getRespContext().getRespCode()))) {
                LogUtil.e("respcode Is Not 0000");
                throw new CAException(Integer.parseInt(response.getRespContext().getRespCode()));
            }
            LogUtil.v("证书状态:" + response.getRespExtra().getCertSatus());
            // The returned string is the certificate status the server reports after revocation.
            return response.getRespExtra().getCertSatus();
        } catch (CAException l_caException) {
            throw l_caException;
        } catch (Exception e) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * Uses the same executor pattern as sendLoadCertRequest but returns the raw reply string,
     * leaving parsing to the caller. Any exception from the post arrives as ExecutionException and
     * is reported as REE_NETWORK_ERROR.
     */
    private static String sendRequest(final JSONObject jsonReqObj) throws CAException {
        try {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            FutureTask<String> futureTask = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    String currJSONResponse = TxRequest.getInstance().postJsonRequest(jsonReqObj);
                    LogUtil.v("上传信息，服务器响应数据为:" + currJSONResponse);
                    return currJSONResponse;
                }
            });
            executorService.submit(futureTask);
            executorService.shutdown();
            return futureTask.get();
        } catch (ExecutionException e) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        } catch (InterruptedException e) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }
    }

    /**
     * 同步证书状态
     *
     * @param strFuncType
     * @param strInstanceId
     * @param strWriteCertStatus
     * @param strCertStatus
     * @param byteCertInfo
     */
    public static void postCertInfo(String strFuncType, String strInstanceId, String strWriteCertStatus, String strCertStatus, byte[] byteCertInfo) throws CAException {
        try {
            // An empty or null instance id is rejected before the SE id is fetched or anything is
            // sent.
            if ("".equals(strInstanceId) || strInstanceId == null)
                throw new CAException(CAException.PARAM_ERROR_AID);
            getSeid();
            // Business code "2007" reports a status; the user name and identity fields are passed
            // as null.
            TxRequest txRequest = getTxFirstRequest("2007", null, null, null, strInstanceId);
            JSONObject jsonObject = txRequest.getJsonHeader();
            JSONObject extraObj = new JSONObject();
            extraObj.put("strInstanceId", strInstanceId);

            // "postWriteCertStatus" sends the Base64 certificate and the write status.
            // "postCertStatus" sends only the certificate status. Any other value sends just the
            // instance id. A null strFuncType throws NullPointerException, which this method does
            // not catch.
            if (strFuncType.equals("postWriteCertStatus")) {
                // byteCertInfo is encoded only on this branch, so callers that pass null, such as
                // loadCert, must use "postCertStatus".
                byte[] byteCertToBase64 = Base64.encode(byteCertInfo);
                extraObj.put("strCertInfo", new String(byteCertToBase64, "utf-8"));
                extraObj.put("strWriteCertStatus", strWriteCertStatus);
            } else if (strFuncType.equals("postCertStatus")) {
                extraObj.put("strCertStatus", strCertStatus);
            }

            jsonObject.put("reqExtra", extraObj);
            String strResponse = sendRequest(jsonObject);
            String respCode;
            // A null reply is treated as success and returns without error.
            if (strResponse != null) {
                JSONObject jsonHearder = new JSONObject(strResponse);
                respCode = jsonHearder.getJSONObject("respContext").getString("respCode");
                if (!"0000".equals(respCode)) {
                    // A non-numeric respCode throws NumberFormatException here, and no catch
                    // clause in this method handles it.
                    int intRespCode = Integer.parseInt(respCode);
                    throw new CAException(intRespCode);
                } else {
                    LogUtil.v("------服务器返回的报文为:" + strResponse);
                }
            }
        } catch (JSONException e) {
            // JSON errors, whether from building the request or from reading the reply, are
            // reported as SERVER_RESP_NULL here, not as REE_NETWORK_ERROR as in the other methods.
            e.printStackTrace();
            throw new CAException(CAException.SERVER_RESP_NULL);
        } catch (CAException l_exCaException) {
            throw l_exCaException;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
