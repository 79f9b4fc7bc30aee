/*
 * Builds server addresses from a base url that is cached in a static field and persisted through
 * SPUtils, with fixed endpoint paths as constants. getBaseUrl loads the base url from storage on
 * first use. getLoadUrl appends an endpoint path to it. getBaseIP cuts the last path segment off
 * the base url, and getNettyUrl appends paths to that shorter root. The H5 and NFC urls follow the
 * same lazy-load, cache and persist pattern under their own storage keys. Each setter updates
 * memory before storage, so the getters return the new value at once.
 */
package com.syrirex.ro.utils.constant;

import android.text.TextUtils;

import com.syrirex.ro.utils.SPUtils;

public class UrlConstants {

    /**
     * Fixed server root; getBaseUrl and getLoadUrl do not read it.
     */
    public static String ZONEBASE_URL = "http://203.0.113.10:8322/medical-platform";

    /**
     * Empty means not loaded yet; getBaseUrl fills it from storage on demand.
     */
    public static String CACHEBASE_URL = "";

    /**
     * 获取URL
     */
    public static String getLoadUrl(String url){
        // Plain concatenation, so endpoint paths start with "/" and the base url must not end with
        // one, or the result gets a double slash.
        return getBaseUrl() + url;
    }

    /**
     * 获取接口baseUrl
     */
    public static String getBaseUrl() {
        // If storage also holds nothing, the field stays empty and storage is read again on every
        // call until setBaseUrl is used.
        if (TextUtils.isEmpty(CACHEBASE_URL)) {
            CACHEBASE_URL = SPUtils.getInstance().getString("baseurl");
        }
        return CACHEBASE_URL;
    }

    /**
     * 储存前置baseurl
     */
    public static void setBaseUrl(String baseurl) {
        // Set in memory first so later getters skip the storage read, then persist it for the next
        // launch.
        CACHEBASE_URL = baseurl;
        SPUtils.getInstance().put("baseurl", baseurl, true);
    }

    public static String getBaseIP() {
        String baseUrl = getBaseUrl();
        String baseIP = "";
        if (!TextUtils.isEmpty(baseUrl)) {
            baseIP = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        }
        return baseIP;
    }

    public static String getNettyUrl(String url) {
        // Used for paths that carry their own context root, such as the "/medical-device"
        // endpoints below, since getBaseIP has already dropped the platform segment.
        return getBaseIP() + url;
    }

    //区域信息
    public static final String ZONEINFO = "/getZoneInfo";

    public static final String ZONEINFO_UPDATETIME = "/getZoneUpdateTime";

    public static final String HEARTBEAT = "/api/public/heartbeat";

    //login
    public static final String LOGIN = "/api/public/login";

    public static final String MAIN_MUNE = "/api/public/getUserMessage";

    public static final String SYS_PARAM = "/api/public/getSysParam";

    public static final String CHANGE_PWD = "/api/public/changeUserPassword";

    public static final String GET_BUSINESS = "/api/public/dict/getBusiness";

    //传输照片
    public static final String COLLECT_PICTURE = "/api/person/collectPicture";

    /**
     * These "/api/person" paths join the base url that holds the context path, so they go through
     * getLoadUrl and not getNettyUrl.
     */
    public static final String CREATE_OR_RECOGNIZE = "/api/person/createModelAndRecognize";

    public static final String RECOGNIZE = "/api/person/recognize";

    public static final String PERSON_SAMPLING_RECOGNIZE = "/api/person/samplingRecognize";

    public static final String CREATE_MODEL_BY_TYPE = "/api/person/createModelByType";

    public static final String SPECIAL_CREATE_MODEL = "/api/person/specialPersonCreateModel";

    public static final String PERSON_RECOGNIZE = "/api/person/recong";

    public static final String QUERY_MODEL_INFO = "/api/person/queryPersonInfo";

    //疑似买璐踪记录
    public static final String PATIENT_INFO_RECORD = "/api/person/getRecogRecord";

    //疑似买璐踪记录详情
    public static final String PATIENT_INFO_RECORD_DETAIL = "/api/person/getCheckRecordDetail";

    //模型库疑似买璐踪信息
    public static final String PATIENT_INFO = "/api/person/queryPersonList";

    public static final String FIND_PERSON_BY_KEY = "/api/person/findPersonByKey";

    public static final String GET_PERSON_INFO = "/api/person/getPersonInfo";

    public static final String GET_INFO_BY_CARD = "/api/person/getMedicalInfoByIdcard";

    //住院登记
    public static final String HOSPITAL_REGISTRATION = "/api/person/hospitalRegistration";
    //出院登记
    public static final String HOSPITAL_DISCHARGE_REGISTRATION = "/api/person/hospitalDischargeRegistration";

    //实时信息
    public static final String STATISTICAL_INFO = "/api/report/samplingReport";

    //实时记录
    public static final String CHECK_RECORD = "/api/samplingRecord/samplingRecordList";

    //实时记录科室
    public static final String CHECK_RECORD_HOSPITAL = "/api/samplingRecord/samplingHospitalList";

    //实时记录人员
    public static final String CHECK_RECORD_DETAIL = "/api/samplingRecord/samplingPersonList";

    //实时记录核验人员
    public static final String VERIFY_RECORD = "/api/person/queryRecogList";
    //离床
    public static final String LEAVE_BED = "/api/sampling/outRegister";

    //打卡记录
    public static final String CLOCK_RECORD = "/api/punch/queryRecogList";

    //离岗
    public static final String QUERY_LEAVE_PERSON = "/api/leaveRegistratione/queryPersonList";

    /**
     * Each path must match the server route exactly, including the spelling "leaveRegistratione";
     * correcting it here would change the requested url.
     */
    public static final String LEAVE_INFO = "/api/leaveRegistratione/queryPersonInfo";

    public static final String ASK_FOR_LEAVE = "/api/leaveRegistratione/askForLeave";

    public static final String CANCEL_LEAVE = "/api/leaveRegistratione/leaveOff";

    //申诉重点稽查
    public static final String APPEAL = "/api/sampling/toAppeal";

    /**
     * 科室选择项
     */
    public static final String DEPARTMENT_MESSAGELIST_ITEM = "/api/public/dict/departmentList";

    /**
     * 选择病区
     */
    public static final String HOSPITAL_MESSAGELIST = "/api/hospital/inHospitalMessageList";

    /**
     * 病区选择项
     */
    public static final String HOSPITAL_MESSAGELIST_ITEM = "/api/public/dict/hospitalList";

    /**
     * 时间选择
     */
    public static final String TIMELIST = "/api/public/dict/timeList";

    /**
     * 科室信息
     */
    public static final String DEPART_LIST = "/api/public/dict/departList";

    /**
     * 根据病区id获取科室列表
     */
    public static final String DEPART_LIST_BY_HOSPITAL = "/api/public/dict/getDepartListByHospitalId";

    /**
     * 字典列表
     */
    public static final String SYS_LIST = "/api/public/dict/list";

    //获取消息列表
    public static final String MSG_LIST = "/api/msg/msgList";

    //消息已读
    public static final String MSG_READ = "/api/msg/msgRead";

    //设备登录
    public static final String NETTY_DEVICE_LOGIN = "/medical-device/api/user/deviceLogin";

    //工单状态更新
    public static final String NETTY_WORK_SHEET_DETAIL = "/medical-device/api/medical/worksheedetail/updateCmdStatus";

    //未读消息数目
    public static final String MSG_UNREAD_AMOUNT = "/api/msg/getMsgAmount";

    //获取抽查任务记录
    public static final String TASK_CHOU_CHA = "/api/recogPlan/myTask";

    //获取日常稽查任务
    public static final String TASK_PU_CHA = "/api/sampling/myTask";

    //获取申诉列表
    public static final String APPEAL_AUDIT_LIST = "/api/audit/appealAuditList";

    //获取申诉列表详情
    public static final String APPEAL_AUDIT_DETAIL = "/api/audit/appealAuditDetail";

    //申诉检验列表
    public static final String APPEAL_SPECIAL_AUDIT_LIST = "/api/audit/specialPersonAuditList";

    //申诉检验列表详情
    public static final String APPEAL_SPECIAL_AUDIT_DETAIL = "/api/audit/specialPersonAuditDetail";

    //保存申诉检验详情
    public static final String SAVE_SPECIAL_APPEAL_AUDIT = "/api/audit/saveSpecialPersonAudit";

    //保存申诉审查详情接口
    public static final String SAVE_APPEAL_AUDIT = "/api/audit/saveAppealAudit";

    //统计分析列表
    public static final String STATISTICAL_ANALYSIS_LIST = "/api/report/statisticalAnalysisList";

    //统计分析详情
    public static final String STATISTICAL_ANALYSIS_DETAIL = "/api/report/statisticalAnalysisDetail";

    //稽查计划列表
    public static final String SAMPLINGPLANLIST = "/api/sampling/samplingPlanList";

    //新建稽查计划
    public static final String ADDSAMPLINGPLAN = "/api/sampling/addSamplingPlan";

    //修改稽查计划
    public static final String EDITSAMPLINGPLAN = "/api/sampling/editSamplingPlan";

    //停止稽查计划
    public static final String STOPSAMPLINGPLAN = "/api/sampling/stopSamplingPlan";

    //更新稽查计划
    public static final String UPDATESAMPLINGPLAN = "/api/sampling/updateSamplingPlan";

    //删除稽查计划
    public static final String DELETESAMPLINGPLAN = "/api/sampling/deleteSamplingPlan";

    //N1采图接口
    public static final String N1_PIC = "/api/n1/pic";

    //日常抓拍
    public static final String IDENTIFICATION = "/api/person/identification";

    //获取nfc终端授权码
    public static final String GET_NFC_AUTH = "/api/terminal/grantCode";

    //服务端人员列表（抽查）
    public static final String SPOT_CHECK = "/api/sampling/needRecogPersonList";

    //html 帮助
    public static final String HTML_HELP = "/help/index.html";
    //html 问题
    public static final String HTML_PROBLEM = "/problem/index.html";

    /**
     * H5 page root, kept apart from the api base url and filled lazily from the "h5url" key.
     */
    public static String CACHE_H5_URL = "";

    public static String getH5Url() {
        // Same rule as getBaseUrl: an empty value triggers a storage read on each call until
        // setH5Url stores one.
        if (TextUtils.isEmpty(CACHE_H5_URL)) {
            CACHE_H5_URL = SPUtils.getInstance().getString("h5url");
        }
        return CACHE_H5_URL;
    }

    /**
     * 储存前置H5baseurl
     */
    public static void setH5Url(String url) {
        // Memory first, then storage, so getH5Url sees the new value at once and it survives a
        // restart.
        CACHE_H5_URL = url;
        SPUtils.getInstance().put("h5url", url, true);
    }

    /**
     * NFC url cache, stored under the key "spNfUrl", which the getter and setter must both use.
     */
    public static String CACHE_NFC_URL = "";

    /**
     * 获取NFC参数
     */
    public static String getNFCUrl() {
        if (TextUtils.isEmpty(CACHE_NFC_URL)) {
            // Reloaded from storage while still empty, so an unset value costs a lookup on every
            // call.
            CACHE_NFC_URL = SPUtils.getInstance().getString("spNfUrl");
        }
        return CACHE_NFC_URL;
    }

    /**
     * 储存NFCurl
     */
    public static void setNFCUrl(String url) {
        CACHE_NFC_URL = url;
        // Persisted under the same key getNFCUrl reads, so the value is restored after the cache
        // resets.
        SPUtils.getInstance().put("spNfUrl", url, true);
    }
}
