/*
 * Holds the backend endpoint paths as string constants. Most are relative paths that
 * MyHttpUtil.httpPost appends to ApiConfig.BASE_SERVICE_URL, while httpPostTwo appends its path to
 * ROLE_CODE_BASE_URL instead. httpPost also looks inside these paths. The two phone-code login
 * paths, containing forward/sms/sendLoginSms and forward/login/loginbymobile, lose their first
 * "forward", and URLs containing /aliFace/ have every "forward" replaced, so renaming those
 * segments changes routing. Several constants lack final and can be reassigned at runtime. The
 * elder-mode page URL is built from ApiConfig.BASE_WEB_URL rather than the service base.
 */
package com.dorleren.baseandroiddevlibrary.http;

/**
 * Fields set to plain string literals and marked final are compile-time constants that the
 * compiler copies into callers, so reading them never starts this class's initialization. Reading
 * a non-constant field does start it, for example the first httpPostTwo call reading
 * ROLE_CODE_BASE_URL. WEB_ZZZQ_URL is computed once at that moment from ApiConfig.BASE_WEB_URL, so
 * ApiConfig.init must already have run. If BASE_WEB_URL is still null then, the final string
 * starts with "null" for good. Non-final fields are read at each use, so assigning them affects
 * only later requests.
 */
public class Api {
    //app重置密码
    public static final String RESETPWD = "/app/login/forward/acct/findBackPwd";

    //聚合首页
    public static final String GETHOMEPAGE = "/api/menu/selectAllType";

    //轮播图/广告
    public static final String SELECTSWIPERBYTYPE = "/api/menu/selectSwiperByType";

    //登录图形验证码
    public static final String CODEIMAGE = "/app/login/forward/acct/codeImage";

    //撤回个人业务办理
    public static String URL_MY_BJ_ROLLBACK = "/app/manage/forward/web/rebackUserPsnBiz";

    //注销账户
    public static String DELETE_ACCOUNT = "/app/login/forward/acct/userAccountCancel";

    //检查当前是否刷脸登录
    public static String CHECK_FACE_LOGIN = "/api/appDevice/checkFaceByLogin";

    //保存登录设备信息
    public static String SAVE_DEVICE = "/api/appDevice/save";

    //医保灵活就业人员业务登记状态查询
    public static final String QUERYLOCUSER = "/web/pw/locUser/queryLocUser";

    //根据证件信息和密码登录
    public static final String LOGIN = "/app/login/forward/acct/login";
     //手机号验证码登录
    public static final String LOGIN_PHONE_CODE = "/hsa-pss-pw/web/pw/forward/login/loginbymobile";


    //退出登录
    public static final String LOGOUT = "/app/login/forward/login/logout";

    //app注册、登录
    public static final String APPREGANDLOGIN = "/app/login/forward/acct/registerAndLogin";

    //app发送注册验证码
    public static final String APPSENDREGSMS = "/app/login/forward/sms/sendRegSms";

    //app发送手机验证码登录
    public static final String PHONE_CODE_LOGIN = "/hsa-pss-pw/web/pw/forward/sms/sendLoginSms";

    //发送修改密码手机验证码
    public static final String SMSFORGETPWD = "/app/login/forward/sms/sendChangePwdSms";

    //更新手机号
    public static final String UPDATETEL = "/app/login/forward/userAccount/updateTel";

    //更新信息
    public static final String UPDATE_PHONE= "/app/login/forward/userAccount/updateByCertNo";

    //信息修改发送手机验证码
    public static final String SENDCHANGEMOBILESMS = "/app/login/forward/sms/sendChangeMobileSms";

    //变更密码
    public static final String CHANGEPWD = "/app/login/forward/acct/changePwd";

    //获取角色编码
    public static final String GETROLECODE = "/ims/web/h5User/role/code";

    //医疗机构查询
    public static final String MEDICALINSTITUTIONSEL = "/public/search/medicalInstitutionSel";

    //个人账户查询
    public static final String PERSONALACCOUNT = "/person/search/personalAccount";

    //异地安置查询
    public static final String RELOCATEDSEL = "/person/search/relocatedSel";

    //精准服务
    public static final String GETPRECISESERVICE = "/app/service/getPreciseService";

    //查询人员信息
    public static final String QUERYPSNINFO = "/api/usc/getIdentityInfo";
    //查询参保人员列表
    public static final String QUERYINSPSNLIST = "/web/pw/queryInsPsnList";
    //查询业务种类
    public static final String QUERYBUSITYPE = "/app/data/forward/queryBusiType";

    //查询版本号
    public static final String QUERYVERSION = "/api/appInfo/queryVersion";

    //身份认证
    public static final String IDENTIFY = "/app/login/forward/userPerson/identify";

    //更新头像
    public static final String UPDATEICON = "/app/login/forward/userAccount/updateIcon";

    //阿里云刷脸
    public static final String ALIPAY = "/api/aliFace/initFaceVerification";

    //查询刷脸认证结果
    public static final String SAVEUSERFACE = "/api/aliFace/queryFaceVerification";

    //获取首页个人信息
    public static final String GETHOMEINFOMATION = "/app/web/forward/msg/getWbstMsg";

    //获取消息列表--全部和未读
    public static final String GETMSGLIST = "/app/web/forward/msg/getPwWbstList";

    //获取消息信息
    public static final String GETWBSTMSG = "/app/web/forward/msg/getWbstMsg";

    //查询资格状态
    public static final String GETECSTATUS = "/web/pw/locUser/getEcStatus";

    //分页查询个人业务办理记录
    public static final String SEARCHALLPERSONMANAGESTATES = "/app/manage/forward/web/queryUserPsnBizLogByPage";

    //获取个人医疗待遇信息
    public  static final String GETPERMEDTREATINFO = "/app/manage/forward/web/getPerMedTreatInfo";
    //文件上传
    public static final String FILEUPLOAD = "/app/helper/forward/helper/insertConsultFile";

    //获取详情图片
    public static final String GETTAGPIC = "/app/web/dzpz/getTagPic";

    //设置消息已读
    public static final String SETREADSTATUS = "/app/msg/editSinglestas";
    //添加咨询记录
    public static final String INSERTCONSULT = "/app/helper/forward/helper/insertConsult";

    /***********************文件模块***********************/
    public static final String BASE_FILE = "/app/file/";

    //查询分类
    public static final String SELECTAMTYPEBYSEARCH = "/hsa-local-test/api/pgs/gw/csc/iep/web/kbc/amType/selectAmTypeBySearch";

    //查询栏目
    public static final String SELECTCMSCOLBYSEARCH = "/iep/web/cms/cmscol/selectCmsColBySearch";

    //条件分页
    public static final String SELECTCONTBYSEARCHPAGE = "/iep/web/cms/cmscont/selectContBySearchPage";

    /*内容基地址*/
    public static final String BASE_CMSCONT = "/cmscont/";

    /**
     * 电子凭证基地址*/
    public static final String BASE_YBESSCARD = "/evoucher/";



    //长者模式页面
    public final static String WEB_ZZZQ_URL = ApiConfig.BASE_WEB_URL + "/#/personal-module/elderMode";


    /*角色编码接口基地址*/
    public static String ROLE_CODE_BASE_URL = "http://203.0.113.10:18080/";

    //app管理平台地址
    public static final String BASE_MANAGER = "/app/manage/";


    //app登录成功转发接口
    public static final String BASE_LOGIN_FORWARD = "/app/login/forward/";
}
