/*
 * Builds TSM request messages and exchanges them with the server over blocking OkHttp calls.
 * getJsonHeader copies the instance's string fields into a businessType plus reqContext JSON.
 * postJsonRequest wraps that JSON in a data/mac envelope, checks the same envelope on the reply
 * and returns the inner text. The MAC key is the first 16 bytes of the value from
 * StringUtil.getCertificateSHA256Fingerprint. downLoadFile fetches a TA file from a URL and checks
 * it against a decrypted signature; on a size mismatch it falls back to downLoadTAFromDatabase,
 * which rewrites the header fields and asks the server for the file. postLoadCertRequest and
 * postSignVerifyRequest only URL-base64 the JSON and the reply, with no MAC.
 */
package com.yf.mkeysca.tsm.request;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.yf.mkeysca.CAManager;
import com.yf.mkeysca.TAManager;
import com.yf.mkeysca.bean.DeviceInfoBean;
import com.yf.mkeysca.bean.InitialConfigBean;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.cryptUtil.AESUtil;
import com.yf.mkeysca.cryptUtil.AddressUtils;
import com.yf.mkeysca.cryptUtil.StringUtil;
import com.yf.mkeysca.systemUtil.LogUtil;
import com.yf.mkeysca.systemUtil.SystemUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

//请求构造器（发送的请求报文）
public class TxRequest {

    /**
     * Every POST in this class sends its body as a text string of this media type; the body is
     * always a base64 text, never raw JSON.
     */
    public static final MediaType clsMediaType = MediaType.parse("text/strings; charset=utf-8");
    /**
     * The shared instance handed out by getInstance. It is built with the no-arg constructor, so
     * it carries no Context.
     */
    private static TxRequest clsTxRequest = null;//TXRequest的实例

    /**
     * The header fields are all read by getJsonHeader at call time. Values set through the
     * setters, or by downLoadTAFromDatabase, stay on the instance and appear in every later header
     * it builds.
     */
    private String strBusinessType = "";//业务类型 主
    private String strVersion = "v2.0";//接口版本号
    private String strUserName = "";//用户姓名
    private String strIdentType = "";//证件类型
    private String strIdentNo = "";//证件号码
    private String strSdkVersion = "";//SDK版本号
    private String strTAVersion = "";//TA系统版本号
    private String strTaType = "";
    private String strPhoneNo = "";   //用户手机号
    private String strDeviceManufacturer = "";//手机设备厂商
    private String strDeviceModel = "";
    private String strDeviceSystem = "";
    private String strTradeNo = "";
    private String strSEid = "";//eSE的id
    private String strIMEI = "";//设备IMEI
    private String strOrganizationAID = "";//appletAID
    private String strFacetId = "";//证书指纹
    private String strInstanceId = "";//域AID(tsm服务Id)
    /**
     * Set only by the Context constructor; the methods shown take their Context as a parameter or
     * from CAManager.
     */
    private Context ctxContext;

    //构造函数
    public TxRequest() {
    }


    public TxRequest(Context ctxContext) {
        this.ctxContext = ctxContext;
    }

    /**
     * Created lazily on the first call, then the same object is returned each time, so header
     * fields set by one user of it are seen by the others.
     */
    public static TxRequest getInstance() {
        if (clsTxRequest == null) {
            clsTxRequest = new TxRequest();
        }

        return clsTxRequest;
    }


    //访问服务器 /MKeys 访问url  把数据作为请求体传输至服务器  返回请求的数据
    public String postJsonRequest(JSONObject jsonObjInfo) throws CAException {

        // Computed once per call so the request MAC and the response check use the same key
        // source.
        String facetId = StringUtil.getCertificateSHA256Fingerprint(CAManager.getCtxContext());
        LogUtil.v("下载ta post facetID:" + facetId);

        OkHttpClient client = new OkHttpClient();

        String strRes = null;
        String requestUrlBase64 = "";
        try {//构造头里面的信息
            // With null input, the request is a bare header holding this instance's current field
            // values.
            if (jsonObjInfo == null) {
                jsonObjInfo = getJsonHeader();//如果输入数为空 ，构造一个头
            }

            String strReq = String.valueOf(jsonObjInfo);

            // Turns the JSON into the encrypted and MACed envelope string that becomes the whole
            // POST body.
            requestUrlBase64 = getReqString(jsonObjInfo,facetId);//获取请求字符串
            LogUtil.v("客户端发送的requestUrlBase64 为:" + requestUrlBase64);
            LogUtil.v("客户端发送的Json字串 为:" + strReq);

        } catch (CAException caException) {
            caException.printStackTrace();
            throw caException;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //设置RequestBody
        RequestBody body = RequestBody.create(clsMediaType, requestUrlBase64);
        // The endpoint is the address from AddressUtils with "/MKeys" appended.
        String strReqUrl = AddressUtils.getIntance().getMkeysAddress()+"/MKeys";
        LogUtil.v("访问的服务器URL 为:" + strReqUrl);
        Request request = new Request.Builder().url(strReqUrl).post(body).build();

        Response response = null;
        //调用接口获取返回结果

        try {
            // execute blocks the calling thread; the callers shown here, TSMAgent and
            // downLoadTAFromDatabase, call this from an executor thread.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }

        // A non-success HTTP status is reported as a network error and the body is never read.
        if (!response.isSuccessful()) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }

        try {
            strRes = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.STRING_PROC_ERROR);
        }
        LogUtil.v("服务器响应为: " + strRes);

        String StrBack ;
        try {
            // getDataString can throw SERVER_MACVIRIFY_ERROR, but that is a CAException caught
            // here by catch Exception, so callers see STRING_PROC_ERROR for a MAC mismatch too.
            StrBack=getDataString(strRes,facetId);
        }catch (Exception e){
            e.printStackTrace();
            throw new CAException(CAException.STRING_PROC_ERROR);
        }
        return StrBack;

    }


    /**
     * Builds the envelope in three steps. data is the URL-base64 of the JSON text, and mac is
     * AESUtil.aesEncrypt over that same JSON text. The resulting {data, mac} object is then
     * URL-base64 encoded as a whole. Any exception along the way, including a short facetId,
     * becomes STRING_PROC_ENCODE.
     */
    private String getReqString(JSONObject jsonObjInfo,String facetId) throws CAException {
        String stringBase = null;

        try {
            LogUtil.e("报文主体加密前的数据（data 中的原数据）："+String.valueOf(jsonObjInfo));
            String str = StringUtil.encodeUrlBase64(String.valueOf(jsonObjInfo));
            LogUtil.e("报文主体加密后的数据（data 中的数据）："+str);
            byte[] bytes = String.valueOf(jsonObjInfo).getBytes("UTF-8");

            byte[] byteFacetId = facetId.getBytes("UTF-8");

            // The key is always exactly 16 bytes, taken from the start of facetId.
            byte[] keyBs = new byte[16];  //创建一个KeyBytesLength

            LogUtil.e("facetBytes长度："+byteFacetId.length);

            // facetId needs at least 16 UTF-8 bytes. With 20 ASCII characters the first 16 are
            // used; with 10, arraycopy throws and the caller gets STRING_PROC_ENCODE.
            System.arraycopy(byteFacetId, 0, keyBs, 0, 16);

            // The 16 key bytes go to AESUtil as a 32-character hex string.
            String aesString = AESUtil.aesEncrypt(String.valueOf(jsonObjInfo), StringUtil.byteArrayToHexString(keyBs));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data",str);
            jsonObject.put("mac",aesString);
            LogUtil.e("最终向服务器发送的加密前的报文字符串（data + mac）："+jsonObject);

            // The JSON text ends up encoded twice: once inside data, and again as part of the
            // outer envelope.
            stringBase = StringUtil.encodeUrlBase64(String.valueOf(jsonObject));
            LogUtil.e("最终向服务器发送的加密后的报文字符串（data + mac）："+stringBase);

        } catch (Exception e) {

            throw new CAException(CAException.STRING_PROC_ENCODE);
        }
        return stringBase;
    }

    /**
     * Reverses getReqString. It decodes the outer base64, reads mac and data, and decodes data to
     * the plain reply. It then recomputes the MAC over that plain text with the same 16-byte key.
     * A missing mac or data key throws JSONException.
     */
    private String getDataString(String strRes,String facetId) throws Exception {
        String decUrlBase64String = StringUtil.decodeUrlBase64(strRes);

        JSONObject jsonObject = new JSONObject(decUrlBase64String);
        String delMac = jsonObject.getString("mac");
        //获取data的字符串
        String delData = jsonObject.getString("data");

        String delString  = StringUtil.decodeUrlBase64(delData);

        //AES加密
        byte[] bytes = String.valueOf(delString).getBytes("UTF-8");

        byte[] byteFacetId = facetId.getBytes("UTF-8");

        byte[] keyBs = new byte[16];  //创建一个KeyBytesLength

        // Same key rule as on the request side: a facetId shorter than 16 bytes makes arraycopy
        // throw here.
        System.arraycopy(byteFacetId, 0, keyBs, 0, 16);

        String aesString = AESUtil.aesEncrypt(delString, StringUtil.byteArrayToHexString(keyBs));

        LogUtil.e("aseString:"+aesString);
        LogUtil.e("mac:"+delMac);
        // The comparison is an exact string match, so the server must produce the same encoding of
        // the MAC as AESUtil does here.
        if (!delMac.equals(aesString)){
            throw new CAException(CAException.SERVER_MACVIRIFY_ERROR);
        }


        LogUtil.v("服务器响应解密为: " + delString);

        return delString ;
    }



    /* 拼装JSON字串中 通信头信息  */
    public JSONObject getJsonHeader() throws JSONException {
        //全局接口中的初始化信息
        JSONObject jsonObj = new JSONObject();

        // Output shape: {"businessType": ..., "reqContext": {version, organizationAID, userName,
        // ... taType}}. Any field never set is sent as an empty string, and version is sent as
        // "v2.0".
        jsonObj.put("businessType", strBusinessType);

        //拼装公共头信息
        JSONObject jsonReqContext = new JSONObject();

        jsonReqContext.put("version", strVersion);//版本号
        jsonReqContext.put("organizationAID", strOrganizationAID);
        jsonReqContext.put("userName", strUserName);
        jsonReqContext.put("identType", strIdentType);
        jsonReqContext.put("identNo", strIdentNo);
        jsonReqContext.put("phoneNo", strPhoneNo);
        jsonReqContext.put("instanceAID", strInstanceId);

        jsonReqContext.put("phoneVendor", strDeviceManufacturer);//手机设备
        jsonReqContext.put("phoneModel", strDeviceModel);//手机设备型号
        jsonReqContext.put("phoneSys", strDeviceSystem);//手机设备系统
        jsonReqContext.put("seId", strSEid);//eSE的id
        jsonReqContext.put("IMEI", strIMEI);

        jsonReqContext.put("facetId", strFacetId);//证书指纹
        jsonReqContext.put("tradeNo", strTradeNo);

        jsonReqContext.put("sdkVersion", strSdkVersion);
        jsonReqContext.put("taSysVersion", strTAVersion);
        jsonReqContext.put("taType", strTaType);

        jsonObj.put("reqContext", jsonReqContext);

        return jsonObj;
    }

    //get set方法
    public String getStrBusinessType() {
        return strBusinessType;
    }

    public void setStrBusinessType(String strBusinessType) {
        this.strBusinessType = strBusinessType;
    }

    public String getStrVersion() {
        return strVersion;
    }


    /**
     * Writes the same field as setStrVersion; the two setters are interchangeable.
     */
    public void setVersion(String version) {
        this.strVersion = version;
    }


    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public void setStrVersion(String strVersion) {
        this.strVersion = strVersion;
    }

    public String getStrIdentType() {
        return strIdentType;
    }

    public void setStrIdentType(String strIdentType) {
        this.strIdentType = strIdentType;
    }

    public String getStrIdentNo() {
        return strIdentNo;
    }

    public void setStrIdentNo(String strIdentNo) {
        this.strIdentNo = strIdentNo;
    }

    public String getStrPhoneNo() {
        return strPhoneNo;
    }

    public void setStrPhoneNo(String strPhoneNo) {
        this.strPhoneNo = strPhoneNo;
    }

    public String getStrDeviceManufacturer() {
        return strDeviceManufacturer;
    }

    public void setStrDeviceManufacturer(String strDeviceManufacturer) {
        this.strDeviceManufacturer = strDeviceManufacturer;
    }

    public String getStrDeviceModel() {
        return strDeviceModel;
    }

    public void setStrDeviceModel(String strDeviceModel) {
        this.strDeviceModel = strDeviceModel;
    }

    public String getStrDeviceSystem() {
        return strDeviceSystem;
    }

    public void setStrDeviceSystem(String strDeviceSystem) {
        this.strDeviceSystem = strDeviceSystem;
    }

    public String getStrTradeNo() {
        return strTradeNo;
    }

    public void setStrTradeNo(String strTradeNo) {
        this.strTradeNo = strTradeNo;
    }

    public String getStrSEid() {
        return strSEid;
    }

    public void setStrSEid(String strSEid) {
        this.strSEid = strSEid;
    }

    public String getStrIMEI() {
        return strIMEI;
    }

    public void setStrIMEI(String strIMEI) {
        this.strIMEI = strIMEI;
    }

    public String getStrOrganizationAID() {
        return strOrganizationAID;
    }

    public void setStrOrganizationAID(String strOrganizationAID) {
        this.strOrganizationAID = strOrganizationAID;
    }

    public String getStrFacetId() {
        return strFacetId;
    }

    public void setStrFacetId(String strFacetId) {
        this.strFacetId = strFacetId;
    }

    public String getStrInstanceId() {
        return strInstanceId;
    }

    public void setStrInstanceId(String strInstanceId) {
        this.strInstanceId = strInstanceId;
    }

    public String getStrSdkVersion() {
        return strSdkVersion;
    }

    public void setStrSdkVersion(String strSdkVersion) {
        this.strSdkVersion = strSdkVersion;
    }

    public String getStrTAVersion() {
        return strTAVersion;
    }

    public void setStrTAVersion(String strTAVersion) {
        this.strTAVersion = strTAVersion;
    }

    public String getStrTaType() { return strTaType; }

    public void setStrTaType(String strTaType) { this.strTaType = strTaType; }

    /************************************************************************************************************
     *                     方法名：downLoadFile
     *                     功能描述：首次下载文件使用的方法（仅在存储已挂载时执行）
     *
     ************************************************************************************************************/
    public void downLoadFile(String ins, String urlPath, String rootFile, Context context, String encryptTA, int total) throws CAException {
        // Flow: download the file, compare its size with total, verify the signature, then write
        // the bytes to app-private storage. A size mismatch switches to downloading through the
        // server instead.
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // When external storage is not mounted, the method returns without downloading,
            // writing or throwing.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                LogUtil.v("SD卡已经存在");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(urlPath).build();//拿到地址
                Response response = client.newCall(request).execute();

                // OkHttp reports -1 when the length is unknown, which normally differs from total
                // and so takes the server download path.
                int length = (int) response.body().contentLength();
                Log.e("TxRequest","下载的TA长度是total------>"+length);

                if (length==total){

                    // The whole file is read into memory once; the same bytes are used for the
                    // signature check and for the file write.
                    byte[] responseBytes = response.body().bytes();
                    LogUtil.e("responseBytes:" + responseBytes.length);

                    String encryptTAFromPath = StringUtil.Encrypt(responseBytes, "");
                    // encryptTA is decrypted with the public key from
                    // InitialConfigBean.strPublicKey; a null from either step is treated as a
                    // signature failure.
                    String strDecSignTA = StringUtil.dec(encryptTA, TAManager.getPublicKey(InitialConfigBean.strPublicKey));
                    if (strDecSignTA==null || encryptTAFromPath == null) {
                        throw new CAException(CAException.TA_SIGN_CHECK_ERROR);
                    }
                    // Only the last 64 characters are compared. For a decrypted value of length
                    // 100, that is characters 36 to 99.
                    String signSubstring = strDecSignTA.substring(strDecSignTA.length() - 64);
                    LogUtil.e("下发的TA签名长度（解密后）"+strDecSignTA.length());
                    LogUtil.e("下发的TA签名（解密后） ：strDecSignTA:"+strDecSignTA);
                    LogUtil.e("截取下发的TA的签名（解密后）："+"signSubstring:"+signSubstring);
                    LogUtil.e("从路径获取的TA的签名 ：encryptTA:"+encryptTAFromPath);

                    // On a mismatch nothing is written, so an existing file under rootFile stays
                    // as it was.
                    if (!encryptTAFromPath.equals(signSubstring)){
                        throw new CAException(CAException.TA_SIGN_CHECK_ERROR);

                    }

                    is = response.body().byteStream();
                    // MODE_PRIVATE replaces any existing file with this name in the app's private
                    // files directory.
                    fos = context.openFileOutput(rootFile, Context.MODE_PRIVATE);
                    fos.write(responseBytes);
                    fos.flush();

                    LogUtil.v("-----下载成功------");
                }else {
                    // The size mismatch path gets the file through the server using ins as the
                    // instance id, with no signature check in this method.
                    downLoadTAFromDatabase(ins,rootFile,context);
                }
            }


        } catch (CAException caException) {
            caException.printStackTrace();
            LogUtil.v("-----下载失败-----");
            throw caException;
        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.TA_FILE_WRITE_ERROR);
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            }
        }

    }


    /**
     * Fetches the TA file from the server. It overwrites several header fields on this instance,
     * and those values stay set after the call. It then posts the request on a worker thread and
     * blocks for the reply. Finally it writes the base64-decoded strTAFile from respExtra to
     * rootFile.
     */
    private void downLoadTAFromDatabase(String ins, String rootFile, Context context) throws CAException {
        FileOutputStream fileOutputStream = null;
        try{
            strBusinessType = "1009";


            strInstanceId = ins;
            strFacetId = DeviceInfoBean.strFacetId;
            strDeviceManufacturer = DeviceInfoBean.strDeviceManufacturer;

            //生成筹款号(交易号)
            strTradeNo = SystemUtil.getTradeNo();

            strSdkVersion = DeviceInfoBean.strSDKVersion;//SDK版本号
            strTAVersion = DeviceInfoBean.strTASysVersion;//TA系统版本号
            strTaType = DeviceInfoBean.strTAType;

            //发送判断情况类型
            JSONObject jsonObject = getJsonHeader();

            JSONObject jsonReqExtra = new JSONObject();
            // reqExtra repeats the TA type and version values that are also placed in the header.
            jsonReqExtra.put("strJudgeStatusType", "1");
            jsonReqExtra.put("strInstanceId", ins);

            jsonReqExtra.put("taType", DeviceInfoBean.strTAType);
            jsonReqExtra.put("sdkVersion", DeviceInfoBean.strSDKVersion);//SDK版本号
            jsonReqExtra.put("taSysVersion", DeviceInfoBean.strTASysVersion);//TA系统版本号

            String strTaVersion = InitialConfigBean.strTaVersion;
            // strTaVersion is sent only when it is non-null and non-empty. The non-short-circuit &
            // is still harmless because "".equals(null) just returns false.
            if (!(strTaVersion ==null) & !("".equals(strTaVersion))){
                jsonReqExtra.put("strTaVersion", InitialConfigBean.strTaVersion);
            }

            jsonObject.put("reqExtra", jsonReqExtra);

            // Runs postJsonRequest on a worker thread and waits for it. Any failure there,
            // including its own CAException codes, arrives as ExecutionException and is reported
            // as REE_NETWORK_ERROR.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            FutureTask<String> future = new FutureTask<String>(
                    new Callable<String>() {//使用Callable接口作为构造参数

                        public String call() throws Exception {
                            String response = postJsonRequest(jsonObject);

                            return response;
                        }
                    });

            executor.submit(future);
            //这里开始执行，立即返回
            executor.shutdown();

            String strResult = null;

            try {
                strResult = future.get();
            } catch (ExecutionException | InterruptedException e) {

                throw new CAException(CAException.REE_NETWORK_ERROR);
            }


            // If the reply has no respExtra or no strTAFile, a JSONException is thrown and the
            // caller gets REE_LOADTA_SERVER_NULL_ERROR.
            JSONObject jsonObj = new JSONObject(strResult);


            String encodeResponseTA = jsonObj.getJSONObject("respExtra").getString("strTAFile");

            // The file is decoded with BouncyCastle's Base64, not the URL-base64 helper in
            // StringUtil that the envelopes use.
            byte[] fileBytes = Base64.decode(encodeResponseTA.getBytes("UTF-8"));

            try {
                // MODE_PRIVATE replaces any file already stored under rootFile.
                fileOutputStream = context.openFileOutput(rootFile, Context.MODE_PRIVATE);
                fileOutputStream.write(fileBytes);
                fileOutputStream.flush();

            } catch (IOException ioException) {
                throw ioException;
            }
            LogUtil.v("-----下载成功------");

        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.TA_FILE_WRITE_ERROR);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_LOADTA_SERVER_NULL_ERROR);
        } catch (CAException caException) {
            LogUtil.e("---------下载失败---------");
            caException.printStackTrace();
            throw caException;
        }finally {
            try {
                if (fileOutputStream!=null){
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new CAException(CAException.REE_NETWORK_ERROR);
            }
        }

    }


    /*从服务器中拿到数据*/
    public String postLoadCertRequest(JSONObject jsonObjInfo) throws CAException {
        // Unlike postJsonRequest, this posts plain URL-base64 JSON with no MAC. The reply is only
        // URL-base64 decoded and is not verified.
        String strRes = null;
        String js_str_en_UrlBase64 = null;

        StringUtil.getCertificateSHA256Fingerprint(CAManager.getCtxContext());

        OkHttpClient client = new OkHttpClient();

        try {
            if (jsonObjInfo == null) {
                jsonObjInfo = getJsonHeader();
            }

            js_str_en_UrlBase64 = StringUtil.encodeUrlBase64(String.valueOf(jsonObjInfo));
            LogUtil.e("jsonObject" + String.valueOf(jsonObjInfo));
            LogUtil.e("js_requestUrlBase64" + js_str_en_UrlBase64);


        } catch (Exception e) {
            e.printStackTrace();
        }


        //设置RequestBody
        RequestBody body = RequestBody.create(clsMediaType, js_str_en_UrlBase64);
        LogUtil.v("服务器请求为: " + body.toString());
        // The target URL comes from static config, so it must be set before this call.
        Request request = new Request.Builder().url(InitialConfigBean.strReqLoadCertSign).post(body).build();
        Response response = null;

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }

        if (!response.isSuccessful()) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }

        try {
            strRes = response.body().string();
            LogUtil.e("js_response" + strRes);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.STRING_PROC_ERROR);
        }
        LogUtil.v("服务器响应为: " + strRes);
        String decodeBase64 = null;
        try {
            // A reply that is not valid URL-base64 becomes STRING_PROC_DECODE.
            decodeBase64 = StringUtil.decodeUrlBase64(strRes);
            LogUtil.v("服务器响应解密为: " + decodeBase64);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CAException(CAException.STRING_PROC_DECODE);
        }
        return decodeBase64;
    }


    /*验证Json的请求*/

    public String postSignVerifyRequest(JSONObject jsonObjInfo) throws CAException {

        //获取证书的hash值
        StringUtil.getCertificateSHA256Fingerprint(CAManager.getCtxContext());

        // Same exchange as postLoadCertRequest: URL-base64 JSON out, URL-base64 decode in, no MAC
        // on either side.
        OkHttpClient client = new OkHttpClient();

        new JSONObject();


        String strSubmitSignToServer = null;
        try {
            if (jsonObjInfo == null) {
                jsonObjInfo = getJsonHeader();//如果参数位空
            }
            strSubmitSignToServer = StringUtil.encodeUrlBase64(String.valueOf(jsonObjInfo));

        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置RequestBody
        RequestBody body = RequestBody.create(clsMediaType, strSubmitSignToServer);

        // Posts to the same configured URL as postLoadCertRequest.
        Request request = new Request.Builder().url(InitialConfigBean.strReqLoadCertSign).post(body).build();
        Response response = null;

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();

            throw new CAException(CAException.REE_NETWORK_ERROR);
        }

        if (!response.isSuccessful()) {
            throw new CAException(CAException.REE_NETWORK_ERROR);
        }

        String strRes = null;
        try {
            strRes = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            throw new CAException(CAException.STRING_PROC_ERROR);
        }
        LogUtil.v("服务器响应为: " + strRes);


        String decodeBase64 = null;
        try {
            // Decoding failures become STRING_PROC_DECODE; the decoded text is returned as is,
            // without a MAC check.
            decodeBase64 = StringUtil.decodeUrlBase64(strRes);

            LogUtil.v("服务器响应解密为: " + decodeBase64);
        } catch (Exception e) {
            e.printStackTrace();

            throw new CAException(CAException.STRING_PROC_DECODE);
        }

        return decodeBase64;
    }



}
