/*
 * Maps each server feature to an Action name and a flat list of alternating name and value
 * strings. The private get and post helpers pass the action and pairs to actionParams and send the
 * result with sendActionGet or sendActionPost. The caller's Handler and requestCode pass through
 * unchanged, except where withArg2 wraps the handler so answers carry a page index or type in
 * arg2. Session values such as the user id, language, country and three-day-lock pattern are read
 * through MyApplication at call time by small helpers. A few methods only build JSON text for
 * other requests, getSandboxTimeConfig uses OkHttp directly, and the IM and social methods
 * delegate to NetworkConnectionIMController.
 */
package com.braredex.foreignexchangeeye.util_tool.https_controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.model.SumbitcomplaintBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's request façade for the Action API (UrlProxy.getFXInterfaceUrl(), parameter "Action"
 * plus the signed common parameters). Each method builds its parameters and sends them
 * asynchronously; the reply reaches the given Handler as what = +requestCode (2xx) or -requestCode,
 * arg1 = HTTP status, obj = body text. The IM / social calls of the same names are handed on to
 * NetworkConnectionIMController.
 */
public class NetworkConnectionController extends BaseController {

    /**
     * Shared by text() and the three JSON builders below; every use here is toJson, so one
     * instance serves all calls.
     */
    private static final Gson gson = new Gson();

    /**
     * The application context from MyApplication, so these static helpers work without an Activity
     * and keep no reference to one.
     */
    private static Context context() {
        return MyApplication.getInstance();
    }

    /**
     * Read from the stored user on every call, so a login or logout takes effect at the next
     * request; a null id is sent as an empty string rather than null.
     */
    private static String userId() {
        String uid = UserController.getBDUserInfo(context()).getUserId();
        return uid == null ? "" : uid;
    }

    /**
     * Language and country are fetched from BasicUtils at each call rather than cached in this
     * class.
     */
    private static String lang() {
        return BasicUtils.GetLanguageString(context());
    }

    private static String country() {
        return BasicUtils.GetCountryString(context());
    }

    /** "2" while the three-day lock is in force, otherwise "1". */
    private static String pattern() {
        return AboutController.getAppThreeDayLock() ? "2" : "1";
    }

    /**
     * Turns loosely typed order fields into parameter text. Null stays null and a String passes
     * unchanged. Anything else, such as a list, map or bean, becomes its Gson JSON; for example, a
     * list of "a" and "b" gives ["a","b"].
     */
    private static String text(Object value) {
        if (value == null) return null;
        if (value instanceof String) return (String) value;
        // Numbers and booleans print through String.valueOf, so an Integer 5 gives "5", a Double 5
        // gives "5.0" and true gives "true".
        if (value instanceof Number || value instanceof Boolean) return String.valueOf(value);
        return gson.toJson(value);
    }

    /**
     * namesAndValues alternates name and value in the order written, for example "uid", "42",
     * "code", "X1". The action and these strings go to actionParams, and the result is sent with
     * sendActionGet; post below differs only in using sendActionPost.
     */
    private static void get(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionGet(actionParams(action, namesAndValues), handler, requestCode);
    }

    private static void post(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionPost(actionParams(action, namesAndValues), handler, requestCode);
    }

    /** The handler's answers with arg2 set to the given value (the page asked for, or the kind of notice). */
    public static Handler withArg2(final Handler handler, final int arg2) {
        // A null handler is passed through as null. Otherwise the wrapper is bound to the original
        // handler's Looper, so answers are still handled on that thread, one queue trip later.
        return handler == null ? null : new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The incoming message is recycled once handleMessage returns, so a copy is sent
                // on. Message.obtain(msg) keeps what, arg1 and obj, and only arg2 is overwritten;
                // for example, a request wrapped with 3 arrives with arg2 = 3.
                android.os.Message m = android.os.Message.obtain(msg);
                m.arg2 = arg2;
                handler.sendMessage(m);
            }
        };
    }

    // ================================================================ statistics and history

    /** 广告统计: position "10001/2/3", action "0"–"6". */
    public static void AddTraderAdStatistics(Handler handler, int requestCode, String position, String code, String action) {
        // position, code and action are passed as given, and the signed-in uid and the device IP
        // from BasicUtils are added at call time.
        post(handler, requestCode, UrlUtil.AddTraderAdStatistics, "position", position, "code", code, "action", action,
                "uid", userId(), "ip", BasicUtils.GetIp(context()));
    }

    /**
     * Adds the same uid and IP as AddTraderAdStatistics, with only the trader code taken from the
     * caller.
     */
    public static void AddTraderBrowseStatistics(Handler handler, int requestCode, String code) {
        post(handler, requestCode, UrlUtil.AddTraderBrowseStatistics, "code", code, "uid", userId(),
                "ip", BasicUtils.GetIp(context()));
    }

    /** 用户行为记录 (UploadBehavior). */
    public static void Record_UserData(String type, String code, String behavior, Handler handler, int requestCode) {
        // type, code and behavior come from the caller, and uid and the dotted app version are
        // added here.
        post(handler, requestCode, UrlUtil.UploadBehavior, "type", type, "code", code, "behavior", behavior,
                "uid", userId(), "version", AboutController.getAppVersion());
    }

    /** 浏览记录: type 1 trader, 2 regulator, 3 agent, 4 market. */
    public static void LiulanJilu(String uid, String type, String code, boolean isLogin, Handler handler, int requestCode) {
        // Uses the uid argument rather than the session user, and sends isLogin as "true" or
        // "false".
        post(handler, requestCode, UrlUtil.LiuLanJilu, "uid", uid, "type", type, "code", code,
                "isLogin", String.valueOf(isLogin));
    }

    /**
     * The uid argument names the user; the session user is not consulted.
     */
    public static void GetJigou_List(String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.JIGOU_LIST, "uid", uid);
    }

    public static void Delete_JIgouLiuLan(String uid, String code, Handler handler, int requestCode) {
        // The history type is fixed to UrlUtil.LIULAN_TAGE_JIAO, so callers cannot remove entries
        // of another type through this method.
        post(handler, requestCode, UrlUtil.DELETE_DANGELIULAN, "uid", uid, "code", code, "type", UrlUtil.LIULAN_TAGE_JIAO);
    }

    /** Clears the view history of one type. */
    public static void Delete_AllData(String uid, String type, Handler handler, int requestCode) {
        // uid and type are both the caller's; nothing is read from the session.
        post(handler, requestCode, UrlUtil.DELETE_ALL, "uid", uid, "type", type);
    }

    public static void GetJishi_List(String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.JISHI_LIST, "uid", uid);
    }

    public static void Delete_LiuLan(String uid, String code, Handler handler, int requestCode) {
        // Sends no type, unlike Delete_JIgouLiuLan, so only uid and code go with the action.
        post(handler, requestCode, UrlUtil.DELETE_LIULAN, "uid", uid, "code", code);
    }

    public static void Delete_JishiAllData(String uid, Handler handler, int requestCode) {
        // Clears with uid alone; Delete_AllData is the variant that takes a type.
        post(handler, requestCode, UrlUtil.DELETE_JISHI, "uid", uid);
    }

    /** News read history (Action GetNewsHistories). */
    public static void GetLiuLanNewsList(String uid, Handler handler, int requestCode) {
        get(handler, requestCode, "GetNewsHistories", "uid", uid);
    }

    /**
     * Takes the uid from the session, whereas GetLiuLanNewsList and DeleteAllNewsList take it as
     * an argument.
     */
    public static void DeleteNewsList(String code, Handler handler, int requestCode) {
        post(handler, requestCode, "RemoveNewsHistory", "uid", userId(), "code", code);
    }

    /**
     * Clears with the caller's uid, whereas the single-entry removal above uses the session uid.
     */
    public static void DeleteAllNewsList(String uid, Handler handler, int requestCode) {
        post(handler, requestCode, "ClearNewsHistory", "uid", uid);
    }

    // ================================================================ collections and monitors

    /** type 1 trader, 3 agent. */
    public static void Add_ShouCang(String uid, String code, int type, Handler handler, int requestCode) {
        // type is sent as decimal text, so 3 becomes "3".
        post(handler, requestCode, UrlUtil.ADD_SHOUCANG, "uid", uid, "code", code, "type", String.valueOf(type));
    }

    public static void Delete_ShouCang(String uid, String code, Handler handler, int requestCode) {
        // Sends no type, unlike Add_ShouCang.
        post(handler, requestCode, UrlUtil.DELETE_SHOUCANG, "uid", uid, "code", code);
    }

    /**
     * A read, so it goes through get; adding and removing go through post.
     */
    public static void IsorNo_Shoucang(String uid, String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.SHOUCANG_ISORNO, "uid", uid, "code", code);
    }

    /**
     * page and size are sent as pageIndex and pageSize without any range check; page 1 and size 20
     * give "1" and "20".
     */
    public static void GetShoucang_List(String uid, int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.SHOUCANG_LIST, "uid", uid, "pageIndex", String.valueOf(page),
                "pageSize", String.valueOf(size));
    }

    public static void Add_Jiankong(String uid, String code, int type, Handler handler, int requestCode) {
        // Same field set as Add_ShouCang, under UrlUtil.JIANKONG_ADD.
        post(handler, requestCode, UrlUtil.JIANKONG_ADD, "uid", uid, "code", code, "type", String.valueOf(type));
    }

    public static void Delete_Jiankong(String uid, String code, Handler handler, int requestCode) {
        // Sends no type, like Delete_ShouCang.
        post(handler, requestCode, UrlUtil.JIANKONG_DELETE, "uid", uid, "code", code);
    }

    /**
     * Paged the same way as GetShoucang_List.
     */
    public static void GetJiankong_List(String uid, int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.JIANKONG_LIST, "uid", uid, "pageIndex", String.valueOf(page),
                "pageSize", String.valueOf(size));
    }

    // ================================================================ home, menus, search

    public static void Get_Country_Data(String lang, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETGUOJIA_DATA, "lang", lang);
    }

    /**
     * Sends the full dotted version from AboutController, whereas GetHomeAds removes the dots, so
     * "3.2.1" becomes "321".
     */
    public static void GetBottom_bg(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETCAIDAN_BG, "version", AboutController.getAppVersion());
    }

    /**
     * Adds the device country to the dotted version.
     */
    public static void GetCaidan_Find(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.CAIDAN_FIND, "version", AboutController.getAppVersion(),
                "country", country());
    }

    /** type 1 guess-you-like, 2 home ads. */
    public static void GetHomeAds(Handler handler, int requestCode, int type) {
        get(handler, requestCode, UrlUtil.GetHomeAds, "type", String.valueOf(type), "pattern", pattern(),
                "ver", AboutController.getAppVersion().replace(".", ""), "country", country());
    }

    /**
     * Only the device country is sent besides the action; GetTianYan_Zhida_Second below sends the
     * same.
     */
    public static void GetTianYan_Zhida_Information(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.TIANYAN_ZHIDA, "country", country());
    }

    public static void GetTianYan_Zhida_Second(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.TIANYAN_ZHIDA_SECOND, "country", country());
    }

    /** ver: the app version without dots. */
    public static void New_Get_AllFunction_Information(String ver, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.NEW_NEWALL_FUNCTION, "ver", ver, "country", country());
    }

    public static void Get_Entrance_Data(String key, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GET_ENTRANCE, "key", key);
    }

    public static void GetPopularVisits(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetPopularVisits, "country", country());
    }

    /**
     * Country alone, as in GetPopularVisits.
     */
    public static void GetNewSearch_Find(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.SEARCH_NEWFIND, "country", country());
    }

    /** Industry search (Action SearchIndustry). */
    public static void Search_SecondList(String keyword, Handler handler, int requestCode) {
        get(handler, requestCode, "SearchIndustry", "keyword", keyword);
    }

    /**
     * A zero or negative index or size is sent as null, and actionParams decides what a null value
     * means; index 0 and size 10 give index null and size "10". The handler is wrapped so each
     * answer carries the index in arg2.
     */
    public static void GetEvaluateSurveys(Handler handler, int requestCode, String code, int index, int size) {
        get(withArg2(handler, index), requestCode, UrlUtil.GetEvaluateSurveys, "code", code, "country", country(),
                "index", index > 0 ? String.valueOf(index) : null, "size", size > 0 ? String.valueOf(size) : null);
    }

    public static void GetUltimateEveryDayNews(Handler mHandler, int handlerType, int index, int size) {
        // Forwards to the IM controller unchanged, with handlerType in the place of requestCode.
        NetworkConnectionIMController.GetUltimateEveryDayNews(mHandler, handlerType, index, size);
    }

    /**
     * page goes into pageIndex and, through withArg2, into arg2 of the answer, so the receiver
     * knows which page arrived.
     */
    public static void GetUltimateCategoryAds(Handler handler, int requestCode, int page, int size, String status) {
        get(withArg2(handler, page), requestCode, UrlUtil.GetUltimateCategoryAds, "pageIndex", String.valueOf(page),
                "pageSize", String.valueOf(size), "status", status);
    }

    /** The followed-dot of an account (Action GetFollowedDot). */
    public static void GetFolloredDot(Handler handler, int requestCode, String email) {
        get(handler, requestCode, "GetFollowedDot", "email", email, "uid", userId());
    }

    /**
     * content comes from the caller and uid from the session.
     */
    public static void GetAlert(Handler handler, int requestCode, String content) {
        get(handler, requestCode, UrlUtil.GetAlert, "content", content, "uid", userId());
    }

    public static void GetShareWords(Handler handler, int requestCode, String type, String source, String nick, String name) {
        get(handler, requestCode, UrlUtil.GetShareWords, "type", type, "source", source, "nick", nick, "name", name);
    }

    /**
     * The server's app settings file (json/ios-setting.json on the Action host): "sandboxTime" in
     * seconds, the length of the three-day lock.
     */
    public static void getSandboxTimeConfig(Handler handler, int requestCode) {
        // Not an Action call: the fixed path is appended directly to the Action address, which
        // must therefore end with a slash. The request goes through OkHttp instead of
        // sendActionGet.
        new OkHttp().OkHttpGetMethod(null, handler, requestCode,
                UrlProxy.getInstance().getFXInterfaceUrl() + "json/ios-setting.json");
    }

    // ================================================================ traders, ranks, agents

    public static void GetTraderTips(Handler handler, int requestCode, int type) {
        get(handler, requestCode, UrlUtil.GetTraderTips, "type", String.valueOf(type));
    }

    /**
     * This overload also sends code and puts type into arg2 through withArg2, so answers for
     * several tip types on one handler can be told apart. The overload without code does not wrap
     * the handler.
     */
    public static void GetTraderTips(Handler handler, int requestCode, int type, String code) {
        get(withArg2(handler, type), requestCode, UrlUtil.GetTraderTips, "type", String.valueOf(type), "code", code);
    }

    /** action: GetRankExp / GetRankSP / GetRankHQ / GetTraderOvernight. */
    public static void GetTraderSubData(Handler handler, int requestCode, int type, String code, String action) {
        get(handler, requestCode, action, "traderCode", code, "type", String.valueOf(type),
                "countryCode", country(), "languageCode", lang());
    }

    /**
     * Only the action name is sent; the list of names and values is empty.
     */
    public static void GetHXSpreads(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetHXSpreads);
    }

    public static void GetHXSpreadDetails(Handler handler, int requestCode, String code, String current) {
        get(handler, requestCode, UrlUtil.GetHXSpreadDetails, "code", code, "current", current);
    }

    public static void GetHXMarket(Handler handler, int requestCode, String code) {
        get(handler, requestCode, UrlUtil.GetHXMarket, "code", code);
    }

    public static void GetIB_data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.IB_DATA, "code", code);
    }

    /**
     * Neither score call sends anything but the action.
     */
    public static void GetTianYan_Fenshu(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.PINGFEN_WEIDU);
    }

    public static void GetTianYan_Hei(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.PINGFEN_HEI);
    }

    /**
     * The argument order here is handler, code, requestCode, unlike most methods in this class.
     */
    public static void GetJiaoyiShang_Hei(Handler handler, String code, int requestCode) {
        get(handler, requestCode, UrlUtil.HEIPINGTAI, "code", code);
    }

    public static void GetJiaoyiShang_rank(Handler handler, String code, int requestCode) {
        get(handler, requestCode, UrlUtil.JIAOYISHANGRANK, "code", code);
    }

    /**
     * GetPingji_Data and GetSiheyi_Data below send the same single code field under different
     * actions.
     */
    public static void GetPingji_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GET_PINGJI_BANGDAN, "code", code);
    }

    public static void GetSiheyi_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GET_PAIHANG, "code", code);
    }

    /**
     * page and size arrive as text and are sent unchanged.
     */
    public static void Get_Extrude_Dealer(String code, String page, String size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GET_TESEJIAOYISHANG, "code", code, "pageIndex", page, "pageSize", size);
    }

    /**
     * page and size are sent as decimal text with no range check.
     */
    public static void GetQiJianDian(int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.QIJIANDIAN, "pageIndex", String.valueOf(page), "pageSize", String.valueOf(size));
    }

    /**
     * The uid argument is sent under the name userId, not uid.
     */
    public static void Get_Toubao_Information(String uid, String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETTOUBAO_XINXI, "userId", uid, "code", code);
    }

    /**
     * size is sent as decimal text and type is passed as given.
     */
    public static void GetAgentRankItems(Handler handler, int requestCode, String type, int size) {
        get(handler, requestCode, UrlUtil.GetAgentRankItems, "type", type, "size", String.valueOf(size));
    }

    /** Agent list; with a keyword the agent search. */
    public static void GetDaiLiShang_List(Handler handler, int page, int size, String keyword, int requestCode) {
        // An empty or null keyword selects the plain list action with paging only. Any other
        // keyword selects the search action, which sends keyword before pageIndex and pageSize.
        // For example, keyword "" with page 2 and size 20 sends just pageIndex "2" and pageSize
        // "20".
        if (TextUtils.isEmpty(keyword)) {
            get(handler, requestCode, UrlUtil.DAILISHANG_LIST, "pageIndex", String.valueOf(page), "pageSize", String.valueOf(size));
        } else {
            get(handler, requestCode, UrlUtil.DAILISHANG_SEARCH, "keyword", keyword, "pageIndex", String.valueOf(page),
                    "pageSize", String.valueOf(size));
        }
    }

    public static void Get_Dailishang_Data(Handler handler, String code, int requestCode) {
        get(handler, requestCode, UrlUtil.DAILISHANG_XIANGQING, "code", code);
    }

    /**
     * The three agent detail calls here each send only the agent code, under different actions.
     */
    public static void Get_AgentsFirst_Data(Handler handler, String code, int requestCode) {
        get(handler, requestCode, UrlUtil.AGENTS_XIANGQING, "code", code);
    }

    public static void Get_AgentSremaining_Data(Handler handler, String code, int requestCode) {
        get(handler, requestCode, UrlUtil.AGENTS_REMAINING, "code", code);
    }

    public static void Get_Dailishang_JianDing(Handler handler, String code, int requestCode) {
        get(handler, requestCode, UrlUtil.DAILISHANGJIANDING, "code", code);
    }

    /**
     * A zero or negative page or size is sent as null rather than "0", so page 0 and size 15 give
     * pageIndex null and pageSize "15".
     */
    public static void Get_Dailishang_Jiaoyishang_Data(String code, int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.DAILISHANG_JIAOYISHANG, "code", code,
                "pageIndex", page > 0 ? String.valueOf(page) : null, "pageSize", size > 0 ? String.valueOf(size) : null);
    }

    /** Courses of an agent (Action GetAgentCourses). */
    public static void New_Get_Course_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, "GetAgentCourses", "code", code);
    }

    /** One course (Action GetCourseDetail). */
    public static void getCourseDetail(String cid, Handler handler, int requestCode) {
        get(handler, requestCode, "GetCourseDetail", "cid", cid, "uid", userId());
    }

    // ================================================================ sentiment

    /** Sentiment of one trader (Action GetSentiment). */
    public static void GetYuQing(Handler handler, int requestCode, String code) {
        get(handler, requestCode, "GetSentiment", "code", code);
    }

    /**
     * Like GetYuQing but with no code: only the action is sent.
     */
    public static void GetYuQingTab(Handler handler, int requestCode) {
        get(handler, requestCode, "GetSentimentTabs");
    }

    /**
     * page is converted to text here, while size already arrives as text and is sent unchanged.
     */
    public static void GetYuQing_TransactionTrader5(Handler handler, int requestCode, int page, String code, String type, String size) {
        get(handler, requestCode, "GetSentimentTraders", "code", code, "type", type,
                "pageIndex", String.valueOf(page), "pageSize", size);
    }

    // ================================================================ reports, research, orders

    public static void GetBaoguang_List_Data(String code, String type, String page, String size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetOrders, "uid", userId(), "code", code, "type", type,
                "pageIndex", page, "pageSize", size, "category", "credit");
    }

    /**
     * Same action and fields as GetBaoguang_List_Data, differing only in category "research"
     * instead of "credit"; both add the session uid.
     */
    public static void GetYanjiu_List_Data(String code, String type, String page, String size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetOrders, "uid", userId(), "code", code, "type", type,
                "pageIndex", page, "pageSize", size, "category", "research");
    }

    /**
     * Category plays no part in the detail call, so GetYanjiu_Detail_Data and GetMyBookShopDetail
     * send exactly the same request.
     */
    public static void GetBaoguang_Detail_Data(String orderId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetOrderDetail, "uid", userId(), "orderId", orderId);
    }

    /**
     * Sends the same request as GetBaoguang_Detail_Data.
     */
    public static void GetYanjiu_Detail_Data(String orderId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetOrderDetail, "uid", userId(), "orderId", orderId);
    }

    /**
     * Looks up product details by trader code with category "credit". GetYanjiuBaogao_Prodoct_Data
     * asks with "research", and GetProductDetails uses the same action keyed by id instead.
     */
    public static void GetBaoguang_Prodoct_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetProductDetails, "code", code, "category", "credit");
    }

    /**
     * The research counterpart of the call above.
     */
    public static void GetYanjiuBaogao_Prodoct_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetProductDetails, "code", code, "category", "research");
    }

    public static void GetYanjiu_IsNew_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetUpdatingDate, "code", code);
    }

    /** The e-mail address reports are sent to (Action GetReportEmail). */
    public static void GetBaoguang_Email_Data(Handler handler, int requestCode) {
        get(handler, requestCode, "GetReportEmail", "uid", userId());
    }

    /** Preview pages of a trader report (Action GetReportPages). */
    public static void Get_PadList_Data(String code, Handler handler, int requestCode) {
        get(handler, requestCode, "GetReportPages", "code", code);
    }

    /** Sends a credit report to an e-mail address (Action SubmitCreditReport). */
    public static void Xinyong_Baogao(String code, String email, String orderId, String language, Handler handler, int requestCode) {
        // language is sent as the caller gives it rather than from lang(); Yanjiu_Baogao below
        // sends the same fields under another action.
        post(handler, requestCode, "SubmitCreditReport", "uid", userId(), "code", code, "email", email,
                "orderId", orderId, "language", language);
    }

    /** Sends a research report to an e-mail address (Action SubmitResearchReport). */
    public static void Yanjiu_Baogao(String code, String email, String orderId, String language, Handler handler, int requestCode) {
        // Identical field list to Xinyong_Baogao; only the action name differs.
        post(handler, requestCode, "SubmitResearchReport", "uid", userId(), "code", code, "email", email,
                "orderId", orderId, "language", language);
    }

    /**
     * page arrives as text and is sent unchanged, together with the session uid.
     */
    public static void GetZhuiwen_Data(String code, String page, Handler handler, int requestCode) {
        get(handler, requestCode, "GetAppendQuestions", "code", code, "pageIndex", page, "uid", userId());
    }

    // ================================================================ payments (the pay SDK stand-ins answer unpaid)

    /** Alipay order string for an order. */
    public static void GetBaoguang_AliPay(String orderId, String amount, String subject, Handler handler, int requestCode) {
        // Both pay calls post the same fields to UrlUtil.PAYTYPE_DATA. payType, here the decimal
        // text of UrlUtil.ALI_FANGSHI, is what tells them apart.
        post(handler, requestCode, UrlUtil.PAYTYPE_DATA, "orderId", orderId, "amount", amount, "subject", subject,
                "payType", String.valueOf(UrlUtil.ALI_FANGSHI), "uid", userId());
    }

    /** WeChat pay parameters for an order. */
    public static void GetBaoguang_WechatPay(String orderId, String amount, String subject, Handler handler, int requestCode) {
        // Differs from the call above only in payType, taken from UrlUtil.WECHAT_FANGSHI.
        post(handler, requestCode, UrlUtil.PAYTYPE_DATA, "orderId", orderId, "amount", amount, "subject", subject,
                "payType", String.valueOf(UrlUtil.WECHAT_FANGSHI), "uid", userId());
    }

    /** Pay result sent back to the server (PayCallback). */
    public static void HuiChuan_Data(String orderId, String status, String payType, String tradeNo, Handler handler, int requestCode) {
        // status, payType and tradeNo are sent as given, and the session uid is added.
        post(handler, requestCode, UrlUtil.HUICHUAN_LIUSHUI, "orderId", orderId, "status", status, "payType", payType,
                "tradeNo", tradeNo, "uid", userId());
    }

    public static void CloudHuiChuan_Data(String orderId, String status, String payType, String tradeNo, Handler handler, int requestCode) {
        // The same request as HuiChuan_Data with category "cloud" appended.
        post(handler, requestCode, UrlUtil.HUICHUAN_LIUSHUI, "orderId", orderId, "status", status, "payType", payType,
                "tradeNo", tradeNo, "uid", userId(), "category", "cloud");
    }

    public static void Getjiaoyi_Data(String orderId, String payType, String inviteCode, Handler handler, int requestCode) {
        // The three UrlUtil.GET_JIAOYI_HAO calls share these four fields; the list variant adds
        // merge "true" and the cloud variant adds category "cloud".
        post(handler, requestCode, UrlUtil.GET_JIAOYI_HAO, "orderId", orderId, "payType", payType,
                "inviteCode", inviteCode, "uid", userId());
    }

    public static void Getjiaoyi_Data_list(String orderId, String payType, String inviteCode, Handler handler, int requestCode) {
        // merge is the literal text "true", not a boolean.
        post(handler, requestCode, UrlUtil.GET_JIAOYI_HAO, "orderId", orderId, "payType", payType,
                "inviteCode", inviteCode, "uid", userId(), "merge", "true");
    }

    public static void GetCloud_jiaoyi_Data(String orderId, String payType, String inviteCode, Handler handler, int requestCode) {
        // category "cloud" is appended after the shared fields.
        post(handler, requestCode, UrlUtil.GET_JIAOYI_HAO, "orderId", orderId, "payType", payType,
                "inviteCode", inviteCode, "uid", userId(), "category", "cloud");
    }

    /** 购买校验 (BuyCheck). */
    public static void Goumai_Yanzheng_Data(String pid, String num, String isSponsor, String country, int type, String inviteCode,
                                            Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GOUMAI_YANZHENG, "pid", pid, "num", num, "IsSponsor", isSponsor,
                "country", country, "type", String.valueOf(type), "inviteCode", inviteCode, "userId", userId());
    }

    public static void Goumai_Yanzheng_Data_list(String pid, String num, String isSponsor, String country, int type, String inviteCode,
                                                 Handler handler, int requestCode) {
        // Delegates unchanged, so both names send the identical BuyCheck request. country is the
        // caller's value, not country(), and the uid goes as userId.
        Goumai_Yanzheng_Data(pid, num, isSponsor, country, type, inviteCode, handler, requestCode);
    }

    /** The products of an order as JSON text. */
    public static String Prouctlist_Data(Object products) {
        // A null list becomes the empty JSON array "[]", so a missing list still sends an array;
        // any other object is serialised as Gson sees it.
        return products == null ? "[]" : gson.toJson(products);
    }

    /** A shipping address as JSON text (sent with an order). */
    public static String Address_Data(String nationalCode, String areaCode, String phone, String name, String address,
                                      String province, String city, String county) {
        // LinkedHashMap keeps insertion order, so the JSON keys appear as nationalCode, areaCode,
        // phone, name, address, province, city, county.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("nationalCode", nationalCode);
        map.put("areaCode", areaCode);
        map.put("phone", phone);
        map.put("name", name);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        return gson.toJson(map);
    }

    /** An uploaded image as JSON text: [{"ext","name","url"}]. */
    public static String Bound_data(String ext, String name, String url) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("ext", ext);
        map.put("name", name);
        map.put("url", url);
        // The single map is wrapped in a list so the text is a one-element array; ("jpg", "a.jpg",
        // "u1") gives [{"ext":"jpg","name":"a.jpg","url":"u1"}].
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.add(map);
        return gson.toJson(list);
    }

    /**
     * Uploaded images as rows {name, ext, url}: name from the local path, url of the same index
     * (rows without an uploaded url are left out).
     */
    public static ArrayList<Map<String, String>> Bound_Listdata(List<String> paths, List<String> urls) {
        ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // A null list gives an empty result rather than an exception.
        if (paths == null || urls == null) return rows;
        // Stops at the shorter list, so with three paths and two urls only the first two become
        // rows.
        for (int i = 0; i < paths.size() && i < urls.size(); i++) {
            String path = paths.get(i);
            // The file name is the text after the last slash. A path with no slash is used whole,
            // and a null path gives an empty name.
            String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            Map<String, String> row = new LinkedHashMap<String, String>();
            // The extension is replaced by .jpg only when a dot follows the first character:
            // "photo.png" gives "photo.jpg", "a.tar.gz" gives "a.tar.jpg", "scan" gives "scan.jpg"
            // and ".hidden" gives ".hidden.jpg". ext is "jpg" in every row.
            row.put("name", dot > 0 ? name.substring(0, dot) + ".jpg" : name + ".jpg");
            row.put("ext", "jpg");
            row.put("url", urls.get(i));
            rows.add(row);
        }
        return rows;
    }

    /** 创建订单 (CreateOrder) for one product. */
    public static void Zhifu_Single_Data(String inviteCode, Object order, Object totalPrice, Object orderPrice, String subject,
                                         String currency, String symbol, String payType, String isSponsor, String address,
                                         Handler handler, int requestCode) {
        // order, totalPrice and orderPrice pass through text(), so 12.5 is sent as "12.5" and a
        // list or bean as its JSON. address and the other strings are sent as given, so address
        // can be the text Address_Data returns.
        post(handler, requestCode, UrlUtil.CHUANGJIAN_DINGDAN, "uid", userId(), "inviteCode", inviteCode,
                "order", text(order), "totalPrice", text(totalPrice), "orderPrice", text(orderPrice), "subject", subject,
                "currency", currency, "symbol", symbol, "payType", payType, "IsSponsor", isSponsor, "address", address);
    }

    /** 统一下单 (CreateUnifiedOrder) of a credit report. */
    public static void Zhifu_Tongyi(Object currency, Object symbol, String payType, String email, String code, Object name,
                                    Object images, String oldPrice, String price, Object concessions, Object tag,
                                    String language, Object items, Handler handler, int requestCode) {
        // Differs from Zhifu_Yanjiubaogao only in the category passed to unifiedOrder.
        unifiedOrder("credit", currency, symbol, payType, email, code, name, images, oldPrice, price, concessions, tag,
                language, items, handler, requestCode);
    }

    /** 统一下单 (CreateUnifiedOrder) of a research report. */
    public static void Zhifu_Yanjiubaogao(Object currency, Object symbol, String payType, String email, String code, Object name,
                                          Object images, String oldPrice, String price, Object concessions, Object tag,
                                          String language, Object items, Handler handler, int requestCode) {
        unifiedOrder("research", currency, symbol, payType, email, code, name, images, oldPrice, price, concessions, tag,
                language, items, handler, requestCode);
    }

    private static void unifiedOrder(String category, Object currency, Object symbol, String payType, String email, String code,
                                     Object name, Object images, String oldPrice, String price, Object concessions, Object tag,
                                     String language, Object items, Handler handler, int requestCode) {
        // The loosely typed fields go through text(), so a concessions list becomes its JSON array
        // while a null tag stays null. oldPrice, price and language are sent as given.
        post(handler, requestCode, UrlUtil.TONGYI_DINGDAN, "uid", userId(), "category", category,
                "currency", text(currency), "symbol", text(symbol), "payType", payType, "email", email, "code", code,
                "name", text(name), "images", text(images), "oldPrice", oldPrice, "price", price,
                "concessions", text(concessions), "tag", text(tag), "language", language, "items", text(items));
    }

    /** Cloud server order (CreateV2MallOrder). */
    public static void Zhifu_Single_Cloud(Handler handler, int requestCode, String type, double amount) {
        // amount is formatted with String.valueOf(double), so 99 becomes "99.0" and 10000000
        // becomes "1.0E7".
        post(handler, requestCode, UrlUtil.ZHIFU_SINGLE, "uid", userId(), "type", type, "amount", String.valueOf(amount),
                "category", "cloud");
    }

    // ================================================================ magazine shop

    public static void GetMyBookShopList(Handler handler, int requestCode, String uid, String type, String dataType, int page, int size) {
        get(withArg2(handler, page), requestCode, UrlUtil.GetOrders, "uid", uid, "type", type, "dataType", dataType,
                "pageIndex", String.valueOf(page), "pageSize", String.valueOf(size));
    }

    public static void GetMyBookShopDetail(Handler handler, int requestCode, String orderId) {
        get(handler, requestCode, UrlUtil.GetOrderDetail, "uid", userId(), "orderId", orderId);
    }

    /**
     * Requests logistics for an order, with the same fields as the detail call.
     */
    public static void GetMyBookShopKuaidi(Handler handler, int requestCode, String orderId) {
        get(handler, requestCode, UrlUtil.GetOrderLogistics, "uid", userId(), "orderId", orderId);
    }

    /**
     * Keyed by product id with the session user and app version, unlike the report variants keyed
     * by code and category.
     */
    public static void GetProductDetails(Handler handler, int requestCode, String id) {
        get(handler, requestCode, UrlUtil.GetProductDetails, "id", id, "userId", userId(),
                "version", AboutController.getAppVersion());
    }

    public static void ProductBuy(Handler handler, int requestCode, String id) {
        // num is fixed to "1", so each call buys a single unit.
        post(handler, requestCode, UrlUtil.ProductBuy, "id", id, "userId", userId(), "num", "1");
    }

    /** Newest bazaar posts recommended to the user (GetReferralMarkets). */
    public static void Get_NewFabu(String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.ZUIXINFABU, "uid", uid);
    }

    // ================================================================ coupons, invitations

    public static void GetUserCoupons(Handler handler, int requestCode, String uid) {
        get(handler, requestCode, UrlUtil.GetUserCoupons, "uid", uid);
    }

    /** Reports a coupon card (type "1" home dialog / "2" broker page) as closed (op "1") or shown (op "2"); ReceiveCoupon receives one. */
    public static void coupon(Handler handler, int requestCode, String uid, String cid, String code, String type, String op) {
        // type and op are sent as given, with no check that they are among the values listed
        // above.
        post(handler, requestCode, UrlUtil.GetCoupons, "uid", uid, "cid", cid, "code", code, "type", type, "op", op);
    }

    public static void ReceiveCoupon(Handler handler, int requestCode, String uid, String cid, String name, String areaCode, String phone) {
        // All five fields come from the caller; nothing is added from the session.
        post(handler, requestCode, UrlUtil.ReceiveCoupon, "uid", uid, "cid", cid, "name", name, "areaCode", areaCode, "phone", phone);
    }

    /**
     * Get_My_Yaoqing takes the uid as an argument, while Get_Yaoqing_Sum below uses the session
     * user.
     */
    public static void Get_My_Yaoqing(Handler handler, String uid, int requestCode) {
        get(handler, requestCode, UrlUtil.MY_YAOQING, "uid", uid);
    }

    public static void Get_Yaoqing_Sum(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.CANJIA_YAOQING, "uid", userId());
    }

    // ================================================================ user centre

    public static void GetAddress_Data(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GET_ADDRESS_LIST, "userId", userId(), "lang", lang());
    }

    /**
     * The session user id goes as userId; the caller gives only the two name parts.
     */
    public static void UpData_Xingming_Data(String lastName, String firstName, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.UPDATA_XINGMING, "userId", userId(), "lastName", lastName, "firstName", firstName);
    }

    public static void sendYanZhengMa(Handler handler, int requestCode, String phone) {
        // sendYanZhengMa posts the phone number and YanZhengMa posts the code, both under the
        // session userId.
        post(handler, requestCode, UrlUtil.SEND_YAN_ZHENG_MA, "userId", userId(), "phone", phone);
    }

    public static void YanZhengMa(Handler handler, int requestCode, String code) {
        post(handler, requestCode, UrlUtil.YAN_ZHENG_YAN_ZHENG_MA, "userId", userId(), "code", code);
    }

    /** Confirms a scan-login on another device (Action UserCenterQRCodeAuthorization). */
    public static void UserCenterQRCodeAuthorization(Handler handler, int requestCode, String token) {
        // Both scan-login calls send the session userId and the token; only the action differs.
        post(handler, requestCode, "UserCenterQRCodeAuthorization", "userId", userId(), "token", token);
    }

    /** Cancels a scan-login (Action UserCenterQRCodeCancel). */
    public static void UserScanCancer(Handler handler, int requestCode, String token) {
        post(handler, requestCode, "UserCenterQRCodeCancel", "userId", userId(), "token", token);
    }

    public static void Submit_Data_WeiShoulu(String uid, String name, String website, String phone, String position, String images,
                                             Handler handler, int requestCode) {
        // images is a single string, such as the JSON array Bound_data builds; all fields are
        // passed as given.
        post(handler, requestCode, UrlUtil.COMMIT_WEISHOULU, "uid", uid, "name", name, "website", website, "phone", phone,
                "position", position, "images", images);
    }

    // ================================================================ help-you-write (account opening)

    public static void GetTradingAccount(Handler handler, int requestCode, String uid, String traderCode, String targetCode,
                                         String openAccountType) {
        get(handler, requestCode, UrlUtil.GetTradingAccount, "UserId", uid, "TraderCode", traderCode,
                "TargetCode", targetCode, "OpenAccountType", openAccountType);
    }

    public static void SaveBasicInfo(Handler handler, int requestCode, String uid, int saveType, String lastName, String firstName,
                                     String idNumber, String email, String phone) {
        // The help-you-write saves share UserId and SaveType, the latter as decimal text. Their
        // parameter names are capitalised, unlike the lower-case names elsewhere in this class.
        post(handler, requestCode, UrlUtil.SaveBasicInfo, "UserId", uid, "SaveType", String.valueOf(saveType),
                "LastName", lastName, "FirstName", firstName, "IdNumber", idNumber, "Email", email, "PhoneNumber", phone);
    }

    public static void SaveIdentity(Handler handler, int requestCode, String uid, int saveType, String idFrontImage, String idBackImage) {
        post(handler, requestCode, UrlUtil.SaveIdentity, "UserId", uid, "SaveType", String.valueOf(saveType),
                "IdFrontImage", idFrontImage, "IdBackImage", idBackImage);
    }

    public static void SaveBankCard(Handler handler, int requestCode, String uid, int saveType, String bankCardNo, String openBank) {
        // Card number and bank are passed through unchanged.
        post(handler, requestCode, UrlUtil.SaveBankCard, "UserId", uid, "SaveType", String.valueOf(saveType),
                "BankCardNo", bankCardNo, "OpenBank", openBank);
    }

    public static void SaveAddress(Handler handler, int requestCode, String uid, int saveType, String traderCode, String provinceId,
                                   String cityId, String countyId, String detailedAddress, String zipCode) {
        // Region ids and the address lines are sent as text, passed through unchanged.
        post(handler, requestCode, UrlUtil.SaveAddress, "UserId", uid, "SaveType", String.valueOf(saveType),
                "TraderCode", traderCode, "ProvinceId", provinceId, "CityId", cityId, "CountyId", countyId,
                "DetailedAddress", detailedAddress, "ZipCode", zipCode);
    }

    /**
     * A lookup by card number only; no user field is sent.
     */
    public static void GetBank(Handler handler, int requestCode, String bankCardNo) {
        get(handler, requestCode, UrlUtil.GetBank, "BankCardNo", bankCardNo);
    }

    // ================================================================ IM / social: handed on

    public static void searchrecentconversation(Handler handler, int msgWhat, String content) {
        // Each IM and social method from here on forwards its arguments unchanged to the method of
        // the same name in NetworkConnectionIMController, with msgWhat in the place of
        // requestCode.
        NetworkConnectionIMController.searchrecentconversation(handler, msgWhat, content);
    }

    public static void im_getsetting(Handler handler, int msgWhat, String userid) {
        NetworkConnectionIMController.im_getsetting(handler, msgWhat, userid);
    }

    public static void im_getgroup(Handler handler, int msgWhat, String groupid) {
        NetworkConnectionIMController.im_getgroup(handler, msgWhat, groupid);
    }

    public static void im_getgrouplist(Handler handler, int msgWhat, String userid, int pageIndex, int pageSize) {
        NetworkConnectionIMController.im_getgrouplist(handler, msgWhat, userid, pageIndex, pageSize);
    }

    public static void imAddgroup(Handler handler, int msgWhat, List<String> members, String groupName, String descr,
                                  boolean isPublic, boolean allowInvites, int maxUsers, boolean approval) {
        // All seven group settings are forwarded in the same order.
        NetworkConnectionIMController.imAddgroup(handler, msgWhat, members, groupName, descr, isPublic, allowInvites, maxUsers, approval);
    }

    public static void imDelgrouprmember(Handler handler, int msgWhat, String groupId, List<String> members) {
        NetworkConnectionIMController.imDelgrouprmember(handler, msgWhat, groupId, members);
    }

    public static void im_getgroupmember(Handler handler, int msgWhat, String groupid) {
        NetworkConnectionIMController.im_getgroupmember(handler, msgWhat, groupid);
    }

    public static void im_updategroup(Handler handler, int msgWhat, String groupid, String content, int type, String socialtype) {
        NetworkConnectionIMController.im_updategroup(handler, msgWhat, groupid, content, type, socialtype);
    }

    public static void im_sumbitcomplaint(Handler handler, int msgWhat, ArrayList<SumbitcomplaintBean> listpic, String content,
                                          String imaccount, String questiontype, int type) {
        // The complaint images travel as the caller's list of SumbitcomplaintBean objects.
        NetworkConnectionIMController.im_sumbitcomplaint(handler, msgWhat, listpic, content, imaccount, questiontype, type);
    }

    public static void im_getcomplainttypelist(Handler handler, int msgWhat, int type) {
        NetworkConnectionIMController.im_getcomplainttypelist(handler, msgWhat, type);
    }

    public static void im_addtop(Handler handler, int msgWhat, String userid, String imaccount, int type) {
        // im_addtop and im_removetop take the same arguments and differ only in which IM method
        // they call.
        NetworkConnectionIMController.im_addtop(handler, msgWhat, userid, imaccount, type);
    }

    public static void im_removetop(Handler handler, int msgWhat, String userid, String imaccount, int type) {
        NetworkConnectionIMController.im_removetop(handler, msgWhat, userid, imaccount, type);
    }

    public static void im_addgroupmember(Handler handler, int msgWhat, String groupid, String owneruserid, String frienduserid, int entertype) {
        // The single and batch member additions differ in taking one frienduserid or a list of
        // them.
        NetworkConnectionIMController.im_addgroupmember(handler, msgWhat, groupid, owneruserid, frienduserid, entertype);
    }

    public static void im_batchaddgroupmember(Handler handler, int msgWhat, String groupid, String owneruserid,
                                              List<String> frienduserids, int entertype) {
        NetworkConnectionIMController.im_batchaddgroupmember(handler, msgWhat, groupid, owneruserid, frienduserids, entertype);
    }

    public static void im_updategroupmember(Handler handler, int msgWhat, String groupid, String userid, String content) {
        NetworkConnectionIMController.im_updategroupmember(handler, msgWhat, groupid, userid, content);
    }

    public static void im_getgroupqrcodecontent(Handler handler, int msgWhat, String groupid) {
        NetworkConnectionIMController.im_getgroupqrcodecontent(handler, msgWhat, groupid);
    }

    public static void im_transfergroup(Handler handler, int msgWhat, String groupid, String userid, String newuserid) {
        NetworkConnectionIMController.im_transfergroup(handler, msgWhat, groupid, userid, newuserid);
    }

    public static void im_addmutenotification(Handler handler, int msgWhat, String userId, String imaccount, int type) {
        // The mute pair likewise mirrors each other's arguments.
        NetworkConnectionIMController.im_addmutenotification(handler, msgWhat, userId, imaccount, type);
    }

    public static void im_delmutenotification(Handler handler, int msgWhat, String userId, String imaccount, int type) {
        NetworkConnectionIMController.im_delmutenotification(handler, msgWhat, userId, imaccount, type);
    }

    public static void getservicestationletterlist(Handler handler, int msgWhat, int pageIndex, int pageSize, String lastcreatetime) {
        // The three station-letter lists page by index and size and also pass a time string,
        // forwarded as given.
        NetworkConnectionIMController.getservicestationletterlist(handler, msgWhat, pageIndex, pageSize, lastcreatetime);
    }

    public static void getusernewsstationletterlist(Handler handler, int msgWhat, int pageIndex, int pageSize, String lastpublishtime) {
        NetworkConnectionIMController.getusernewsstationletterlist(handler, msgWhat, pageIndex, pageSize, lastpublishtime);
    }

    public static void getuserremindstationletterlist(Handler handler, int msgWhat, int pageIndex, int pageSize, String lastpublishtime) {
        NetworkConnectionIMController.getuserremindstationletterlist(handler, msgWhat, pageIndex, pageSize, lastpublishtime);
    }

    public static void getuserinfo(Handler handler, int msgWhat, String ownerid, String userId) {
        NetworkConnectionIMController.getuserinfo(handler, msgWhat, ownerid, userId);
    }

    public static void validateaccount(Handler handler, int msgWhat, String imAccout, String muteAccounr) {
        // Both account strings are forwarded as given.
        NetworkConnectionIMController.validateaccount(handler, msgWhat, imAccout, muteAccounr);
    }

    public static void getshareopentype(Handler handler, int msgWhat, int type, int orgintype) {
        NetworkConnectionIMController.getshareopentype(handler, msgWhat, type, orgintype);
    }
}
