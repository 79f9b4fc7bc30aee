/*
 * Defines a checked exception that carries an integer reason code, a table of code constants, and
 * a converter that turns a smart-card status word plus a numeric prefix into one such code.
 * Callers either pass a code to the constructor or set it later, then read it back through
 * getReason. getErrCode builds its result by joining the prefix's decimal digits with a four-digit
 * suffix chosen by one of three switches, then parsing that text as an int.
 */
package com.yf.mkeysca.constant;

import com.yf.mkeysca.systemUtil.LogUtil;

/**
 * Carries no message or cause of its own; the reason code is its only payload.
 */
public class CAException extends Exception {

    private static final long serialVersionUID = 3030760264612270573L;
    /**
     * Stays 0 when the no-argument constructor is used and setReason is never called.
     */
    private int errorCode;

    public CAException() {
        super();
    }

    public CAException(int reason) {
        super();
        errorCode = reason;
    }

    /**
     * Logs the code through LogUtil.v on every call, so reading it twice logs it twice.
     */
    public int getReason() {
        LogUtil.v("errorCode:" + errorCode);
        return errorCode;
    }

    public void setReason(int reason) {
        errorCode = reason;
    }

    /**
     * REE error
     */
    public static int REE_OPEN_SE_SESSION_CMD_ERROR = 3011;
    public static int REE_OPEN_TA_SESSION_ERROR = 3012;
    public static int REE_INITIAL_TA_CONTEXT_ERROR = 3013;
    public static int REE_SE_APDU_FORMAT_ERROR = 3014;
    public static int REE_SAVE_CERT_NULL_ERROR = 3015;
    public static int REE_P10_DATASIGN_NULL_ERROR = 3016;
    public static int REE_SIGN_DATA_NULL_ERROR = 3017;
    public static int REE_LOADTA_SERVER_NULL_ERROR = 3018;
    public static int REE_PIN_INITIAL_VERIFY_ERROR = 3019;
    public static int REE_POST_DN_ERROR = 3020;
    public static int REE_LOADTA_PUBKEY_ERROR = 3021;
    public static int REE_P10_GEN_ERROR = 3022;
    public static int REE_SO_LOAD_ERROR = 3005;
    public static int REE_LOADTA_PUBKEY_ERROR66 = 3007;
    /**
     * 获取instanceID个数不为1
     */
    public static int REE_GET_INSTANCEID_NUM_ERROR = 3008;
    
    /**
     * 网络错误
     */
    public static int REE_NETWORK_ERROR = 3010;
    
    
    /**
     * 初始化配置错误
     */
    public static int INITIAL_CONFIGURATION_ERROR = 3023;
    
    /**
     * 参数异常
     */
    public static int PARAM_ERROR = 7100;
    
    /**
     * 服务器返回值为空
     */
    public static int SERVER_RESP_NULL = 7900;
    /**
     * 服务器返回APDU异常
     *
     */
    public static int TSMSERVER_RESP_NULL_28 = 790128;
    /**
     * These codes are 7901 followed by a two-digit suffix; the APDUNULL variants below add a
     * further trailing 1, so suffix 28 gives 790128 and 7901281.
     */
    public static int TSMSERVER_RESP_NULL_31 = 790131;
    public static int TSMSERVER_RESP_NULL_32 = 790132;
    public static int TSMSERVER_RESP_NULL_34 = 790134;
    public static int TSMSERVER_RESP_APDUNULL_28 = 7901281;
    public static int TSMSERVER_RESP_APDUNULL_31 = 7901311;
    public static int TSMSERVER_RESP_APDUNULL_32 = 7901321;
    public static int TSMSERVER_RESP_APDUNULL_34 = 7901341;
    /**
     * SE 异常
     */
    public static int SE_GETID_ERROR = 6901;
    /**
     * Follows the same pattern as above: 6902, then 28, then a trailing 1.
     */
    public static int APDU_PUTKEY_ERROR_28 = 6902281;
    
    /**
     * STRING_PROC。
     */
    public static int STRING_PROC_ERROR = 7600;
    public static int STRING_PROC_DECODE = 7100;
    public static int STRING_PROC_ENCODE = 7101;
    public static int PARAM_ERROR_AID = 710010;
    public static int PARAM_ERROR_INITIAL = 710011;
    public static int PARAM_ERROR_DN = 710013;
    public static int PARAM_ERROR_P10 = 710014;
    public static int TA_SIGN_CHECK_ERROR = 710211;
    public static int TA_FILE_WRITE_ERROR = 700015;
    public static int SERVER_ERROR_8800 = 8800;
    public static int SERVER_MACVIRIFY_ERROR = 7111;
    /**
     * 热点钱包异常
     */
    public static int SE_SYS_ERROR_8482 =8482;


    /**
     * Ssd返回异常码
     */
    public static int REE_SSD_OTHER_ERROR = -99;

    /**
     * 根据SW返回错误码转换成 CA错误码
     */
    public static int getErrCode(String sw,int errorPrefix){
        // Every path that reaches parseInt first assigns this in a switch case or default, so an
        // empty string is never parsed.
        String errorReason="";
        // The prefix is joined as text, not added. Prefix 3011 with suffix 6982 gives "30116982",
        // which equals 3011 * 10000 + 6982. A negative prefix such as -99 gives "-996888", which
        // parses to -996888.
        String prefix = "" + errorPrefix;
        if (sw != null && !"".equals(sw)) {
              // Status words starting with 6A keep their last two characters behind a leading "60"
              // ("6A84" becomes "6084"). The case labels are upper-case and the status word is
              // upper-cased before matching.
              if(sw.startsWith("6A")||sw.startsWith("6a")) {

                  switch (sw.toUpperCase()) {
                      case "6A80":
                          errorReason = prefix + "6080";
                          break;
                      case "6A81":
                          errorReason = prefix + "6081";
                          break;
                      case "6A82":
                          errorReason = prefix + "6082";
                          break;
                      case "6A83":
                          errorReason = prefix + "6083";
                          break;
                      case "6A84":
                          errorReason = prefix + "6084";
                          break;
                      case "6A88":
                          errorReason = prefix + "6088";
                          break;
                      case "6A55":
                          errorReason = prefix + "6055";
                          break;
                      case "6A56":
                          errorReason = prefix + "6056";
                          break;
                      case "6A57":
                          errorReason = prefix + "6057";
                          break;
                      case "6A58":
                          errorReason = prefix + "6058";
                          break;
                      case "6A59":
                          errorReason = prefix + "6059";
                          break;
                      // The letter B cannot be parsed as a decimal digit, so this status word gets
                      // the numeric suffix 6051 instead.
                      case "6A5B":
                          errorReason = prefix + "6051";
                          break;
                      case "6A61":
                          errorReason = prefix + "6061";
                          break;
                      // Each of the three switches falls back to the same 6888 suffix for any
                      // status word it does not list.
                      default:
                          errorReason = prefix + "6888";
                          break;
                  }
              }else if(sw.startsWith("69")) {
                  // The labels in this switch are all digits, so matching the status word as given
                  // is enough.
                  switch (sw) {
                      case "6981":
                          errorReason = prefix + "6981";
                          break;
                      case "6982":
                          errorReason = prefix + "6982";
                          break;
                      case "6983":
                          errorReason = prefix + "6983";
                          break;
                      case "6984":
                          errorReason = prefix + "6984";
                          break;
                      case "6985":
                          errorReason = prefix + "6985";
                          break;
                      case "6986":
                          errorReason = prefix + "6986";
                          break;
                      case "6987":
                          errorReason = prefix + "6986";
                          break;
                      case "6988":
                          errorReason = prefix + "6988";
                          break;
                      case "6999":
                          errorReason = prefix + "6999";
                          break;
                      default:
                          errorReason = prefix + "6888";
                          break;
                  }
              }else{
                  // Reached by any status word not starting with 6A, 6a or 69, including words
                  // that do not start with 6 at all; those fall to the 6888 default.
                  switch (sw) {
                        case "6882":
                            errorReason = prefix + "6882";
                            break;
                        case "6883":
                            errorReason = prefix + "6883";
                            break;
                        case "6884":
                            errorReason = prefix + "6884";
                            break;
                        // These four cases map the second character to a digit in order: B to 2, D
                        // to 3, E to 4 and F to 5. For example, 6D00 with prefix 3011 gives
                        // 30116300.
                        case "6B00":
                            errorReason = prefix + "6200";
                            break;
                        case "6D00":
                            errorReason = prefix + "6300";
                            break;
                        case "6E00":
                            errorReason = prefix + "6400";
                            break;
                        case "6F00":
                            errorReason = prefix + "6500";
                            break;
                        default:
                            errorReason = prefix + "6888";
                            break;
                  }
              }
        }else{
             // A null or empty status word returns -1, and the prefix is ignored.
             return -1;
        }
        // The joined text can exceed the int range: prefix 790128 with suffix 6080 gives
        // 7901286080, which is above Integer.MAX_VALUE, so parseInt throws NumberFormatException,
        // an unchecked exception not declared here.
        return Integer.parseInt(errorReason);
    }
}
