/*
 * String constants used as cache keys and cache file path prefixes. Many keys carry placeholder
 * tokens such as {$code}, {$cid} and {$sid}, which stay literal text unless a caller replaces
 * them.
 */
package com.braredex.foreignexchangeeye.util_tool.acache;

import java.io.File;

public class ACacheCons {

    /**
     * 外汇的
     */
    public static final String ACache_CONS_TRADER_INFO_NEW_1 = "cache_trader_info_new_1_{$code}";
    /**
     * Unlike the keys around it, this one is not final and has no placeholder; it ends with an
     * underscore instead.
     */
    public static String ACACHE_CONS_TRADER_NEWS = "trader_newsTypeListFirst_";
    //平台监管相关的---------------------------------------------------------------------------------------------------
    public static final String CACHE_CONS_TRADER_REGULATOR = "cache_trader_regulator_{$code}";
    public static final String CACHE_TRADER_EPC = "trader_epcStr_{$code}";
    public static final String CACHE_TRADER_YU_QING_RU_KO = "trader_yu_qing_ru_ko_{$code}";
    public static final String CACHE_TRADER_SKY_RISK = "trader_sky_risk_{$code}";

    public static final String CACHE_TRADER_EXPOSURE_CATE = "trader_expCate_{$code}";

    public static final String CACHE_TRADER_FIELD = "trader_field_{$code}";

    public static final String CACHE_TRADER_FLAGSHIP_AD = "trader_flagship_ad_{$code}";
    //平台监管相关的---------------------------------------------------------------------------------------------------


    //集市的 列表 有大标题 也有  正常标题
    public static String ACACHE_CONS_BAZAAR_DETAILS_LIST_HEAD = "Bazaar_Detail_List_Head=";//集市头部 大标题
    /**
     * Carries two placeholders, {$cid} and {$sid}, rather than the single {$code} used by the
     * trader keys.
     */
    public static String ACACHE_CONS_BAZAAR_DETAILS_LIST_SEC = "bazaar_details_list_sec_{$cid}_{$sid}";//集市详情列表


    //新闻 杂志
    public static String CACHE_CONS_MAGAZINE_CODE = "cacheImg" + File.separator + "magazine" + File.separator + "cache_cons_magazine_code_";//杂志列表
    /**
     * Like the list prefix above, this is a relative path under cacheImg/magazine joined with
     * File.separator, which is "/" on Android.
     */
    public static String CACHE_CONS_MAGAZINE_DEATILS_CODE = "cacheImg" + File.separator + "magazine" + File.separator + "cache_cons_magazine_details_code_";//杂志详情
}
