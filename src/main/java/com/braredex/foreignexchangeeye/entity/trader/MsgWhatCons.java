/*
 * Holds only public static final int constants that, per the class comment, serve as codes passed
 * through Handler messages: a sender sets one and a receiver compares against it. There is no
 * state and no behaviour. Because these are compile-time constants, Java copies each value into
 * every class that reads it, so changing a value needs those classes recompiled. All values are
 * hex literals grouped loosely by feature, and several names share one value. A receiver cannot
 * tell such names apart, and one switch cannot list two of them as case labels.
 */
package com.braredex.foreignexchangeeye.entity.trader;

/**
 * Handler传值对照表
 */
public class MsgWhatCons {
    /* 获取信息 */
    public static final int REQUEST_CODE_FOR_SPECIFIEDTRADER = 0x0001;
    public static final int REQUEST_CODE_FOR_TRADERSCORE = 0x0002;
    public static final int REQUEST_CODE_FOR_TRADERTRANSFER = 0x0003;
    public static final int REQUEST_CODE_FOR_MT4ITEMS = 0x0004;
    public static final int REQUEST_CODE_FOR_TRADERREGULATION = 0x0005;
    public static final int REQUEST_CODE_FOR_TRADERCOMPLAINT = 0x0006;
    public static final int REQUEST_CODE_FOR_TRADERACCOUNT = 0x0007;
    public static final int REQUEST_CODE_FOR_TRADERDOMAIN = 0x0008;
    public static final int REQUEST_CODE_FOR_TRADERINTERESTS = 0x0009;
    /**
     * 0x000a is 10. After it this run jumps to 0x000d (13). 0x000b is used by
     * REQUEST_CODE_FOR_AGENTS further down, and no constant here takes 0x000c.
     */
    public static final int REQUEST_CODE_FOR_FAKETRADERS = 0x000a;
    public static final int REQUEST_CODE_FOR_SUBMITUPDATING = 0x000d;
    public static final int REQUEST_CODE_FOR_UPDATINGDATE = 0x000e;
    public static final int REQUEST_CODE_FOR_TRADERFAMILYTREE = 0x000f;
    /**
     * Collection and monitoring codes come as check/add/cancel triples on consecutive values,
     * 0x0010 to 0x0012 (16 to 18) and 0x0013 to 0x0015 (19 to 21).
     */
    public static final int REQUEST_CODE_FOR_COLLECTION_CHRCK = 0x0010;
    public static final int REQUEST_CODE_FOR_COLLECTION_ADD = 0x0011;
    public static final int REQUEST_CODE_FOR_COLLECTION_CANCEL = 0x0012;
    public static final int REQUEST_CODE_FOR_MONITORING_CHRCK = 0x0013;
    public static final int REQUEST_CODE_FOR_MONITORING_ADD = 0x0014;
    public static final int REQUEST_CODE_FOR_MONITORING_CANCEL = 0x0015;
    public static final int REQUEST_CODE_FOR_REGULATOR_INFORMATION = 0x0016;
    public static final int REQUEST_CODE_FOR_REGULATOR_LIST = 0x0017;
    public static final int REQUEST_CODE_FOR_REGULATOR_TRADER_LIST = 0x0018;
    public static final int REQUEST_CODE_FOR_REGULATOR_SEARCH = 0x0019;
    /**
     * 0x001b (27) follows 0x0019 (25), and no constant in this class uses 0x001a.
     */
    public static final int REQUEST_CODE_FOR_REGULATOR_LOADMORE = 0x001b;
    public static final int REQUEST_CODE_FOR_NEWS_TYPE_LIST = 0x001c;
    public static final int REQUEST_CODE_FOR_NEWS_LIST = 0x001d;
    public static final int REQUEST_CODE_FOR_NEWS_LIST_LOAD_MORE = 0x001e;
    public static final int REQUEST_CODE_FOR_NEWS_LIST_REFRESH = 0x001f;
    public static final int REQUEST_CODE_FOR_BAZAAR_FIRST_TYPE_LIST = 0x0020;
    public static final int REQUEST_CODE_FOR_BAZAAR_FIRST_CONTENT_LIST = 0x0021;
    public static final int REQUEST_CODE_FOR_BAZAAR_FIRST_CONTENT_LIST_LOAD_MORE = 0x0022;
    public static final int REQUEST_CODE_FOR_BAZAAR_RELEASE_TYPE_LIST = 0x0023;
    public static final int REQUEST_CODE_FOR_BAZAAR_DETAILS_INF_TAB = 0x0024;
    public static final int REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST = 0x0025;
    public static final int REQUEST_CODE_FOR_BAZAAR_SEARCH = 0x0026;
    /**
     * 0x0027 (39) is also the value of REQUEST_CODE_FOR_CHANGJIAN further down, so a receiver
     * switching on the code reaches the same branch for both names.
     */
    public static final int REQUEST_CODE_FOR_BAZAAR_SEARCH_LOAD_MORE = 0x0027;
    /**
     * 0x0028 (40) is shared with REQUEST_CODE_FOR_XINYONG_BAOGAO two lines below. A switch may
     * list only one of the two as a case, because Java rejects duplicate case constants.
     */
    public static final int REQUEST_CODE_FOR_BAZAAR_MY_RELEASE = 0x0028;
    /**
     * 0x0029 (41) is shared with REQUEST_CODE_FOR_YANJIUBAOGAO two lines below.
     */
    public static final int REQUEST_CODE_FOR_FRIST_RECOMMEND_READ = 0x0029;
    public static final int REQUEST_CODE_FOR_XINYONG_BAOGAO = 0x0028;
    public static final int REQUEST_CODE_FOR_YANJIUBAOGAO = 0x0029;
    public static final int REQUEST_CODE_FOR_NEWS_DETAILS = 0x002a;
    public static final int REQUEST_CODE_FOR_FIRST_NEWS_LIST = 0x002b;
    /**
     * 0x00d2 (210) sits well above its neighbours and inside the IM block's range. The IM
     * constants skip from 0x00d1 to 0x00d3, so it does not collide with them.
     */
    public static final int REQUEST_CODE_FOR_EVERY_DAY_FIRST_NEWS_LIST = 0x00d2;
    public static final int REQUEST_CODE_FOR_FIRST_BAZAAR_LIST = 0x002c;
    public static final int REQUEST_CODE_FOR_FIRST_HEAD_BG = 0x002d;
    public static final int REQUEST_CODE_FOR_FIRST_SERVER = 0x002e;
    public static final int REQUEST_CODE_FOR_FIRST_UPDATA_VERSION = 0x002f;
    public static final int REQUEST_CODE_FOR_TRADE_EPCPRODUCT = 0x0030;
    /**
     * 0x0031 (49) is also REQUEST_CODE_FOR_GetBaoguang on the next line, so both names carry one
     * value.
     */
    public static final int REQUEST_CODE_FOR_TRADE_EPCPRODUCT_BUY = 0x0031;
    public static final int REQUEST_CODE_FOR_GetBaoguang = 0x0031;
    public static final int REQUEST_CODE_FOR_BAZAAR_RELEASE_DETAILS = 0x0032;
    /**
     * 0x0035 is declared before 0x0033 and 0x0034. Declaration order has no effect; only the
     * values are compared.
     */
    public static final int REQUEST_CODE_FOR_BROWSING_HISTORY = 0x0035;

    public static final int REQUEST_CODE_FOR_NON_STOP_DATA = 0x0033;

    public static final int REQUEST_CODE_FOR_GUESS_YOU_LIKE_DATA = 0x0034;

    /**
     * 0x0036 (54) is shared with PAIZHAO_LIST_ONE_MINUTE, and 0x0037 on the next line with
     * PAIZHAO_GEREN_ONE_MINUTE.
     */
    public static final int REQUEST_CODE_FOR_GET_REGION_DATA = 0x0036;

    /**
     * This run and the next nine constants take the consecutive values 0x0037 to 0x0040, that is
     * 55 to 64.
     */
    public static final int REQUEST_CODE_FOR_GetTradingAccount_DATA = 0x0037;
    public static final int REQUEST_CODE_FOR_SaveBasicInfo_DATA = 0x0038;
    public static final int REQUEST_CODE_FOR_SaveIdentity_DATA = 0x0039;
    public static final int REQUEST_CODE_FOR_SaveBankCard_DATA = 0x003a;
    public static final int REQUEST_CODE_FOR_SaveAddress_DATA = 0x003b;
    public static final int REQUEST_CODE_FOR_UploadImage_IdFrontImage_DATA = 0x003c;
    public static final int REQUEST_CODE_FOR_UploadImage_IdBackImage_DATA = 0x003d;
    public static final int REQUEST_CODE_FOR_GetBank_DATA = 0x003e;
    public static final int REQUEST_CODE_FOR_GetBackground_DATA = 0x003f;
    public static final int REQUEST_CODE_FOR_Add_Local_History_DATA = 0x0040;

    /**
     * Written as 0x42 without padding. Leading zeros do not change a hex literal, so this is 66,
     * the same as 0x0042.
     */
    public static final int REQUEST_CODE_FOR_NOSTOP_REFRESH = 0x42;

    public static final int REQUEST_CODE_FOR_TRADER_LIGHT_MARKETS = 0x0043;

    public static final int REQUEST_CODE_FOR_TRADER_FLAGSHIP = 0x0044;

    public static final int REQUEST_CODE_FOR_TRADER_FLAGSHIP_NOTICE = 0x0045;

    /**
     * 0x0046, between 0x0045 and this 0x0047, is taken by
     * REQUEST_CODE_FOR_FIRST_RECOMMEND_NEWS_LIST further down.
     */
    public static final int REQUEST_CODE_FOR_UPLOADBEHAVIOR = 0x0047;

    public static final int REQUEST_CODE_FOR_WEBVIEW_TIME_OUT = 0x0049;

    public static final int REQUEST_CODE_FOR_FIRST_NON_STOP = 0x0048;

    /**
     * From here the values are not in numeric order: 0x0063 (99) comes before 0x0062 and 0x0061.
     * To find a free value, scan the whole class rather than reading the last line.
     */
    public static final int REQUEST_CODE_FOR_CLICK_GET_YOUHUIQUAN = 0x0063;
    public static final int REQUEST_CODE_FOR_FIRST_HOT_BAZAAR = 0x0065;
    public static final int REQUEST_CODE_FOR_GET_SAND_BOX_TIME_CONFIG = 0x0066;

    public static final int REQUEST_CODE_FOR_UploadInvestor = 0x0062;
    public static final int REQUEST_CODE_FOR_DELAY_PARSE_CLIP_BOARD = 0x008e;
    public static final int REQUEST_CODE_FOR_NON_STOP_REQUEST_DATA = 0x0061;

    public static final int REQUEST_CODE_FOR_DIFF_LIST_ADS = 0x0077;

    /**
     * 0x004f to 0x0053 (79 to 83) run consecutively across these five constants.
     */
    public static final int REQUEST_CODE_FOR_DIFF_GetHXSpreads = 0x004f;
    public static final int REQUEST_CODE_FOR_DIFF_GetHXSpreadDetails = 0x0050;
    public static final int REQUEST_CODE_FOR_DIFF_GetHXMarket = 0x0051;
    public static final int REQUEST_CODE_FOR_ResolveMarket = 0x0052;
    public static final int REQUEST_CODE_FOR_CLICK_UPLOAD = 0x0053;
    public static final int REQUEST_CODE_FOR_HOME_ADS_SWITCH = 0x0057;
    public static final int REQUEST_CODE_FOR_HOME_ADS_SWITCH_WEIGHT = 0x0058;
    public static final int REQUEST_CODE_FOR_FIRST_ADS_DEFAULT = 0x0059;
    public static final int REQUEST_CODE_FOR_LOCAL_HISTORY_CHANGE = 0x0056;
    public static final int REQUEST_CODE_FOR_WEBVIEW_LOADING_TIME_OUT = 0x0054;

    public static final int REQUEST_CODE_FOR_FIRST_HIDE_RED_DOT = 0x0055;
    public static final int REQUEST_CODE_FOR_WEB_VIEW_RELOAD = 0x005b;


    public static final int REQUEST_CODE_FOR_YOUHUIQUAN_CONTROLL_TIME = 0x005c;
    public static final int REQUEST_CODE_FOR_YOUHUIQUAN_GET_NEW_LIST = 0x005d;
    public static final int REQUEST_CODE_FOR_YOUHUIQUAN_MY_LIST = 0x005e;
    public static final int REQUEST_CODE_FOR_YOUHUIQUAN_ACTION = 0x005f;
    public static final int REQUEST_CODE_FOR_YOUHUIQUAN_CLOSE_LOCAL_LIST = 0x0060;
    /**
     * 0x0041 (65) fills the slot between REQUEST_CODE_FOR_Add_Local_History_DATA (0x0040) and
     * REQUEST_CODE_FOR_NOSTOP_REFRESH (0x42).
     */
    public static final int REQUEST_CODE_FOR_Local_History_Cache_DATA = 0x0041;
    public static final int REQUEST_CODE_FOR_MY_YOUHUIQUAN = 0x005a;
    /**
     * 0x0070 (112) is shared with REQUEST_CODE_COUNTRY further down.
     */
    public static final int REQUEST_CODE_FOR_CALENDAR = 0x0070;
    public static final int REQUEST_CODE_FOR_DATA_QUICK = 0x006f;
    public static final int REQUEST_CODE_FOR_DATA_QUICK_DETAILS = 0x0071;
    public static final int REQUEST_CODE_FOR_SCREENSHOT_DATA_QUICK = 0x0072;
    public static final int REQUEST_CODE_FOR_CHANGJIAN = 0x0027;



    /**
     * This and REQUEST_CODE_FOR_TRADER_SUMMARY on the next line both equal 0x0069 (105).
     */
    public static final int REQUEST_CODE_FOR_YOUHUIQUAN_USER_TIME = 0x0069;
    public static final int REQUEST_CODE_FOR_TRADER_SUMMARY = 0x0069;

    public static final int REQUEST_CODE_FOR_FIRST_ADS_POP = 0x006a;

    public static final int REQUEST_CODE_FOR_MY_BOOK_ORDER_LIST = 0x006b;
    public static final int REQUEST_CODE_FOR_MY_BOOK_ORDER_DETAIL = 0x006c;
    public static final int REQUEST_CODE_FOR_MY_BOOK_ORDER_KUAIDI = 0x006d;
    public static final int REQUEST_CODE_FOR_MY_BOOK_ORDER_LIST_ONE_MINUTE = 0x006e;
    public static final int REQUEST_CODE_FOR_AuthActiceDomain = 0x0079;

    public static final int REQUEST_CODE_FOR_GET_VR_LIST = 0x007a;
    public static final int REQUEST_CODE_FOR_GET_VR_TAB_COLUMN = 0x007b;
    public static final int REQUEST_CODE_FOR_GET_TRADER_SUB_DATA = 0x007c;
    public static final int REQUEST_CODE_FOR_GET_TRADER_VR = 0x007d;
    public static final int REQUEST_CODE_FOR_GET_NEW_MAGAZINE = 0x007e;
    public static final int REQUEST_CODE_FOR_GET_TRADER_1 = 0x007f;
    public static final int REQUEST_CODE_FOR_GET_TRADER_2 = 0x0080;
    public static final int REQUEST_CODE_FOR_canTryDisplayPopUI = 0x0076;
    /**
     * 0x0083 (131) is also REQUEST_CODE_FOR_GetEvaluateSurveys further down.
     */
    public static final int REQUEST_CODE_EXPOSURE_CATE = 0x0082;
    public static final int REQUEST_CODE_EXPOSURE_FRESH = 0x0083;
    /**
     * 0x0810 is 2064, a different value from 0x0081 (129), which REQUEST_CODE_FOR_GetEvaluates
     * uses.
     */
    public static final int REQUEST_CODE_FOR_GET_YU_QING = 0x0810;
    public static final int REQUEST_CODE_FOR_EYE_HEAD_LINE = 0x0681;
    public static final int REQUEST_CODE_FOR_YU_QING = 0x0200;
    public static final int REQUEST_CODE_YUQING_LIST = 0x0111;
    public static final int REQUEST_CODE_FOR_AddTraderSketchStatistics = 0x0073;
    /**
     * 0x00107F is 4223. The extra leading zeros have no effect.
     */
    public static final int REQUEST_CODE_FOR_GET_NEW_TRADER = 0x00107F;
    public static final int REQUEST_CODE_FOR_AddTraderBrowseStatistics = 0x0075;
    /**
     * 0x00860 is 0x860 (2144), not 0x0086 (134), which REQUEST_CODE_FOR_AddVipFans uses.
     */
    public static final int REQUEST_CODE_FOR_Add_Local_top200 = 0x00860;
    public static final int REQUEST_CODE_FOR_GetTraderTips = 0x0074;
    public static final int REQUEST_CODE_FOR_GetGJSweep = 0x0078;
    /**
     * 0x0099 (153) is shared with GET_TOUBAO_TISHI and with
     * REQUEST_CODE_FOR_APP_search_conversation (0x99).
     */
    public static final int REQUEST_QIJIANDIAN = 0x0099;

    /**
     * 0x0081 (129) is shared with REQUEST_CODE_BAOGUANG further down.
     */
    public static final int REQUEST_CODE_FOR_GetEvaluates = 0x0081;
    public static final int REQUEST_CODE_FOR_GetEvaluateSurveys = 0x0083;
    public static final int REQUEST_CODE_FOR_ValidateInvite = 0x0084;
    public static final int REQUEST_CODE_FOR_GetFansStatisticsList = 0x0085;
    public static final int REQUEST_CODE_FOR_AddVipFans = 0x0086;
    public static final int REQUEST_CODE_FOR_GetAgentRankTypes = 0x0087;
    public static final int REQUEST_CODE_FOR_GetAgentRankItems = 0x0088;
    public static final int REQUEST_CODE_FOR_UserCenterGetUserInfo = 0x0089;
    public static final int REQUEST_CODE_FOR_BuyCheck = 0x008a;
    public static final int REQUEST_CODE_FOR_GetProductDetails = 0x008b;
    public static final int REQUEST_CODE_FOR_ProductBuy = 0x008c;
    public static final int REQUEST_CODE_FOR_GetAlert = 0x008d;
    public static final int REQUEST_CODE_FOR_UserCenterGetUserInfo_buy_magazine = 0x008f;
    /**
     * 0x0092 (146) is shared with PAY_YANZHENG_CODE.
     */
    public static final int REQUEST_CODE_FOR_GetTraderScore = 0x0092;
    /**
     * 0x0097 and 0x0098 on the next line equal REQUEST_CODE_FOR_APP_api_Permission_Login (0x97)
     * and REQUEST_CODE_FOR_APP_api_Permission_Login_check (0x98).
     */
    public static final int REQUEST_CODE_FOR_USER_CENTER_SCAN = 0x0097;
    public static final int REQUEST_CODE_FOR_USER_CENTER_LOGIN = 0x0098;
    /**
     * 0x10001 is 65537. Message.what is a full int, so values above 0xFFFF are allowed.
     */
    public static final int REQUEST_CODE_FOR_USER_CENTER_CANCEL = 0x10001;
    /**
     * 0x9556 (38230) and the two event codes below, 0x9875 and 0x9876 (39029 and 39030), lie far
     * from every other value.
     */
    public static final int REQUEST_CODE_FOR_Guide_activity = 0x9556;
    public static final int REQUEST_CODE_FOR_LOGIN_USER_INFO_CHANGE_ENEVT = 0x9875;
    public static final int REQUEST_CODE_FOR_LOGIN_STATE_CHANGE_ENEVT = 0x9876;



    /* 交易商论坛 */
    public static final int REQUEST_CODE_FOR_AGENTS = 0x000b;
    /* 订单 */
    public static final int PAY_LIST_CODE = 0x0090;
    /**
     * 0x0091 (145) is also REQUEST_CODE_FOR_get_cache_magazine_invite_code. PAY_LIST_CODE above
     * equals REQUEST_CODE_FOR_get_cache_vip_invite_code (0x00000090).
     */
    public static final int PAY_LIUSHUI_CODE = 0x0091;
    public static final int PAY_YANZHENG_CODE = 0x0092;
    /* 续费意向/投保咨询 */
    public static final int GET_TOUBAO_TISHI = 0x0099;
    /**
     * 0x199 is 409 and 0x0299 on the next line is 665. Both end in the byte 0x99, like
     * GET_TOUBAO_TISHI, but all three are distinct values.
     */
    public static final int GET_EA_TISHI = 0x199;
    public static final int GET_EA_DENGLU = 0x0299;




    public static final int PAIZHAO_LIST_ONE_MINUTE = 0x0036;
    /*牌照个人回来的数据*/
    public static final int PAIZHAO_GEREN_ONE_MINUTE = 0x0037;


    /*app开屏广告*/
    public static final int REQUEST_CODE_FOR_APP_GetLaunchAd = 0x67;
    /*app开屏广告 延时调用*/
    public static final int REQUEST_CODE_FOR_APP_GetLaunchAd_DELAY = 0x93;
    /*app首页走动态锁*/
    public static final int REQUEST_CODE_FOR_APP_GetAppLock = 0x94;
    public static final int REQUEST_CODE_FOR_APP_HOT_SEARCH = 0x4e;
    /*app首页鹰眼评测*/
    public static final int REQUEST_CODE_FOR_APP_GetLatestSurveys = 0x68;
    /*启动页计时开始*/
    public static final int REQUEST_CODE_FOR_APP_START_PAGE_COUNT_TIME = 0x95;
    /*启动页计时结束*/
    public static final int REQUEST_CODE_FOR_APP_START_PAGE_COUNT_TIME_END = 0x96;

    /*获取首页广告*/
    public static final int REQUEST_CODE_FOR_APP_GetHomeAds = 0x4b;
    /*获取首页历史记录*/
    public static final int REQUEST_CODE_FOR_APP_GetInstitutionHistories = 0x4c;
    /**
     * Together with its neighbours this uses 0x4a to 0x4e (74 to 78), which fill the gap between
     * 0x0049 and 0x004f above.
     */
    public static final int REQUEST_CODE_FOR_APP_isBackground = 0x4d;
    /*更新APP*/
    public static final int REQUEST_CODE_FOR_APP_UPDATE = 0x4a;
    /*萬用檢測*/
    public static final int REQUEST_CODE_FOR_APP_api_Permission_Login = 0x97;
    /*萬用檢測 多次走时*/
    public static final int REQUEST_CODE_FOR_APP_api_Permission_Login_check = 0x98;
    /*穿透 会话list*/
    public static final int REQUEST_CODE_FOR_APP_search_conversation = 0x99;
    /*首页推荐咨询*/
    public static final int REQUEST_CODE_FOR_FIRST_RECOMMEND_NEWS_LIST = 0x46;
    /*邀请码缓存 vip*/
    public static final int REQUEST_CODE_FOR_get_cache_vip_invite_code = 0x00000090;
    /*增加实看量*/
    public static final int REQUEST_CODE_FOR_BIT_SHIKAN = 0x0112;
    /*增加详情*/
    public static final int REQUEST_CODE_FOR_BIT_DETAIL = 0x0113;


    public static final int REQUEST_CODE_BAOGUANG = 0x0081;

    public static final int REQUEST_CODE_COUNTRY = 0x0070;
    /**
     * 0x0856 to 0x0859 (2134 to 2137) are four consecutive values, named in _EXIST and data pairs.
     */
    public static final int REQUEST_CODE_FOR_EYE_CLOUD_DATA_EXIST = 0x0856;
    public static final int REQUEST_CODE_FOR_EYE_CLOUD_DATA = 0x0857;
    public static final int REQUEST_CODE_FOR_EYE_RESEARCH_DATA_EXIST = 0x0858;
    public static final int REQUEST_CODE_FOR_EYE_RESEARCH_DATA = 0x0859;


    /*邀请码缓存 magazine*/
    public static final int REQUEST_CODE_FOR_get_cache_magazine_invite_code = 0x00000091;
    /**
     * The three startActivityForResult-named constants, 0x04b1 (1201), 0x0515 (1301) and 0x03f2
     * (1010), fit in 16 bits. Android's FragmentActivity requires that of request codes.
     */
    public static final int REQUEST_CODE_FOR_startActivityForResult_KAIHU = 0x04b1;
    public static final int REQUEST_CODE_FOR_startActivityForResult_OPEN_WEB_WITE = 0x0515;
    public static final int REQUEST_CODE_FOR_startActivityForResult_GUARANTEE = 0x03f2;
    /**
     * The IM block covers 0x009a (154) to 0x00d7 (215). It skips only 0x00d2, and no other
     * constant in this class reuses a value in that range. Entries are not in strict order; for
     * example, 0x00b9 precedes 0x00b8.
     */
    public static final int REQUEST_CODE_FOR_IM_GET_SETTING = 0x009a;
    public static final int REQUEST_CODE_FOR_IM_GET_USER = 0x009b;
    public static final int REQUEST_CODE_FOR_IM_GET_GROUP_LIST = 0x009c;
    public static final int REQUEST_CODE_FOR_IM_GET_GROUP_INFO = 0x009d;
    public static final int REQUEST_CODE_FOR_IM_ADD_FRIEND = 0x009e;
    public static final int REQUEST_CODE_FOR_IM_DELETE_FRIEND = 0x009f;
    public static final int REQUEST_CODE_FOR_IM_ADD_BLACK_LIST =  0x00a0;
    public static final int REQUEST_CODE_FOR_IM_REMOVE_BLACK_LIST = 0x00a1;
    public static final int REQUEST_CODE_FOR_IM_GET_USER_MYSELF = 0x00a2;
    public static final int REQUEST_CODE_FOR_IM_GET_BLACK_LIST = 0x00a3;
    public static final int REQUEST_CODE_FOR_IM_imAddgroup = 0x00a4;
    public static final int REQUEST_CODE_FOR_IM_imDelgroup = 0x00a5;
    /**
     * 0X with an uppercase X means the same as 0x, so 0X00a6 is 166.
     */
    public static final int REQUEST_CODE_FOR_IM_imDelgrouprmember_self = 0X00a6;
    public static final int REQUEST_CODE_FOR_IM_getgroupmember = 0x00a7;
    public static final int REQUEST_CODE_FOR_IM_updategroup_1 = 0x00a8;
    public static final int REQUEST_CODE_FOR_IM_updategroup_2 = 0x00a9;
    public static final int REQUEST_CODE_FOR_IM_updategroup_3 = 0x00aa;
    public static final int REQUEST_CODE_FOR_IM_friend_list = 0x00ab;
    public static final int REQUEST_CODE_FOR_IM_recent_conversation = 0x00ac;
    public static final int REQUEST_CODE_FOR_IM_im_sumbitcomplaint = 0x00ad;
    public static final int REQUEST_CODE_FOR_IM_im_getcomplainttypelist = 0x00ae;
    public static final int REQUEST_CODE_FOR_IM_im_gettoplist = 0x00af;
    public static final int REQUEST_CODE_FOR_IM_im_addtop = 0x00b0;
    public static final int REQUEST_CODE_FOR_IM_im_removetop = 0x00b1;
    public static final int REQUEST_CODE_FOR_IM_im_addgroupmember = 0x00b2;
    public static final int REQUEST_CODE_FOR_IM_im_batchaddgroupmember = 0x00b3;
    public static final int REQUEST_CODE_FOR_IM_imDelgrouprmember = 0X00b4;
    public static final int REQUEST_CODE_FOR_IM_im_updategroupmember = 0x00b5;
    public static final int REQUEST_CODE_FOR_IM_im_getgroupsinglemember = 0x00b6;
    public static final int REQUEST_CODE_FOR_IM_im_getgroupqrcodecontent = 0x00b7;
    public static final int REQUEST_CODE_FOR_IM_im_getmemberwithoutowner = 0x00b9;
    public static final int REQUEST_CODE_FOR_IM_im_transfergroup = 0x00b8;
    public static final int REQUEST_CODE_FOR_IM_im_addmutenotification = 0x00ba;
    public static final int REQUEST_CODE_FOR_IM_im_delmutenotification = 0x00bb;
    public static final int REQUEST_CODE_FOR_IM_im_login_process = 0x00bc;
    public static final int REQUEST_CODE_FOR_IM_im_getlateststationletterlist = 0x00bd;
    public static final int REQUEST_CODE_FOR_IM_im_getservicestationletterlist = 0x00be;
    public static final int REQUEST_CODE_FOR_IM_im_getusernewsstationletterlist = 0x00bf;
    public static final int REQUEST_CODE_FOR_IM_im_getuserremindstationletterlist = 0x00c0;
    public static final int REQUEST_CODE_FOR_IM_im_getuserinfo = 0x00c5;
    public static final int REQUEST_CODE_FOR_IM_im_search_local_message = 0x00c4;
    public static final int REQUEST_CODE_FOR_IM_im_getuserremindstationletterlist_next_page = 0x00c3;
    public static final int REQUEST_CODE_FOR_IM_im_getusernewsstationletterlist_next_page = 0x00c2;
    public static final int REQUEST_CODE_FOR_IM_im_getservicestationletterlist_next_page = 0x00c1;
    /**
     * These three login-process codes, 0x00c6 to 0x00c8, follow
     * REQUEST_CODE_FOR_IM_im_login_process (0x00bc) by name but not by value.
     */
    public static final int REQUEST_CODE_FOR_IM_im_login_process_prefix = 0x00c6;
    public static final int REQUEST_CODE_FOR_IM_im_login_process_get_token = 0x00c7;
    public static final int REQUEST_CODE_FOR_IM_im_login_process_prefix_success = 0x00c8;
    public static final int REQUEST_CODE_FOR_IM_im_temp_conversation_validate = 0x00ca;
    public static final int REQUEST_CODE_FOR_IM_im_validateaccount = 0x00c9;
    public static final int REQUEST_CODE_FOR_IM_im_send_add_friend_request = 0x00cb;
    public static final int REQUEST_CODE_FOR_IM_im_getuserinfo_user_card = 0x00cc;
    public static final int REQUEST_CODE_FOR_IM_im_getownerservicelist = 0x00cd;
    public static final int REQUEST_CODE_FOR_IM_im_getuserinfo_check_block = 0x00ce;
    public static final int REQUEST_CODE_FOR_IM_im_getuserinfo_ziji = 0x00cf;
    public static final int REQUEST_CODE_FOR_IM_im_validateismyfriend = 0x00d0;
    public static final int REQUEST_CODE_FOR_IM_asyncFetchGroupsFromServer = 0x00d1;
    public static final int REQUEST_CODE_FOR_IM_im_getuserinfo_check_block_delay = 0x00d3;
    public static final int REQUEST_CODE_FOR_IM_im_getuserinfo_ziji_danliao = 0x00d5;
    public static final int REQUEST_CODE_FOR_IM_im_getmutenotificationlist = 0x00d4;
    public static final int REQUEST_CODE_FOR_IM_im_pushclipboardcontent = 0x00d6;
    /**
     * 0x00d7 (215) is the highest IM code. The next value, 0x00d8, is used by no constant in this
     * class.
     */
    public static final int REQUEST_CODE_FOR_IM_im_getonlinecustomerlist = 0x00d7;


}
