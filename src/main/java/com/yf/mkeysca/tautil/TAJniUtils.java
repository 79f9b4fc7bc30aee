/*
 * Wraps the TaDriver native library. Each instance method sends one numbered command through an
 * overload of TADriver_SendCommand, turns a non-zero return code into a CAException, and returns
 * the TAResponse fetched by TADriver_GetTAResponse. Setup goes through initTaContext or initTA,
 * and teardown through closeTA or finalTaContext, which call the native context and session
 * functions. The class has no fields, so all state between calls lives on the native side.
 */
package com.yf.mkeysca.tautil;

import android.os.Build;
import android.util.Log;

import com.yf.mkeysca.MkeysService;
import com.yf.mkeysca.bean.InitialConfigBean;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.systemUtil.LogUtil;

/************************************************************************************************************************************
 * JNI辅助类
 * 说明：JNI库文件加载，北向接口调用
 * *********************************************************************************************************************************/
public class TAJniUtils {
    static {
        // A load failure is only printed. The CAException is built, thrown and caught at once, so
        // class initialization still succeeds, and a later native call then throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("TaDriver");
        } catch (Error e) {
        	e.printStackTrace();
           	try {
				throw new CAException(CAException.REE_SO_LOAD_ERROR);
			} catch (CAException exception) {
				exception.printStackTrace();
			}
        }
    }
    
    //TUI密码修改
    public static final int CMD_TUI_PIN_MDFY		    = 1;
    
    //CMD
    public static final int CMD_SET_SEAID 			    = 10;
    /**
     * These are command ids passed as dwCmdId to TADriver_SendCommand. The native side interprets
     * them, so each value must match what it expects.
     */
    public static final int CMD_OPEN_SE_SESSION      	= 11;
    public static final int CMD_CLOSE_SE_SESSION     	= 12;
    public static final int CMD_SE_SEND_APDU 			= 13;
    public static final int CMD_IF_CAP_AVAILABLE 	    = 15;
    public static final int CMD_GEN_KEY 	            = 20;
    public static final int CMD_CERT_SAVE 	            = 21;
    public static final int CMD_CERT_READ 	            = 22;
    public static final int CMD_P10_SIGN 	            = 24;
    public static final int CMD_TRANS_SIGN 	            = 25;
    public static final int CMD_ENCRYP_CERT_WRITE       = 27;
    public static final int CMD_ENCRYP_CERT_READ        = 28;
    public static final int CMD_ENCRYP_PRIKEY_WRITE     = 29;
    public static final int CMD_GET_TAVERSION_TUI       = 32;
    public static final int CMD_GET_CAPVERSION 		    = 33;
    public static final int CMD_GET_TAVERSION 			= 34;
    public static final int CMD_GETRANDOM 		        = 35;
    public static final int CMD_GET_CAPSTATUS           = 36;
    public static final int CMD_GET_CARDNUM 			= 37;
    public static final int CMD_RESET_PIN 			    = 40;
    public static final int CMD_RESET_CERT 		        = 41;
    public static final int CMD_GET_PINTRY 		        = 42;
    public static final int CMD_VERIFY_PIN			    = 44;
    public static final int CMD_SIGN_NOPIN 	            = 46;

    public synchronized void HandleResponse() throws CAException {
        
    }

    /**
     * Both throwException overloads always throw, so in the callers the statements after such a
     * call run only on the success path.
     */
    private void throwException() throws CAException {
        throw new CAException();
    }

    private void throwException(int ctmErrCode) throws CAException {
        throw new CAException(ctmErrCode);
    }

    /**
     * Converts hex text at two characters per byte. Null, empty or odd-length input returns null,
     * which callers map to REE_SE_APDU_FORMAT_ERROR. A pair that does not parse becomes 0x00
     * instead of failing: "0AFF" gives {0x0A, (byte)0xFF}, while "0AZZ" gives {0x0A, 0x00}.
     */
    public static byte[] hexStringToByteArray(String s) {
        byte[] b = null;

        if ((s == null) || (s.length() == 0) || (s.length() % 2 != 0)) {
            return null;
        }
        b = new byte[s.length() / 2];
        for(int i = 0; i < b.length; i++) {
            String substring = s.substring(i * 2, (i + 1) * 2);
            try {
                // parseInt returns 0 to 255 for two hex digits, and the cast keeps the low 8 bits,
                // so "FF" (255) is stored as -1.
                b[i] = (byte)Integer.parseInt(substring, 16);
            } catch(Exception e) {
                b[i] = 0x00;
            }
        }
        return b;
    }

    //打开安全通道
    public TAResponse openSeSession() throws CAException {
    	TAResponse TARespone = null;
    	int T;

        Log.i("TADriver", "openSeSession");
        // A non-zero native return throws REE_OPEN_SE_SESSION_CMD_ERROR before any response is
        // read. On 0, this command's response is fetched and returned.
        T = TADriver_SendCommand(CMD_OPEN_SE_SESSION);
        if(T != 0) {
            throwException(CAException.REE_OPEN_SE_SESSION_CMD_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }

    //关闭安全通道
    public void closeSeSession() {
    	Log.i("TADriver", "closeSeSession");
    	// The native return code is ignored, so closing never raises a CAException.
    	TADriver_SendCommand(CMD_CLOSE_SE_SESSION);
    }

    //发送APDU命令
    public TAResponse sendApdu(String apdu) throws CAException {
        // The hex text is converted first. A bad conversion and a failed native call both raise
        // REE_SE_APDU_FORMAT_ERROR, so the code alone does not tell the two apart.
        Log.i("TADriver", "Send APDU String");
    	TAResponse TARespone = null;
        byte[] apduBytes = null;
        int T;

        apduBytes = hexStringToByteArray(apdu);
        if(apduBytes == null) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        T = TADriver_SendCommand(CMD_SE_SEND_APDU, apduBytes);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }

    //发送APDU命令
    public TAResponse sendApdu(byte[] apdu) throws CAException {
        // Unlike the String overload, the bytes go to the native call with no check, null
        // included.
        Log.i("TADriver", "Send APDU bytes");
        TAResponse TARespone = null;
        int T;

        T = TADriver_SendCommand(CMD_SE_SEND_APDU, apdu);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }

    /**
     * Same flow as sendApdu(String), but under CMD_SET_SEAID, with the hex AID converted to bytes
     * first.
     */
    public TAResponse setSeAid(String setSEAidTxt) throws CAException{
        Log.i("TADriver", "Set SE AID");
        TAResponse TARespone = null;
        byte[] SeAidBytes = null;
        int T;

        SeAidBytes = hexStringToByteArray(setSEAidTxt);
        if(SeAidBytes == null) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        T = TADriver_SendCommand(CMD_SET_SEAID, SeAidBytes);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    
    //修改USER密码
    public TAResponse mdfyPin() throws CAException {
        Log.i("TADriver", "Modify user pin");
        TAResponse TARespone = null;
        int T;

        // Here the response is read before the return code is checked, so on failure it is fetched
        // and then dropped when the exception is thrown. Most later commands use this order. The
        // cert, SE-session and encrypted-data write/read methods check first.
        T = TADriver_SendCommand(CMD_TUI_PIN_MDFY);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }
    
    //REE使用，查询USER PIN密码剩余重试次数
    public TAResponse getPinTry() throws CAException {
        LogUtil.i("TADriver:show getPinTry");
        TAResponse TARespone = null;
        int T;

        // Takes no parameters. The result is only in the returned TAResponse, which this method
        // does not inspect.
        T = TADriver_SendCommand(CMD_GET_PINTRY);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }

    //生成密钥
    public TAResponse keyGen(String keyLen) throws CAException {
        Log.i("TADriver", "Generating RSA pair");
        TAResponse TARespone = null;
        int T;

        // keyLen goes to the native side as a string, with no format check here.
        T = TADriver_SendCommand(CMD_GEN_KEY, keyLen);
        Log.i("TADriver", "发送生成公钥的命令之后ret" + T);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }

    //数据签名
    public TAResponse dataSign(String infoData) throws CAException {
        Log.i("TADriver", "Sign Info Data");
        TAResponse TARespone = null;
        int T;

        // The data string is passed unchanged. The two-argument overload below also sends descHex,
        // through the two-string native call.
        T = TADriver_SendCommand(CMD_P10_SIGN, infoData);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }

    //数据签名
    public TAResponse dataSign(String infoData, String descHex) throws CAException {
        Log.i("TADriver", "Sign Info Data");
        TAResponse TARespone = null;
        int T;

        T = TADriver_SendCommand(CMD_P10_SIGN, infoData, descHex);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }
    
    //交易签名
    public TAResponse transSign(String dataHex, String descHex) throws CAException {
        Log.i("TADriver", "Sign Trans Data");
        TAResponse TARespone = null;
        int T;

        // dataHex and descHex go in that order through the two-string SendCommand overload.
        T = TADriver_SendCommand(CMD_TRANS_SIGN, dataHex, descHex);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }

    public TAResponse transSign(String certNamepassword, String descHex, String amount) throws CAException {
        Log.i("TADriver", "Sign Trans Data");
        TAResponse TARespone = null;
        int T;

        // certNamepassword, descHex and amount go in that order through the three-string
        // SendCommand overload.
        T = TADriver_SendCommand(CMD_TRANS_SIGN, certNamepassword, descHex, amount);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }
    
    //保存证书
    public TAResponse saveCert(byte[] certFileData, byte[] certSymmetricKey, String description) throws CAException {
        Log.i("TADriver", "Saving cert");
        TAResponse TARespone = null;
        int T;

        // File bytes, key bytes and the description are sent together through the byte[], byte[],
        // String overload.
        T = TADriver_SendCommand(CMD_CERT_SAVE, certFileData, certSymmetricKey, description);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    
    //保存证书
    public TAResponse saveCertSM(byte[] certFileData, String description) throws CAException {
        Log.i("TADriver", "Saving cert");
        TAResponse TARespone = null;
        int T;
        // Below Android 10 (VERSION_CODES.Q, API 29) only the certificate bytes are sent. From Q
        // on, the description is sent too, through the byte[], String overload.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q){
            T = TADriver_SendCommand(CMD_CERT_SAVE, certFileData);
        }else{
            T = TADriver_SendCommand(CMD_CERT_SAVE, certFileData, description);
        }
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    //保存证书
    public TAResponse saveCertOne(byte[] certFileData) throws CAException {
        Log.i("TADriver", "Saving cert");
        TAResponse TARespone = null;
        int T;
        // A null certificate fails early with REE_SAVE_CERT_NULL_ERROR and never reaches the
        // native call.
        if (certFileData == null) {
            throwException(CAException.REE_SAVE_CERT_NULL_ERROR);
    	}
    	
        T = TADriver_SendCommand(CMD_CERT_SAVE, certFileData);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    //读取证书
    public TAResponse readCert() throws CAException {
        Log.i("TADriver", "Reading cert");
        TAResponse TARespone = null;
        int T;
        
        // The return code is checked before the response is read, so a failed read fetches no
        // response.
        T = TADriver_SendCommand(CMD_CERT_READ);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }

    //获取Applet版本号
    public TAResponse getCapVersion() throws CAException {
        Log.i("TADriver", "Get Applet Version");
        TAResponse TARespone = null;
        int T;

        // Sends the fixed string "k" as its only parameter. getTAVersion does the same under
        // CMD_GET_TAVERSION.
        T = TADriver_SendCommand(CMD_GET_CAPVERSION, "k");
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }


        return TARespone;
    }
    
  //获取TA版本号
    public TAResponse getTAVersion() throws CAException {
        Log.i("TADriver", "Get TA Version");
        TAResponse TARespone = null;
        int T;

        T = TADriver_SendCommand(CMD_GET_TAVERSION, "k");
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }
    //REE使用，通过TUI显示TA版本
    public TAResponse showTaVersionTui() throws CAException {
    	Log.i("TADriver", "showTaVersionTui");
    	TAResponse TARespone = null;
    	int T;
    	
    	// A failure here raises REE_OPEN_SE_SESSION_CMD_ERROR, not the format error that most
    	// other commands use.
    	T = TADriver_SendCommand(CMD_GET_TAVERSION_TUI);
    	if(T != 0) {
    		throwException(CAException.REE_OPEN_SE_SESSION_CMD_ERROR);
    	}
    	
    	TARespone = TADriver_GetTAResponse();
    	return TARespone;
    }
  //查询card的ID
    public TAResponse getCardId() throws CAException {
    	LogUtil.i("TADriver:show getCardId");
    	TAResponse TARespone = null;
        int T;

    	// Takes no parameters. Whatever the native side reports comes back only inside the
    	// TAResponse.
    	T = TADriver_SendCommand(CMD_GET_CARDNUM);
        TARespone = TADriver_GetTAResponse();
    	if(T != 0) {
    		throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
         }
    	return TARespone;	
    	
    }
  //查询perso文件是否存在
    public TAResponse getPersoExist() throws CAException {
    	Log.i("TADriver", "show getPersoExist");
    	TAResponse TARespone = null;
        int T;

    	// Passes the fixed hex string "00B1050600" under CMD_GET_CAPSTATUS. getMkeysExist sends
    	// the same string under CMD_IF_CAP_AVAILABLE.
    	T = TADriver_SendCommand(CMD_GET_CAPSTATUS, "00B1050600");
        TARespone = TADriver_GetTAResponse();
    	if(T != 0) {
    		throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
         }
    	
    	return TARespone;
    }
    //查询mkeys文件是否存在
    public TAResponse getMkeysExist() throws CAException {
    	Log.i("TADriver", "show getPersoExist");
    	TAResponse TARespone = null;
        int T;

    	T = TADriver_SendCommand(CMD_IF_CAP_AVAILABLE, "00B1050600");
        TARespone = TADriver_GetTAResponse();
    	if(T != 0) {
    		throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
         }
    	
    	return TARespone;
    }
   //获取随机数
    public TAResponse getTARandom() throws CAException {
    	Log.i("TADriver", "show getTARandom");
    	TAResponse TARespone = null;
        int T;

    	// Sends no parameters. The response is returned as-is for the caller to read.
    	T = TADriver_SendCommand(CMD_GETRANDOM);
        TARespone = TADriver_GetTAResponse();
    	if(T != 0) {
    		throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
         }
    	
    	return TARespone;
    }
    
    //写入加密证书
    public TAResponse setEncrypCert(byte[] encrypCertByte) throws CAException {
        Log.i("TADriver", "Set SE AID");
        TAResponse TARespone = null;
        int T;
        
        // A null array is rejected with REE_SE_APDU_FORMAT_ERROR before any native call.
        if(encrypCertByte == null) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        T = TADriver_SendCommand(CMD_ENCRYP_CERT_WRITE, encrypCertByte);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    //读出加密证书
    public TAResponse readEncrypCert() throws CAException {
        Log.i("TADriver", "READ encryp cert");
        TAResponse TARespone = null;
        int T;

        // The return code is checked before reading, as in readCert.
        T = TADriver_SendCommand(CMD_ENCRYP_CERT_READ);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }


        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    
    //写入加密秘钥
    public TAResponse setEncrypPriKey(String encrypPriKeyDataHex, String encrypPriKeyPWD) throws CAException {
        Log.i("TADriver", "write prikey");
        TAResponse TARespone = null;
        byte[] prvKeyByte = null;
        int T;

        // The private key data arrives as hex and is converted to bytes. The password string is
        // sent alongside through the byte[], String overload.
        prvKeyByte = hexStringToByteArray(encrypPriKeyDataHex);
        if(prvKeyByte == null) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        T = TADriver_SendCommand(CMD_ENCRYP_PRIKEY_WRITE, prvKeyByte, encrypPriKeyPWD);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    
    //数据加解密
    public TAResponse deEncrypData(String encrypDataDataHex, String encrypDataType) throws CAException {
        Log.i("TADriver", "write prikey");
        TAResponse TARespone = null;
        byte[] encrypDataByte = null;
        int T;

        encrypDataByte = hexStringToByteArray(encrypDataDataHex);
        if(encrypDataByte == null) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        // Uses the same command id as setEncrypPriKey, CMD_ENCRYP_PRIKEY_WRITE, with
        // encrypDataType in the string slot.
        T = TADriver_SendCommand(CMD_ENCRYP_PRIKEY_WRITE, encrypDataByte, encrypDataType);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    
    //重置user密码
    public TAResponse resetPin() throws CAException {
        Log.i("TADriver", "Modify user pin");
        TAResponse TARespone = null;
        int T;

        // Sends no parameters, like mdfyPin and verifyPin. The response is read before the code is
        // checked.
        T = TADriver_SendCommand(CMD_RESET_PIN);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }

    //证书更新
    public TAResponse renewCert(byte[] certFileData) throws CAException {
        Log.i("TADriver", "Saving cert");
        TAResponse TARespone = null;
        int T;

        // Sends the new certificate bytes under CMD_RESET_CERT, with no null check here.
        T = TADriver_SendCommand(CMD_RESET_CERT, certFileData);
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        TARespone = TADriver_GetTAResponse();
        return TARespone;
    }
    
    //校验user密码
    public TAResponse verifyPin() throws CAException {
        Log.i("TADriver", "verify user pin");
        TAResponse TARespone = null;
        int T;

        // No PIN is passed from Java. The command carries no parameters.
        T = TADriver_SendCommand(CMD_VERIFY_PIN);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }
    
    //免PIN交易签名
    public TAResponse transSignNoPin(String dataHex) throws CAException {
        Log.i("TADriver", "Sign Trans Data");
        TAResponse TARespone = null;
        int T;

        // Only the data hex is sent, under CMD_SIGN_NOPIN, while the two-argument transSign also
        // sends descHex.
        T = TADriver_SendCommand(CMD_SIGN_NOPIN, dataHex);
        TARespone = TADriver_GetTAResponse();
        if(T != 0) {
            throwException(CAException.REE_SE_APDU_FORMAT_ERROR);
        }

        return TARespone;
    }
    
    /**
     * Only creates the native context. initTA does the same and then opens the session.
     */
    public void initTaContext() throws CAException {
        Log.i("TADriver", "initTaContext");
        int T;
        // A non-zero return from context creation raises REE_INITIAL_TA_CONTEXT_ERROR.
        T = TADriver_InitializeContext();
        if(T != 0) {
            throwException(CAException.REE_INITIAL_TA_CONTEXT_ERROR);
        }
    }
    public void initTA() throws CAException {
    	try {
    		Log.i("TADriver", "initTaContext");
    		int T;
    		T = TADriver_InitializeContext();
    		if (T != 0) {
    			throwException(CAException.REE_INITIAL_TA_CONTEXT_ERROR);
    		}
    		String strPackageName = InitialConfigBean.strPackageName;
    		// The TA file name is read from MkeysService.clsSPGetTAFileName under the key
    		// "strTAFileName", with an empty string as the default.
    		String strTAFileName = MkeysService.clsSPGetTAFileName.getString("strTAFileName", "");
    		// The session name is the first 36 characters of the file name. A shorter name,
    		// including the empty default, makes substring throw, and the catch below turns that
    		// into REE_OPEN_TA_SESSION_ERROR.
    		String strSymLinkFile = strTAFileName.substring(0, 36);
    		String strTAFullFileName = "/data/data/" + strPackageName + "/files/" + strTAFileName;
    		Log.i("TADriver", "initTA");
    		// OpenSession receives the full path and the 36-character name. A non-zero return
    		// raises REE_OPEN_TA_SESSION_ERROR.
    		T = TADriver_OpenSession(strTAFullFileName, strSymLinkFile);
    		if (T != 0) {
    			throwException(CAException.REE_OPEN_TA_SESSION_ERROR);
    		}
    	} catch (Exception exception) {
    		throwException(CAException.REE_OPEN_TA_SESSION_ERROR);
    	}
	}
    /**
     * Releases the native context without closing a session. Its return code is ignored.
     */
    public void finalTaContext() {
    	Log.i("TADriver", "finalTaContext");
    	TADriver_FinalizeContext();
    }

	/**
	 * Closes the session before finalizing the context. Exceptions are only printed and not passed
	 * on.
	 */
	public void closeTA() {
        try {
            Log.i("TADriver", "closeTA");
            TADriver_CloseSession();
            Log.i("TADriver", "finalTaContext");
            TADriver_FinalizeContext();
        } catch (Exception exception) {
          exception.printStackTrace();
        }
    }
    
    /**
     * Native entry points into TaDriver. The wrappers treat an int return of 0 as success and any
     * other value as failure.
     */
    public static native int TADriver_InitializeContext();
    public static native int TADriver_FinalizeContext();
    
    public static native int TADriver_OpenSession(
        String pszTaPath,
        String pszTaName
    );
    
    public static native int TADriver_CloseSession();
    
    /**
     * The SendCommand overloads differ only in their parameters. Each wrapper picks the one whose
     * argument types fit its command.
     */
    public static native int TADriver_SendCommand(
        int dwCmdId,
        byte[] pParamBuffer
    );
    public static native int TADriver_SendCommand(
            int dwCmdId,
            byte[] pParamBuffer,
            String strPara
    );
    public static native int TADriver_SendCommand(
            int dwCmdId,
            byte[] pFileBuffer,
            byte[] pKeyBuffer,
            String strPara
    );

    public static native int TADriver_SendCommand(
            int dwCmdId,
            String strPara1,
            String strPara2,
            String strPara3
    );

    public static native int TADriver_SendCommand(
        int dwCmdId
    );
    
    public static native int TADriver_SendCommand(
        int dwCmdId,
        String strPara
    );
    
    public static native int TADriver_SendCommand(
        int dwCmdId,
        String strPara1,
        String strPara2
    );
    
    /**
     * Each wrapper calls this right after SendCommand to obtain that command's TAResponse.
     */
    public static native TAResponse TADriver_GetTAResponse();
}
