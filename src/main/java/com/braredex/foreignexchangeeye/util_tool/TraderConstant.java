/*
 * Holds app-wide constants: list view type tags, share texts, paging sizes, keys for ad and
 * regulator data, broker status texts with numeric status codes, user levels, module type numbers,
 * chart colors and fixed UI messages. Every field is a static final primitive or String
 * initialised with a constant, so Java inlines the value into calling classes at compile time, and
 * changing one needs those classes recompiled.
 */
package com.braredex.foreignexchangeeye.util_tool;

/**
 * @description 外汇天眼常量类
 *
 */
public class TraderConstant {

    public static final String VIEW_TYPE_LIST_NEWS = "news";
    public static final String VIEW_TYPE_LIST_BAZAAR = "bazaar";
    public static final String VIEW_TYPE_LIST_BAZAAR_MY_RELEASE = "bazaar_my_release";  //我发布的黄页
    public static final boolean NEWS_TYPE_PUSH = true;
    public static final String SHARE_TITLE = "我正在看：平台真假，一查便知！-外汇天眼";//分享标题
    public static final String SHARE_TITLE_1="我正在看";//分享标题
    public static final String SHARE_CONTENT = "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在外汇天眼。点击获取更多详细信息";
    public static final String SHARE_CONTENT_BAZAAR = "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在外汇天眼。点击获取更多详细信息";
    /**
     * REQUESTCOUNT is the String "20" and REQUEST_PAGESIZE the int 30; they are independent, so
     * changing one does not change the other.
     */
    public static final String REQUESTCOUNT = "20";//每页请求数据条数
    public static final int REQUEST_PAGESIZE = 30;

    /**
     * 搜索历史分割符号
     **/
    public static final String SEARCH_HISTORY_SPLIT = "@d#e%v&e";

    /**
     * 开屏广告相关key
     **/
    public static final String SCREENSHOTADCODE = "ScreenshotAdCode";                        //开屏广告code
    /**
     * These strings are storage keys, so changing a value would leave data already saved under the
     * old key unreachable.
     */
    public static final String SCREENSHOTADPATH = "ScreenshotAdPath";                    //开屏图片地址
    public static final String SCREENSHOTAD_PATH_TOP = "topUrl";                        //开屏图片地址top
    /**
     * The key text differs from the constant name and must be kept exactly as it is to match
     * stored data.
     */
    public static final String SCREENSHOTAD_PATH_BOTTOM = "bottonUrl";                        //开屏图片地址bottom

    /**
     * 标题栏广告相关key
     **/
    public static final String HEADLINE_SCREENSHOT_CODE = "HeadlineScreenshotCode";                            //标题广告code
    /**
     * Same key rules as the splash ad keys above, held under separate names so the two ads do not
     * overwrite each other.
     */
    public static final String HEADLINE_SCREENSHOT_PATH = "HeadlineScreenshotPath";                         //标题广告图片地址
    public static final String HEADLINE_SCREENSHOT_PATH_TOP = "headlineScreenshotTopUrl";                   //标题广告图片地址top
    public static final String HEADLINE_SCREENSHOT_PATH_BOTTOM = "headlineScreenshotBottomUrl";             //标题广告图片地址bottom

    public static final String CACHE_LIST_TYPE_NEWS_FOR_FIRST = "trader_news_cache_";

    /**
     * Holds the same text as RESPONSE_STATE_UNKNOW, and the two matching codes
     * REQUSET_STATE_STATE_UNKNOW and REQUSET_STATE_WEIZHIZHUANGTAI are both 0.
     */
    static final public String RESPONSE_STATE_WEIZHIZHUANGTAI = "未知状态";

    static final public String RESPONSE_STATE_UNKNOW = "未知状态";

    static final public String RESPONSE_STATE_NO_SUPERVISE = "无监管";

    static final public String RESPONSE_STATE_WEISHOUQUAN = "未授权";

    static final public String RESPONSE_STATE_YICHEXIAO = "已撤销";

    static final public String RESPONSE_STATE_SUPERVISE_LOSE = "监管失效";

    static final public String RESPONSE_STATE_DECK = "套牌";

    static final public String RESPONSE_STATE_REGULATION_SUSPECT = "监管存疑";

    static final public String RESPONSE_STATE_REGULATION_UNKNOWN = "监管不明";

    static final public String RESPONSE_STATE_YIGUOQI = "已过期";

    static final public String RESPONSE_STATE_OVERRUN_MANAGEMENT = "超限经营";

    /**
     * Same text as RESPONSE_STATE_JIANGUANZHONG, but the codes with these suffixes differ, 500 and
     * 600, so this text alone does not identify one code.
     */
    static final public String RESPONSE_STATE_REGULATION = "监管中";

    static final public String RESPONSE_STATE_JIANGUANZHONG = "监管中";

    /**
     * Shares its text with RESPONSE_STATE_OVERRUN_MANAGEMENT, whose matching code is 407 against
     * 517 here.
     */
    static final public String RESPONSE_STATE_CHAOXIANJINGYING = "超限经营";

    static final public String RESPONSE_STATE_JIANGUANCUNYI = "监管存疑";

    static final public String RESPONSE_STATE_YIZHUXIAO = "已注销";

    static final public String RESPONSE_STATE_YIQIANTAO = "已潜逃";

    /**
     * Shares its text with RESPONSE_STATE_DECK, whose matching code is 405 against 205 for TAOPAI.
     */
    static final public String RESPONSE_STATE_TAOPAI = "套牌";

    static final public String RESPONSE_STATE_LIANJIANGUAN = "离岸监管";

    /**
     * The levels rise from 8 to 20, so a check such as level >= USER_LOGINED would accept both
     * logged-in and VIP users.
     */
    public static final int USER_VIP = 20;
    public static final int USER_LOGINED = 15;
    public static final int USER_UNLOGIN = 8;


    static final public int REQUSET_STATE_STATE_UNKNOW = 0;

    static final public int REQUSET_STATE_NO_SUPERVISE = 400;

    static final public int REQUSET_STATE_WEISHOUQUAN = 401;

    static final public int REQUSET_STATE_YICHEXIAO = 403;

    /**
     * Also the value of REQUSET_STATE_YIZHUXIAO, so a switch cannot have both as case labels and a
     * lookup by 404 cannot tell them apart.
     */
    static final public int REQUSET_STATE_SUPERVISE_LOSE = 404;

    static final public int REQUSET_STATE_DECK = 405;

    static final public int REQUSET_STATE_REGULATION_SUSPECT = 409;

    static final public int REQUSET_STATE_REGULATION_UNKNOWN = 410;

    /**
     * Declared after 409 and 410, so declaration order does not follow numeric order.
     */
    static final public int REQUSET_STATE_YIGUOQI = 408;

    static final public int REQUSET_STATE_OVERRUN_MANAGEMENT = 407;

    static final public int REQUSET_STATE_JIANGUANZHONG = 600;

    static final public int REQUSET_STATE_CHAOXIANJINGYING = 517;

    /**
     * Shares its text with REQUSET_STATE_REGULATION_SUSPECT's partner, yet uses 209 instead of
     * 409.
     */
    static final public int REQUSET_STATE_JIANGUANCUNYI = 209;

    static final public int REQUSET_STATE_YIZHUXIAO = 404;

    static final public int REQUSET_STATE_YIQIANTAO = 104;

    static final public int REQUSET_STATE_TAOPAI = 205;

    static final public int REQUSET_STATE_LIANJIANGUAN = 107;

    static final public int REQUSET_STATE_WEIZHIZHUANGTAI = 0;

    static final public int REQUSET_STATE_REGULATION = 500;
    //-----------------------------------------------------------------------------------------------------------------
    //更多界面新闻分类
    public final static int NEWS_TYPE = 6;

    //投诉举报
    public final static int COMPLAOMTS_TYPE = 1;

    /**
     * Same value as COMPLAOMTS_TYPE, so code that branches on the number treats both alike.
     */
    public final static int EVIDENCE_TYPE = 1;

    //网站卡片
    public final static int WEBSITE_TYPE = 2;

    //关系图
    public final static int RELATION_TYPE = 5;

    //集市
    public final static int BAZAAR_TYPE = 7;

    //集市详情
    public final static int BAZAAR_TYPE_DETAILS = 8;

    //更多-公告
    public final static int ANNOUNCEMENT_TYPE = 10;

    //保证金时间线
    public final static int GUARANTEE_TYPE = 9;

    //网站卡片
    public final static int WEBSITE_TYPE_NEW = 11;
    //-----------------------------------------------------------------------------------------------
    //SharedPreferences中key的设置
    //监管机构
    public final static String REGULATOR_LIST = "regulator_list";

    //监管机构交易商列表
    public final static String REGULATOR_TRADER_LIST = "regulator_trader_list_code=";

    //监管机构交易商总量
    public final static String REGULATOR_TRADER_LIST_COUNT = "regulator_trader_list_code_count";

    //监管机构交易商总量
    public final static String REGULATOR_TRADER_LIST_TOTAL = "regulator_trader_list_total";

    //监管机构详细信息，比如停业原因，停业时间等待
    public final static String REGULATOR_INFORMATION = "regulator_information_code=";

    //监管机构和交易商详情界面各个版块的图形颜色
    public final static int REGULATOR_BG_COLOR_REG = 0xff9ea1a2;

    /**
     * Colors are packed ARGB ints with alpha 0xff, so they are fully opaque and can be passed
     * straight to Android color setters.
     */
    public final static int REGULATOR_BG_COLOR_GREEN = 0xff7fb759;

    public final static int REGULATOR_BG_COLOR_GRAY = 0xffef7561;

    //监管机构没有更多交易商数据
    public final static String NO_MORE_DATA = "没有更多数据了";

    /**
     * Fixed user-facing messages live here, so a wording change needs only this class.
     */
    public final static String NO_REQUEST_DATA = "暂无相关信息";

    public final static String NO_NETWORK_CONTENT = "网络拥堵，信号挤丢了";

    /**
     * Kept as a String, so it must be compared with equals rather than as a number.
     */
    public final static String REQUEST_TYPE_TRADER = "1";

    public final static String NO_REGULATOR_DATA = "暂未查明真实监管信息";

    public final static String NO_REQUEST_REPORT_DATA = "暂无相关报告";

    public final static String WILL_BE_UPDATA = "即将上线，敬请期待";

    public final static String WAS_NEW_DATA = "已是最新数据";

    public final static String VIEW_STATUS_TYPE_PROFESSION = "外汇天眼·专业版";

    public final static String VIEW_STATUS_TYPE_VIP = "外汇天眼·VIP版";

    public final static String VIEW_STATUS_TYPE_COMMON = "外汇天眼·普通版";

    public final static String BTN_NAME_WEBSITE = "官网开户";

    public final static String BTN_NAME_LIGHTNING = "闪电开户";

    public final static String BTN_NAME_HELP = "智能开户";

    /**
     * Paging starts at 1, so the first request uses page index 1 and each later page adds one.
     */
    public final static int START_PAGEINDEX = 1;

    /**
     * If used as a startActivityForResult request code from a FragmentActivity, it must fit in 16
     * bits, which 6162 does.
     */
    public final static int REQUEST_CODE_FOR_SCREEN = 6162;


}
