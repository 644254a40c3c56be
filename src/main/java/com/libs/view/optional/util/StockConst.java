/*
 * Holds market code-type constants in two parallel forms: short values and Strings whose text is
 * the same hex digits, for example 0x5a00 and "5a00". MarketUtil passes the short forms to
 * CodeEntity.setM_code_type when building its default list. Every constant has a twin in the other
 * form except NUM_JI_BEN_HUI_LV3. Hex letters in the Strings are lowercase ("5a0d", "110c"), so
 * equals against uppercase hex text does not match. Values up to 0x5b00 fit in a signed short, but
 * the 0x8xxx values wrap to negative numbers when cast.
 */
package com.libs.view.optional.util;

/**
 * 行情市场类型常量
 */

public class StockConst {
    //天津贵金属
    public static final short NUM_TIAN_JIN_GUI_JIN_SHU = (short) 0x5a00;
    //广东贵金属
    public static final short NUM_GUANG_DONG_GUI_JIN_SHU = (short) 0x5a01;
    //长江联合
    public static final short NUM_CHANG_JANG_LIAN_HE = (short) 0x5a08;
    //现货黄金
    public static final short NUM_XIAN_HUO_HUANG_JIN = (short) 0x5b00;
    //上海金
    public static final short NUM_SHANG_HAI_JIN = (short) 0x5900;
    //青岛华银
    public static final short NUM_QIN_DAO_HUA_YIN = (short) 0x5a02;

    //其他指数
    public static final short NUM_QI_TA_ZHI_SHU = (short) 0x5110;

    //其他指数 5110
    public static final String QI_TA_ZHI_SHU = "5110";
    /**
     * 亚洲指数 0x5140
     */
    public static final String YA_ZHOU_ZHI_SHU = "5140";
    /**
     * 欧洲指数 0x5120
     */
    public static final String OU_ZHOU_ZHI_SHU = "5120";

    /**
     * 美洲指数 0x5130
     */
    public static final String MEI_ZHOU_ZHI_SHU = "5130";
    /**
     * 亚洲指数 0x5160
     */
    public static final String YA_ZHOU_ZHI_SHU2 = "5160";
    /**
     * 亚洲指数 0x5170
     */
    public static final String YA_ZHOU_ZHI_SHU3 = "5170";
    /**
     * 亚洲指数 0x5190
     */
    public static final String YA_ZHOU_ZHI_SHU4 = "5190";
    /**
     * 亚洲指数 0x51a0
     */
    public static final String YA_ZHOU_ZHI_SHU5 = "51a0";
    /**
     * LME 0x5210
     */
    public static final String LME = "5210";
    /**
     * COMEX 0x5500
     */
    public static final String COMEX = "5500";

    /**
     * 美国原油 0x5400
     */
    public static final String MEI_GUO_YUAN_YOU = "5400";

    /**
     * 布伦特原油 0x5700
     */
    public static final String BU_LUN_TE_YUAN_YOU = "5700";

    //大连再生
    public static final short NUM_DA_LIAN_ZAI_SHENG = (short) 0x5a09;
    //上海石油
    public static final short NUM_SHANG_HAI_SHI_YOU = (short) 0x5a0d;
    //一带一路
    public static final short NUM_YI_DAI_YI_LU = (short) 0x5a0c;
    //西北大宗
    public static final short NUM_XI_BEI_DA_ZONG = (short) 0x5a0b;

    //大连再生
    public static final String DA_LIAN_ZAI_SHENG = "5a09";
    //上海石油
    public static final String SHANG_HAI_SHI_YOU = "5a0d";
    //一带一路
    public static final String YI_DAI_YI_LU = "5a0c";
    //西北大宗
    public static final String XI_BEI_DA_ZONG = "5a0b";

    //天津贵金属
    public static final String TIAN_JIN_GUI_JIN_SHU = "5a00";
    //广东贵金属
    public static final String GUANG_DONG_GUI_JIN_SHU = "5a01";
    //长江联合
    public static final String CHANG_JANG_LIAN_HE = "5a08";
    //现货黄金
    public static final String XIAN_HUO_HUANG_JIN = "5b00";
    //上海金
    public static final String SHANG_HAI_JIN = "5900";
    //青岛华银
    public static final String QIN_DAO_HUA_YIN = "5a02";

    /**
     * 亚洲指数 0x51a0
     */
    public static final short NUM_YA_ZHOU_ZHI_SHU5 = (short) 0x51a0;

    /**
     * 亚洲指数 0x5190
     */
    public static final short NUM_YA_ZHOU_ZHI_SHU4 = (short) 0x5190;
    /**
     * 亚洲指数 0x5170
     */
    public static final short NUM_YA_ZHOU_ZHI_SHU3 = (short) 0x5170;
    /**
     * 亚洲指数 0x5160
     */
    public static final short NUM_YA_ZHOU_ZHI_SHU2 = (short) 0x5160;
    /**
     * 亚洲指数 0x5140
     */
    public static final short NUM_YA_ZHOU_ZHI_SHU = (short) 0x5140;

    /**
     * 美洲指数 0x5130
     */
    public static final short NUM_MEI_ZHOU_ZHI_SHU = (short) 0x5130;

    /**
     * 欧洲指数 0x5120
     */
    public static final short NUM_OU_ZHOU_ZHI_SHU = (short) 0x5120;


    /**
     * 布伦特原油 0x5700
     */
    public static final short NUM_BU_LUN_TE_YUAN_YOU = (short) 0x5700;

    /**
     * COMEX 0x5500
     */
    public static final short NUM_COMEX = (short) 0x5500;

    /**
     * LME 0x5210
     */
    public static final short NUM_LME = (short) 0x5210;

    /**
     * 美国原油 0x5400
     */
    public static final short NUM_MEI_GUO_YUAN_YOU = (short) 0x5400;
    /**
     * 基本汇率 0x8100
     */
    public static final String JI_BEN_HUI_LV = "8100";
    /**
     * 基本汇率 0x8200
     */
    public static final String JI_BEN_HUI_LV2 = "8200";
    /**
     * 上证指数  1100
     */
    public static final String SHANG_ZHEN_ZHI_SHU = "1100";
    /**
     * 上证A股
     */
    public static final String SHANG_ZHEN_A = "1101";
    /**
     * 上证B股
     */
    public static final String SHANG_ZHEN_B_GU = "1102";

    /**
     * 上证债券
     */
    public static final String SHANG_ZHEN_ZAI_QUAN = "1103";

    /**
     * 上证基金
     */
    public static final String SHANG_ZHEN_JI_JIN = "1104";

    /**
     * 上证E T F
     */
    public static final String SHANG_ZHEN_ETF = "1109";

    /**
     * 上证其他
     */
    public static final String SHANG_ZHEN_QI_TA = "110c";

    /**
     * 深圳指数 1200
     */
    public static final String SHENG_ZHEN_ZHI_SHU = "1200";
    /**
     * 深圳A股
     */
    public static final String SHENG_ZHEN_A = "1201";
    /**
     * 深圳B股
     */
    public static final String SHENG_ZHEN_B_GU = "1202";
    /**
     * 深圳债券
     */
    public static final String SHENG_ZHEN_ZAI_QUAN = "1203";
    /**
     * 深圳基金
     */
    public static final String SHENG_ZHEN_JI_JIN = "1204";

    /**
     * 深圳权证
     */
    public static final String SHENG_ZHEN_QUAN_ZHEN = "120a";
    /**
     * 深圳创业板
     */
    public static final String CHUANG_YE_BAN = "120b";
    //中小盘
    public static final String ZHONG_XIAO_PAN = "1206";

    /**
     * 深圳其他
     */
    public static final String SHENG_ZHEN_QI_TA = "120c";


    /**
     * 0x8100 is 33024, above Short.MAX_VALUE (32767), so the cast stores 33024 − 65536 = −32512. A
     * comparison with the int literal 0x8100 is false. Comparing with (short) 0x8100, or masking
     * with 0xFFFF (−32512 & 0xFFFF = 33024), matches. Integer.toHexString on this field
     * sign-extends and gives "ffff8100", not "8100".
     */
    public static final short NUM_JI_BEN_HUI_LV = (short) 0x8100;
    /**
     * 0x8200 is 33280, so the stored value is 33280 − 65536 = −32256, with the same comparison
     * rules as the field above.
     */
    public static final short NUM_JI_BEN_HUI_LV2 = (short) 0x8200;
    /**
     * 0x8300 is 33536, so the stored value is −32000. Unlike the two fields above, it has no
     * String counterpart in this class.
     */
    public static final short NUM_JI_BEN_HUI_LV3 = (short) 0x8300;
    /**
     * 上证指数
     */
    public static final short NUM_SHANG_ZHEN_ZHI_SHU = (short) 0x1100;
    /**
     * 上证A股
     */
    public static final short NUM_SHANG_ZHEN_A = (short) 0x1101;
    /**
     * 上证B股
     */
    public static final short NUM_SHANG_ZHEN_B_GU = (short) 0x1102;

    /**
     * 上证债券
     */
    public static final short NUM_SHANG_ZHEN_ZAI_QUAN = (short) 0x1103;

    /**
     * 上证基金
     */
    public static final short NUM_SHANG_ZHEN_JI_JIN = (short) 0x1104;

    /**
     * 上证E T F
     */
    public static final short NUM_SHANG_ZHEN_ETF = (short) 0x1109;

    /**
     * 上证其他
     */
    public static final short NUM_SHANG_ZHEN_QI_TA = (short) 0x110c;

    /**
     * 深圳指数
     */
    public static final short NUM_SHENG_ZHEN_ZHI_SHU = (short) 0x1200;
    /**
     * 深圳A股
     */
    public static final short NUM_SHENG_ZHEN_A = (short) 0x1201;
    /**
     * 深圳B股
     */
    public static final short NUM_SHENG_ZHEN_B_GU = (short) 0x1202;
    /**
     * 深圳债券
     */
    public static final short NUM_SHENG_ZHEN_ZAI_QUAN = (short) 0x1203;
    /**
     * 深圳基金
     */
    public static final short NUM_SHENG_ZHEN_JI_JIN = (short) 0x1204;

    /**
     * 深圳权证
     */
    public static final short NUM_SHENG_ZHEN_QUAN_ZHEN = (short) 0x120a;
    /**
     * 深圳创业板
     */
    public static final short NUM_CHUANG_YE_BAN = (short) 0x120b;
    /**
     * 中小盘
     */
    public static final short NUM_ZHONG_XIAO_PAN = (short) 0x1206;

    /**
     * 深圳其他
     */
    public static final short NUM_SHENG_ZHEN_QI_TA = (short) 0x120c;


}
