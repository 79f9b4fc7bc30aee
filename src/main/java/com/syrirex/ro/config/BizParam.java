/*
 * Shared keys and numeric codes for the business screens: Intent extra names, server field names,
 * user types, template return codes, photo size ratios, background service commands, saved-list
 * keys and capture modes. Everything here is a compile-time constant with no behavior, so the
 * values are copied into the code that uses them. Changing one therefore takes effect in other
 * classes only after they are recompiled.
 */
package com.syrirex.ro.config;

public class BizParam {

    /**
     * 页面参数
     */
    public static final String TITLE = "title";
    /**
     * Extra names for passing values between pages, for example in the Bundle given to
     * BaseActivity.startActivity; the sender and the receiver must use the same constant.
     */
    public static final String INTENT_BOOLEAN = "boolean";
    public static final String INTENT_ID = "id";
    public static final String INTENT_INFO = "info";
    public static final String INTENT_PATH = "path";
    public static final String INTENT_SAMPLING_ID = "samplingId";
    public static final String INTENT_SAMPLING_ITEM = "samplingItem";
    public static final String INTENT_MEDICAL_ID = "medicalId";
    public static final String INTENT_URL = "url";
    public static final String INTENT_PLAN_ID = "planId";

    public static final String TYPE = "type";
    public static final String IS_FROM_TASK = "isFromTask";
    public static final String CREATE_MODEL_MENU = "createModelMenu";
    public static final String IS_CREATE_MODEL = "isCreateModel";
    public static final String MENU_ID = "menuId";


    //提交服务端字段，主要用于业务模块
    public static final String PARAM1 = "parma1";
    public static final String PARAM2 = "parma2";


    /**
     * 提交文件userType
     */
    public static final int USER_TYPE_CENTRE = 1;
    /**
     * Together with USER_TYPE_CENTRE, these give the userType values 1, 2 and 3 sent with file
     * submissions.
     */
    public static final int USER_TYPE_HOSPITAL = 2;
    public static final int USER_TYPE_DEPARTMENT = 3;

    /**
     * 不同模版来源的返回码
     */
    public static class MODEL_CODE {
        /**
         * Plain codes 1 to 5 with no further meaning inside this class; compare results against
         * these names rather than against literals.
         */
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
    }

    /**
     * 照片占屏宽比例
     */
    public static final double PHOTO_BY_SCREEN_WIDTH = 0.5;

    /**
     * Fractions of the screen width used for photo size: on a 720-pixel-wide screen, 0.5 gives 360
     * pixels and 0.3 gives 216.
     */
    public static final double PHOTO_BY_SCREEN_SMALL = 0.3;


    /**
     * 后台服务命令字
     */
    public static final String CMD_NFCKEY = "nfcKey";
    /**
     * Command words from the background service, matched as exact strings.
     */
    public static final String CMD_HAERTBEAT = "heartbeat";
    public static final String CMD_UPGRADE = "upgrade";


    /**
     * 默认查询码
     */
    public static final int SEARCH_CODE_PERSON = 0x56;


    /**
     * 后台传递的特殊参数
     */
    public static final String RUN_MODE = "runMode";
    /**
     * Names of the extra parameters passed from the background. DEVICE_CODE is also the preference
     * key that ConfigParam.getDeviceCode reads.
     */
    public static final String DEVICE_CODE = "deviceCode";
    public static final String REGISTER_TYPE = "registerType";
    public static final String HOST_URL = "hostUrl";

    /**
     * 线程等待标识：硬件认证
     */
    public static final float THREAD_UNHACK = 0.6f;
    /**
     * 线程等待标识：调用识别
     */
    public static final float THREAD_RECOG_PID = 0.33f;

    /*******************************保存参数*********************************/

    public static final String SP_SYS_LIST = "sysList";
    /**
     * Keys under which lists are saved.
     */
    public static final String SP_DEPART_LIST = "departList";
    public static final String SP_ZONES = "zones";
    public static final String SP_BUSYTYPE = "busytype";

    /*******************************数据列表参数*********************************/
    public static final String LIST_PERSON_STATUS = "personStatus";
    public static final String LIST_PLAN_STATUS = "planStatus";
    public static final String LIST_PLAN_SAMPLINGTYPE = "samplingTypeAPI";
    public static final String LIST_PLAN_SAMPLINGSTATUS = "samplingStatus";
    /**
     * SAMPLING_STATUS holds the same text as LIST_PLAN_SAMPLINGSTATUS, so both names address the
     * same list.
     */
    public static final String SAMPLING_STATUS = "samplingStatus";
    public static final String SAMPLING_BATCH_STATUS = "samplingBatchStatus";
    public static final String RECOG_BUSI = "recogBusi";
    /**
     * LIST_RECOG_BUSI and RECOG_BUSI are also equal strings.
     */
    public static final String LIST_RECOG_BUSI = "recogBusi";
    public static final String LIST_RECOGNIZE_MODE = "recogMode";
    public static final String LIST_RECOGNIZE_RESULT = "recogResult";
    public static final String LIST_AUDIT_RESULT = "auditResult";
    public static final String LIST_AUDIT_STATUS = "auditStatus";
    public static final String LIST_SPECIAL_PHOTO_REASON = "specialPhotoReason";
    public static final String LIST_SPECIAL_APPEAL_REASON = "specialApplyReason";
    public static final String LIST_APPEAL_REASON = "appealReason";
    public static final String LIST_APPEAL_RESULT = "appealResult";
    public static final String LIST_APPEAL_STATUS = "appealStatus";
    public static final String LIST_INSURED_AREA = "personFrom";
    public static final String LIST_LEAVE_BED_REASON = "outRegisterReason";

    /**
     * 模式
     * 0 采集
     */
    public static final int MODE_CAPTURE = 0;
    /**
     * Modes 0 to 2 here are a separate set from RecognizeFields.MODE, which runs from 1 to 4. An
     * int alone does not say which set it belongs to.
     */
    public static final int MODE_PID_COMPARE = 1;
    public static final int MODE_PID = 2;

}
