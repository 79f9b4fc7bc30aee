/*
 * Code tables for recognition: business codes as strings, recognition modes, module types,
 * biometric types and person types. Each nested class groups one table of constants and holds no
 * state. String codes must be compared with equals, while the int codes compare by value.
 */
package com.syrirex.ro.config;

public class RecognizeFields {

    /**
     * 识别业务
     */
    public static final class BUSINESS {

        /**
         * 抽查
         * 普查
         * 入科
         */
        public static final String CHOU_CHA = "10";
        /**
         * Business codes are consecutive strings from "10" to "20"; compare them with equals, not
         * ==.
         */
        public static final String PU_CHA = "11";
        public static final String RU_KE = "12";

        /**
         * 出院
         */
        public static final String CHU_YUAN = "13";

        /**
         * 就诊
         */
        public static final String JIU_ZHEN = "14";

        /**
         * 购药
         */
        public static final String GOU_YAO = "15";

        /**
         * 医师
         * 会员
         * 治疗
         */
        public static final String YI_SHI = "16";
        public static final String HUI_YUAN = "17";
        public static final String ZHEN_LIAO = "18";

        /**
         * 请假销假
         */
        public static final String QING_JIA = "19";
        public static final String XIAO_JIA = "20";
    }

    /**
     * 模式
     * 1 在线识别（后台监控）
     * 2 在线识别（前台监控）
     * 3 离线识别（后台监控）
     * 4 离线识别（前台监控）
     */
    public static final class MODE {
        /**
         * Odd values mean back-end monitoring and even values front-end, with 1 and 2 online and 3
         * and 4 offline; for example, 3 is offline with back-end monitoring.
         */
        public static final int ONLINE_BACK = 1;
        public static final int ONLINE_FRONT = 2;
        public static final int OFFLINE_BACK = 3;
        public static final int OFFLINE_FRONT = 4;
    }

    /**
     * 模块类型
     * 1 生物特征
     * 2 特殊拍照
     * 3 特殊申报
     * 4 手动标记
     */
    public static final class TYPE {

        /**
         * Module types run from 1 to 4; SHENG_WU_TE_ZHENG is the biometric module listed in the
         * comment above.
         */
        public static final int SHENG_WU_TE_ZHENG = 1;
        public static final int TE_SHU_PAI_ZHAO = 2;    //特殊拍照
        public static final int TE_SHU_SHEN_BAO = 3;    //特殊申报
        public static final int SHOU_DONG_BIAO_JI = 4;  //手动标记
    }

    /**
     * 识别类型
     * 11 人脸
     * 12 指静脉
     * 15 指纹
     */
    public static final class BIO {

        /**
         * The strings "11" and "12" also appear as business codes in BUSINESS, so a value must be
         * read against the table it came from.
         */
        public static final String FACE = "11";
        public static final String FINGER_VEIN = "12";
        public static final String FINGERPRINT = "15";
    }

    /**
     * 特殊人员类型
     */
    public static final class PERSON {
        /**
         * These are ints, unlike the string codes in BUSINESS and BIO.
         */
        public static final int NORMAL = 0; //普通人员
        public static final int SPECIAL = 1;    //特殊人员
    }
}
