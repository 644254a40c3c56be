/*
 * Gathers the constant strings and numbers the rest of the app reads: remote action names such as
 * GetTraderSummary, full web addresses, paths of pages bundled in the APK assets, short type and
 * menu codes, payment and verification codes, a socket host and port, and one update identifier
 * per distribution channel. There are no methods, so callers read the static fields directly. The
 * final String, int, short and boolean fields are compile-time constants that javac copies into
 * each class that uses them, so editing a value means recompiling those classes. The non-final
 * String fields are read at run time, and any code may reassign them.
 */
package com.braredex.foreignexchangeeye.util_tool;

/**
 * 地址
 */

public class UrlUtil {


    //闪电开户
    public static final String SHANDIAN_KAIHU = "4";
    //智能开户
    public static final String ZHINENG_KAIHU = "3";
    //官网开户
    public static final String GUANWANG_KAIHU = "2";
    //官网地址
    public static final String GUANWANG_ADDRESS = "1";
    /**
     * Holds "1", the same value as GUANWANG_ADDRESS, VIP_DATA, JIAOYISHANG_FALG and
     * LIULAN_TAGE_JIAO. Once such a value is passed on as a plain string, equals cannot tell which
     * of these constants it came from, so keep each comparison against the constant of its own
     * group.
     */
    public static final String GetMediaPlatformCode = "1";
    /**
     * The value has a dotted two-part form, unlike the single-word action names that follow, so it
     * must be used as the whole string with the dot included.
     */
    public static final String push_method = "Token.add";
    /**
     * Ends with a slash, while SOUHEIURL further down does not, so text appended to this one must
     * not start with another slash.
     */
    public static final String SUCCESSFUL_SHARE = "http://m.apphost-a.example/zhi/";
    public static final String CHIESE_DATA = "ValidateIsChina";
    public static final String HTTP_LIANXIME = "https://apphtml.apphost-a.example/news/lxwm.html";
    //数据存储类型
    public static final String BOOK_DATA = "0";
    //历史数据
    public static final String HISTORY_DATA = "GetRankScore";
    //我的邀请
    public static final String MY_YAOQING = "GetInvitation";
    /**
     * From here on most String fields hold an action name. The field name often differs from its
     * value: GetTraderTransfer holds GetNewTraderFunder, and GetHXSpreads holds GetSpreads. When
     * looking for uses, search by the field name rather than the value.
     */
    public static final String AddTraderBrowseStatistics = "AddTraderBrowseStatistics";
    public static final String RESETPWD = "BrareDexResetPassword";
    public static final String GetTraderTransfer = "GetNewTraderFunder";
    public static final String AddTraderSketchStatistics = "AddTraderSketchStatistics";
    public static final String AuthScan = "AuthScan";
    public static final String GetHomeAds = "GetHomeAds";
    //避风港
    public static final String GetMarketHomeList = "GetMarketHomeList";
    // 避风港列表
    public static final String GetMarketInsideList = "GetMarketInsideList";
    public static final String GetCouponSetting = "GetCouponSetting";
    // 获取用户持有的优惠券
    public static final String GetUserCoupons = "GetUserCoupons";
    public static final String ReceiveCoupon = "ReceiveCoupon";
    public static final String GetCoupons = "GetCoupons";
    /**
     * Holds GetOrder, which is one letter short of GetOrders further down and distinct from
     * GetOrderDetail and GetUserOrders, so choose among these by the exact value.
     */
    public static final String PRODUCT_DATA = "GetOrder";
    /**
     * The payment codes are ints, not strings: ALI_FANGSHI 72, WECHAT_FANGSHI 71 and ABEI_FANGSHI
     * 70 are distinct and consecutive. Compare them with == and convert them wherever text is
     * needed, for example String.valueOf(72) gives "72".
     */
    public static final int ALI_FANGSHI = 72;
    public static final int WECHAT_FANGSHI = 71;
    public static final String PAYTYPE_DATA = "PayType";
    public static final String UserCenterValidateRegisterPhone = "UserCenterValidateRegisterPhone";
    //实名认证
    public static final int SHENFEN_RENZHENG = 10;
    //vip认证
    public static final int VIP_RENZHENG = 12;
    //查询详情
    public static final String USER_DATA = "UserCenterGetUserInfo";
    public static final String GetPersonalizedList="GetPersonalizedList";
    //修改邮箱
    public static final String CHANGEMAIL = "UpdateEmail";
    //上传图片
    public static final String USER_IMAG = "UserCenterUploadUserAvatar";
    /**
     * With SHOUCANG_LIST and SHOUCANG_ISORNO further down, these form the SHOUCANG set, whose
     * values use Collection or Collected wording rather than the field names.
     */
    public static final String ADD_SHOUCANG = "AddCollection";
    public static final String DELETE_SHOUCANG = "RemoveCollection";
    //根据交易商查询枢纽市场
    public static final String GetHXMarket= "GetTraderMarket";
    public static final String GetTraderDetailPagePart1= "GetTraderDetailPagePart1";
    public static final String GetBraredexTraderThrough = "GetBraredexTraderThrough";
    public static final String GetHXSpreads = "GetSpreads";
    public static final String GetHXSpreadDetails = "GetTraderSpread";
    public static final String TRADER_NEWDETAIL = "BraredexTraderDetail";

    /**
     * Sends and then checks a code. UserCenterCloudSendCode differs from GET_NEWMSGCODE's
     * UserCenterSendCode by one word, and the check values differ in the same way, so the two
     * pairs are easy to mix up when reading the values.
     */
    public static final String SEND_YAN_ZHENG_MA = "UserCenterCloudSendCode";
    public static final String YAN_ZHENG_YAN_ZHENG_MA = "UserCenterCloudValidateCode";

    // 获取更多市场信息
    public static final String GetMarketDetails = "GetMarketDetails";
    // 获取单个信息
    public static final String GetOne = "GetOne";
    public static final String GetNewProduct = "GetNewProduct";
    public static final String GetTraderSummary = "GetTraderSummary";
    // 天眼查询
    public static final String GetTraderScore = "GetBraredexTraderScore";
    public static final String GetTraderInterests = "GetTraderInterests";
    // 合规稳健
    public static final String GetTraderRegulation = "GetTraderRegulation";
    public static final String GetTraderDetailPagePart2 = "GetTraderDetailPagePart2";

    public static final String GetTraderVRList = "GetTraderVRList";
    public static final String GetTraderSurveys = "GetTraderSurveys";
    /**
     * CreateUnifiedOrder is one of four order action values, alongside CreateOrder,
     * CreateV2MallOrder and MergeV2MallOrder. They are separate strings, and none is a variant of
     * another.
     */
    public static final String TONGYI_DINGDAN = "CreateUnifiedOrder";
    public static final String SEARCH_FIND = "GetReferrals";
    public static final String USERAll_DATA = "UserCenterGetAuthRole";
    public static final String EMAIL_YANZHENG = "UserCenterComfirmEmailByCode";
    //修改昵称
    public static final String NEWCHANGENICK="ModifyNick";
    public static final String ZUIXINFABU = "GetReferralMarkets";
    public static final String SearchMarket = "SearchMarket";
    /**
     * Codes held as digit strings, like SHOUYE_GUANGGAO "6", QIJIANDIAN_GUANGGAO "5" and
     * SHOUYE_POP_GUANGGAO "12" and "13". Compared as text, "11" and "1" are different values, and
     * "011" would not match "11".
     */
    public static final String SHOUYE_BANNER_GUANGGAO = "11";
    // 市场详情
    public static String BAZAAR_DETAILS_LOCAT = "file:///android_asset/details/marketInfo/marketInfoIndex-an.html";
    public static String NEWS_DETAILS_LOCAT = "file:///android_asset/details/newsInfo/newsDetailIndex.html";

    /**
     * Four pages in the same folder, told apart only by the b and _xf parts of the file name:
     * apply, applyb, apply_xf and applyb_xf.
     */
    public static String CLOUD_DETAILS_LOCAT = "file:///android_asset/details/cloudServer/apply.html";
    public static String CLOUD_B_DETAILS_LOCAT = "file:///android_asset/details/cloudServer/applyb.html";
    public static String CLOUD_XF_DETAILS_LOCAT = "file:///android_asset/details/cloudServer/apply_xf.html";
    public static String CLOUD_XF_B_DETAILS_LOCAT = "file:///android_asset/details/cloudServer/applyb_xf.html";

    public static String PDF_DETAILS_LOCAT = "file:///android_asset/details/pdfInfo/Index.html";
    public static String YU_QING_DETAILS_LOCAT = "file:///android_asset/details/yuqingInfo/sentiment.html";
    //常见问题详情
    public static String CHANGJIAN_DETAILS_LOCAT = "file:///android_asset/details/changjian_wenti/newsDetailIndex.html";

    //现场考察
    public static String FIELD_SURVEY_DETAILS_LOCAT = "file:///android_asset/details/fieldSurveyInfo/realExploration.html";

    public static final String GETTOUBAO_XINXI = "GetEpcNotice";

    /**
     * Each share title is split into two fields. Being non-final, either part can be replaced at
     * run time, and the change applies to every later reader.
     */
    public static String SHARE_TRADER_TITLE_1 = "我在外汇天眼找到了交易商";
    public static String SHARE_TRADER_TITLE_2 = "最权威的监管信息！";
    public static String SHARE_TRADER_SKYEYE_TITLE_1 = "外汇天眼公布了交易商";
    public static String SHARE_TRADER_SKYEYE_TITLE_2 = "最新的天眼评分结果！";

    public static final String ALL_SEARCH = "BraredexTraderSearch";//全局搜索功能
    public static final String DAILISHANGJIANDING = "GetAgentDomain";//代理商首选监管机构判定
    public static final String DAILISHANG_SEARCH = "SearchAgent";//代理商搜索
    public static final String DAILISHANG_LIST = "GetAgentItems";//代理商列表
    public static final String DAILISHANG_XIANGQING = "GetAgentDetails";//代理商详情
    public static final String DAILISHANG_JIAOYISHANG = "GetAgencyTraders";//代理商代理的相关交易商
    public static final String DAILISHANG_FALG = "3";//交易商类型区分
    /**
     * Three-digit string codes from "001" to "010", declared out of numeric order. The leading
     * zeros are part of the value, so "001".equals("1") is false, and parsing to int would merge
     * them with the one-digit codes.
     */
    public static final String MY_REGULATORY = "001";//平台监管
    public static final String GUARANTEE = "002";//资金担保
    public static final String CREDIT = "003";//资金信用
    public static final String CONVERSION = "004";//闪电兑换
    public static final String PRIVILEGE = "005";//特权开发票
    public static final String SHOUYE_GUANGGAO = "6";//首页轮播广告
    public static final String QIJIANDIAN_GUANGGAO = "5";//启航广告
    public static final int ABEI_FANGSHI = 70;//熬倍汇付
    public static final String LIULAN = "009";//浏览历史
    public static final String SHARE = "008";//分享赚钱
    public static final String MY_YANJIU = "010";//我的研究
    public static final String IDENTITIES = "006";
    public static final String FEEDBACK = "007";//意见反馈
    /**
     * Hexadecimal short codes: 0x1888 here, JIGOU_QUXIAO 0x1889, XINWEN_QUXIAO 0x1900 and
     * JISHI_QUXIAO 0x1901. All are distinct and below Short.MAX_VALUE (0x7FFF), so they keep their
     * value when widened to int.
     */
    public static final short GUANZHU_QUXIAO = 0x1888;//关注取消
    public static final short XINWEN_QUXIAO = 0x1900;
    /**
     * Four tags, one per digit: JIAO "1", JIAN "2", DAI "3" and JI "4", declared here out of
     * order.
     */
    public static final String LIULAN_TAGE_DAI = "3";
    public static final String LIULAN_TAGE_JI = "4";
    public static final String LIULAN_TAGE_JIAN = "2";
    public static final String LIULAN_TAGE_JIAO = "1";
    /**
     * Pairs with DAILISHANG_FALG "3". ZHINENG_KAIHU and LIULAN_TAGE_DAI also hold "3", and several
     * fields hold "1", so a flag value alone does not show which set it belongs to.
     */
    public static final String JIAOYISHANG_FALG = "1";//交易商类型区分
    // 关注列表
    public static final String SHOUCANG_LIST = "GetUserCollections";
    // 收藏是否存在
    public static final String SHOUCANG_ISORNO = "IsTargetCollected";
    public static final String GetMyMarket = "GetMyMarket";
    public static final String HEIPINGTAI = "GetBlackTraders";
    /**
     * Four history actions with similar values: RemoveMarketViewHistory here, then
     * ClearViewHistory, ClearMarketViewHistory and RemoveViewHistory. The field names do not line
     * up with these values: DELETE_ALL holds ClearViewHistory, while DELETE_JISHI holds
     * ClearMarketViewHistory. LiuLanJilu further down holds the matching Submit value,
     * SubmitViewHistory.
     */
    public static final String DELETE_LIULAN = "RemoveMarketViewHistory";
    public static final String DELETE_ALL = "ClearViewHistory";
    public static final String GetPopularVisits = "GetPopularVisits";
    // 删除所有浏览足迹
    public static final String DELETE_JISHI = "ClearMarketViewHistory";
    // 删除当个浏览记录
    public static final String DELETE_DANGELIULAN = "RemoveViewHistory";
    public static final String GetTraderComplaint = "GetTraderComplaint";
    public static final String GetTraderTips = "GetTraderTips";
    // 系统风险
    public static final String GetSkyRisk = "GetSkyRisk";
    // 交易账户
    public static final String GetTradingAccount = "GetTradingAccount";
    // 历史评分
    public static final String GetSingleTraderRatingRank = "GetSingleTraderRatingRank";
    public static final String GetTraderEvidence = "GetTraderEvidence";
    // 复评算法
    public static final String GetRankExp = "GetRankExp";
    // 黑评分测算法
    public static final String GetRankEnv = "GetRankEnv";
    // 优质度评分算法
    public static final String GetRankSP = "GetRankSP";
    // 合规稳健评分算法
    public static final String GetRankHQ = "GetRankHQ";
    // 获取入口广告图
    public static final String GetLaunchAd = "GetLaunchAd";
    public static final String GetScreenshotAd = "GetScreenshotAd";
    public static final String GetRegulators = "GetRegulators";
    public static final String GetTraderOvernight = "GetTraderOvernight";
    /**
     * A bare host name with no scheme or path, unlike the two update addresses below.
     */
    public static final String Source = "apphost-c.example";
    /**
     * This and Update_Version_Notice_Url are complete https addresses under the Source domain,
     * each with its own path, not paths to be joined to a base.
     */
    public static final String Update_Version_Url = "https://hrcms.apphost-c.example/AppPreservation/getapp";

    public static final String Update_Version_Notice_Url = "https://newsappapi.apphost-c.example/AppPush.ashx";
    public static final String Trend_Key = "230d0e";
    /**
     * This encoding writes a request body as name=value pairs joined by &, with reserved
     * characters percent-encoded, for example a=1&b=x%20y.
     */
    public static final String Content_Type = "application/x-www-form-urlencoded";
    public static final String User_Agent = "AppClient/1.0";
    /**
     * Two pairs of alternatives: implicit or encryption, and XML or JSON. The values are exact
     * strings, so a case-sensitive equals with "json" does not match FormatJSON.
     */
    public static final String ImplicitPattern = "implicit";
    public static final String EncryptionPattern = "encryption";
    public static final String FormatXML = "XML";
    public static final String FormatJSON = "JSON";
    public static final String UploadBehavior = "UploadBehavior";
    public static final String GetSubPublishCategories = "GetSubPublishCategories";
    /**
     * Despite the IP in its name, this holds a host name, so it must be resolved before
     * connecting. The port 48900 lies within the valid range of 0 to 65535.
     */
    public static final String GREG_SOCKET_IP = "mt4.apphost-b.example";
    public static final int GREG_SOCKET_PORT = 48900;
    public static final String GetTraderAccount = "GetTraderAccount";
    public static final String JIGOU_LIST = "BraredexTraderHistory";
    public static final short JIGOU_QUXIAO = 0x1889;
    /**
     * The ranking values have close names: GetRankCategories here, GetRatingCategories at
     * GET_PINGJI and GetScoreRanking at JIAOYISHANGRANK.
     */
    public static final String GET_SIHEYI = "GetRankCategories";
    public static final String JIAOYISHANGRANK = "GetScoreRanking";
    public static final String GET_PINGJI = "GetRatingCategories";
    public static final String GET_PINGJI_BANGDAN = "BraredexTraderRating";
    public static final String GET_PAIHANG = "BraredexTraderRanking";
    public static final String JISHI_LIST = "GetMarketHistories";
    public static final short JISHI_QUXIAO = 0x1901;
    public static final String MARKET_TOUSU = "ComplaintMarket";
    /**
     * A base address with no path and no trailing slash; SUCCESSFUL_SHARE has the opposite form.
     */
    public static final String SOUHEIURL = "https://api.apphost-d.example";
    /**
     * GetQuotation here and GetQuotationCurrencies at GETPAIJIALIST are separate values, and one
     * is a prefix of the other, so a startsWith test cannot tell them apart.
     */
    public static final String GETCNYEXCHANGE = "GetQuotation";
    // 获取黑评级分
    public static final String PINGFEN_HEI = "GetBlackDimensions";
    // 获取评价维度
    public static final String PINGFEN_WEIDU = "GetDimensions";
    public static final String GET_TESEJIAOYISHANG = "GetFeatureMembers";
    public static final String GetPrimaryCategory = "GetPrimaryCategory";
    public static final String JIANKONG_LIST = "GetUserMonitors";
    public static final String AuthActiceDomain ="AuthActiceDomain";
    public static final String NEWCHANGEGENDER="ModifyGender";
    public static final String GetAlert = "GetAlert";
    //猜你喜欢
    public static final String RECOMMEND = "Recommend/airec/recommend";
    /**
     * The registration values all differ: UserCenterThirdPartyRegister here,
     * UserCenterOneClickRegister at AKEY_SANFANGZHUCE, UserCenterOneClickThirdPartyRegister at
     * SANFANG_ALI_ZHUCE, UserCenterCommonRegister at USER_ZHUCE, plus THIRDREGISTER.
     */
    public static final String GET_SANFANGZHUCE = "UserCenterThirdPartyRegister";
    public static final String JIANKONG_SEARCH = "SearchTrader";
    public static final String JIAOYISHANG_DATA = "UserCenterGetTradercode";
    public static final String JIANKONG_ADD = "AddMonitor";
    public static final String JIANKONG_DELETE = "RemoveMonitor";
    public static final String AddAgentSketchStatistics = "AddAgentSketchStatistics";
    public static final String AddTraderAdStatistics = "AddTraderAdStatistics";
    public static final String AGENTS_XIANGQING = "GetTopAgencies";
    public static final String AGENTS_REMAINING = "GetAgencies";
    public static final String AKEY_SANFANGZHUCE = "UserCenterOneClickRegister";
    public static final String A_KEYLOGIN = "UserCenterGetMobile";
    public static final String GetFakeTraders = "GetBraredexFakeTraders";
    public static final String AddVipFans = "AddVipFans";
    public static final String GetFansStatisticsList = "GetFansStatisticsList";
    public static final String GetSpecifiedTrader = "GetSpecifiedTrader";
    public static final String USER_BAODAN = "BraredexEPCOrder";
    public static final String GetEpcProduct = "BraredexTraderEPC";
    public static final String NEWBAOZHANG_LIST = "GetEpcMembers";
    //生成订单
    public static final String CHUANGJIAN_DINGDAN = "CreateOrder";
    /**
     * Both values share the V2Mall wording and differ only in the verb, MergeV2MallOrder against
     * CreateV2MallOrder; TONGYI_DINGDAN lists the full set of order values.
     */
    public static final String DUOGE_SINGLE = "MergeV2MallOrder";
    public static final String ZHIFU_SINGLE = "CreateV2MallOrder";
    //首页banner图
    public static final String GetHomeAd = "GetHomeAd";
    public static final String GJGetNewsAd = "GJGetNewsAd";
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static final String GET_GEREN_PHONE = "UserCenterComfirmOrModityPhone";
    public static final String GET_JIAOYI_HAO = "GetTradeNumber";
    public static final String SANFANG_ALI_ZHUCE = "UserCenterOneClickThirdPartyRegister";
    public static final String GetOrders = "GetOrders";
    public static final String GetOrderDetail = "GetOrderDetail";
    public static final String GetPopularMarkets = "GetPopularMarkets";
    //更新记录
    public static final String GetUpdatingDate = "GetUpdatingDate";
    public static final String GetEpcPermissionStatus = "GetEpcPermissionStatus";
    public static final String GetAgentRankTypes = "GetAgentRankTypes";
    public static final String GetAgentRankItems = "GetAgentRankItems";
    //删除用户
    public static final String DELETE_USER = "UserCenterLogOut";
    public static final String GetOrderLogistics = "GetOrderLogistics";
    public static final String GetTraderDomain = "GetTraderDomain";

    public static final String GetUltimateAds = "GetUltimateAds";
    /**
     * Three close values share the Through root: GetAllThrough here, GetThrough at TIANYAN_ZHIDA,
     * and the value of GetBraredexTraderThrough further up.
     */
    public static final String TIANYAN_ZHIDA_SECOND = "GetAllThrough";

    public static final String GetProductList = "GetProductList";
    //商品详情
    public static final String GetProductDetails = "GetProductDetails";

    public static final String ResolveMarket = "ResolveMarket";
    /**
     * The Submit values differ by one or two words: SubmitAuth, SubmitUnrecordAuth, SubmitUnrecord
     * and SubmitComplaint. MARKET_TOUSU holds ComplaintMarket, with its words in the reverse
     * order.
     */
    public static final String COMMIT_YISHOULU = "SubmitAuth";
    public static final String COMMIT_WEISHOULU = "SubmitUnrecordAuth";
    public static final String WEISHOULU_TOUSU = "SubmitUnrecord";
    public static final String TOUSU_ACTION = "SubmitComplaint";
    public static final String GETUSERPRIVILEGE = "GetPrivilege";
    //分享助手
    public static final String GetShareWords = "GetShareWords";
    public static final String ProductBuy = "ProductBuy";
    public static final String GetAgents = "GetAgents";
    public static final String GetSpecifiedRegulator = "GetSpecifiedRegulator";
    //微信支付成功调用
    public static final String HUICHUAN_LIUSHUI = "PayCallback";
    public static final String LiuLanJilu = "SubmitViewHistory";
    public static final String GetUltimateCategoryAds = "GetUltimateCategoryAds";
    public static final String GetGJSweep = "GetGJSweep";
    public static final String QIJIANDIAN = "GetUltimateMembers";
    //vip查询
    public static final String GETVIP = "GetVipProducts";
    public static final String GETVERSION = "GetLatestEdition";
    public static final String GetUltimateAdMaterials = "GetUltimateAdMaterials";
    public static final String GetEntries = "GetEntries";//单个交易商主页功能交易等
    //实时行情
    public static final String GetLightMarkets = "GetLightMarkets";
    public static final String GetLightCategories = "GetLightCategories";

    public static final String GETGUOJIA_DATA = "GetCountry";
    public static final String TIANYAN_ZHIDA = "GetThrough";
    /*这个是新的登陆界面*/
    public static final String USER_LOGIN = "UserCenterNewCommonLogin";
    /**
     * A third send-and-check pair, after the UserCenterCloud pair and the email pair. GETMSGCODE's
     * SendMessageCode has no UserCenter prefix and no check partner in this class.
     */
    public static final String GET_NEWMSGCODE = "UserCenterSendCode";//获取验证码新的
    public static final String YANZHENG_DATA = "UserCenterValidateCode";//验证验证码
    //获取用户信息
    public static final String GETUSERMSG = "GetUserMessage";
    //用户地址数据
    public static final String DELETE_ADDRESS_DATA = "UserCenterShoppingAddressDelete";//删除地址
    public static final String GET_ADDRESS_LIST = "UserCenterGetUserShoppingAddressList";//获取地址列表
    public static final String MOREN_DATA = "UserCenterGetUserShoppingAddressDefault";//默认地址
    public static final String SHOUHUO_DATA = "UserCenterGetUserReceivingCountry";//收货国家
    public static final String ADD_ADDRESS_DATA = "UserCenterShoppingAddressAdd";//增加新地址
    public static final String UP_ADDRESS_DATA = "UserCenterShoppingAddressUpdate";//修改地址，传地址的Id id自己去解析的
    public static final String PAY_WAY = "GetPayments";
    //币种汇率
    public static final String GETMONEYLIST = "GetV2RateCurrencies";
    //币种汇率-详情
    public static final String GETRATE = "GetV2CurrencyRate";
    //我的订单
    public static final String GETUSERORDER = "GetUserOrders";
    //领取优惠卷
    public static final String GIFTCODE = "CDKeyExchange";
    public static final String UPLOADIMAGE = "UploadImage";
    //提交更新数据
    public static final String SubmitUpdating = "SubmitUpdating";
    //导航配置中心
    public static final String GET_ENTRANCE = "GetEntryMenus";
    //启航信息
    public static final String GETQIJIANDIAN = "GetUltimateInfo";
    /**
     * Email verification uses the four UserCenter values here plus EMAIL_YANZHENG's
     * UserCenterComfirmEmailByCode further up. ByCode and ByLine are separate values, kept with
     * their spelling exactly as written.
     */
    public static final String GET_NEWEMAIL_MSGCODE = "UserCenterSendVerificationEmail";//获取验证码新的
    public static final String GO_EMAIL = "UserCenterVerificationEmailPass";//通过点击验证邮箱
    public static final String YANZHENG_EMAIL = "UserCenterValidateEmailCode";//验证邮箱验证码
    public static final String YANZHENG_EMAIL_LIANJIE = "UserCenterComfirmEmailByLine";//验证邮箱验证还接
    public static final String XIUGAI_PHONE = "UserCenterModifyPassByPhone";//更新密码
    public static final String NEW_USERALL_DATA = "GetIdentityList";
    public static final String CAIDAN_FIND = "GetMiddleMenu";
    public static final String RENZHENG_SHIMING = "UserCenterUserAuthentication";
    public static final String SaveBasicInfo="SaveBasicInfo";
    public static final String SaveIdentity = "SaveIdentity";
    public static final String SaveAddress = "SaveAddress";
    public static final String SaveBankCard = "SaveBankCard";
    //获取邀请码是否验证
    public static final String ValidateInvite = "ValidateInvite";
    public static final String GETLAUNCHER = "GetLaunchMedia";
    public static final String USER_ZHUCE = "UserCenterCommonRegister";
    /**
     * The login values are UserCenterQuickLogin here, UserCenterThirdPartyLogin at THIRDLOGIN and
     * UserCenterNewCommonLogin at USER_LOGIN. A_KEYLOGIN holds UserCenterGetMobile, which has no
     * Login in its value.
     */
    public static final String KUAIJIE_LOGIN = "UserCenterQuickLogin";
    public static final String THIRDLOGIN = "UserCenterThirdPartyLogin";
    public static final String GETMSGCODE = "SendMessageCode";
    public static final String GETUSERDONGTAI = "UserCenterGetInfoStatistics";
    public static final String GETUSER_SANFANG = "UserCenterGetThirdPartyBtn";
    public static final String NEW_FUNCTION = "GetHomeEntries";
    public static final String GetEvaluates = "GetEvaluates";

    public static final String CANJIA_YAOQING = "GetParticipation";
    /**
     * A final boolean constant, so javac folds it into each use, and branches that test only this
     * field are fixed at build time.
     */
    public static final boolean FastSimpleMode_Default = false;
    public static final String GETAPPLOCK = "GetAppLock";
    public static final String GETAUTHROLE = "GetAuthRoles";
    public static final String GETCAIDAN_BG = "GetMenus";
    public static final String GETPAIJIALIST = "GetQuotationCurrencies";
    public static final String GET_NEW_APPLOCK = "GetGlobalPopup";
    public static final String GOUMAI_YANZHENG = "BuyCheck";
    public static final String GetBank = "GetBank";
    public static final String GetEconomicData = "GetEconomicData";
    public static final String GetEconomicNews = "GetEconomicNews";
    public static final String GetEvaluateSurveys = "GetEvaluateSurveys";
    public static final String GetHomeCategories = "GetHomeCategories";
    public static final String GetLatestSurveys = "GetLatestSurveys";
    /**
     * Field name and value differ. GetMT4Items sends "GetBraredexMT45", and GetTraderItems below
     * sends "GetNewTraderItems".
     */
    public static final String GetMT4Items = "GetFxeyeMT45";
    public static final String GetPublicCategories = "GetPublicCategories";
    public static final String GetSurvey = "GetSurvey";
    public static final String GetTraderFamilyTree = "GetTraderFamilyTree";
    public static final String GetTraderItems = "GetNewTraderItems";
    public static final String HTTP_SAND_BOX_TIME_CONFIG = "https://appdl.apphost-b.example/json/ios-setting.json";
    public static final String IB_DATA = "GetTraderIBInfo";
    public static final String NEW_NEWALL_FUNCTION = "GetEntriesForAll";
    public static final String NEW_PAY = "UserCenterPay";
    public static final String PHONE_DATA = "UserCenterValidateUserPhone";
    public static final String SEARCH_NEWFIND = "SearchFoundList";
    /**
     * Two more digit-string codes next to "11" at SHOUYE_BANNER_GUANGGAO; "12" and "13" appear in
     * no other String field of this class.
     */
    public static final String SHOUYE_POP_GUANGGAO = "12";
    public static final String SHOUYE_POP_GUANGGAO_CLICK = "13";
    /**
     * The search values differ widely: Search here, SearchFoundList at SEARCH_NEWFIND,
     * GetReferrals at SEARCH_FIND, SearchMarket, and the value at ALL_SEARCH.
     */
    public static final String SHOUYE_SEARCH_FIND = "Search";
    public static final String THIRDREGISTER = "BrareDexThirdRegister";
    // 各渠道的更新标识
    public static final String UPDATA_ANZHI = "FXE-RC05280830178";
    /**
     * This and the UPDATA_ fields around it, from UPDATA_ANZHI to UPDATA_google, hold one
     * identifier per channel, each different from the rest. UPDATA_GUGE and UPDATA_google are two
     * fields with two different values.
     */
    public static final String UPDATA_BAIDU = "FXE-RC05281900178";
    public static final String UPDATA_BAIDUTUI = "FXE-RC04200108175";
    public static final String UPDATA_DOUYIN = "FXE-RC04200105175";
    public static final String UPDATA_GUGE = "FXE-RC05280107178";
    public static final String UPDATA_HUAWEI = "FXE-RC05280400178";
    public static final String UPDATA_MEI_ZU = "FXE-RC05280840178";
    public static final String UPDATA_OPPO = "FXE-RC05170810177";
    public static final String UPDATA_QH360 = "FXE-RC05280200178";
    public static final String UPDATA_SAMSUNG = "FXE-RC05280820178";
    public static final String UPDATA_SANLIULING = "FXE-RC04200106175";
    public static final String UPDATA_SHURUFA = "FXE-RC04200103175";
    public static final String UPDATA_SOGOU = "FXE-RC07250850131";
    public static final String UPDATA_TANCHUKUAN = "FXE-RC04200104175";
    public static final String UPDATA_TOUTIAO = "FXE-RC04200101175";
    public static final String UPDATA_VIVO = "FXE-RC05280860178";
    public static final String UPDATA_WAN_DOU_JIA = "FXE-RC05280700178";
    public static final String UPDATA_XIAOMI = "FXE-RC05280800178";
    public static final String UPDATA_XUNFEI = "FXE-RC04200102175";
    public static final String UPDATA_YING_YONG_BAO = "FXE-RC05280500178";
    public static final String UPDATA_ZIJI = "FXE-RC05280100178";
    public static final String UPDATA_google = "FXE-RC06240890178";
    /**
     * Despite the UPDATA_ prefix, this holds an action name, UserCenterModityFullName, not a
     * channel identifier.
     */
    public static final String UPDATA_XINGMING = "UserCenterModityFullName";
    /**
     * The password values are UserCenterModifyPassByOld here, UserCenterModifyPassByPhone at
     * XIUGAI_PHONE and UserCenterUpdateUserPass at XIUGAI_EMAIL below, plus RESETPWD further up.
     */
    public static final String UP_PW_DATA = "UserCenterModifyPassByOld";
    public static final String UploadInvestor = "UploadInvestor";
    public static final String VIP_DATA = "1";
    public static final String XIUGAI_EMAIL = "UserCenterUpdateUserPass";
    /**
     * A non-final full https address, so it can be reassigned at run time like the asset paths
     * above.
     */
    public static String YAOQINGHAOYOU = "https://apphtml.apphost-a.example/user/yqhy.html";
}
