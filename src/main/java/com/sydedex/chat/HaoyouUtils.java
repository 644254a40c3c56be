/*
 * Builds the request parameters for the app's chat, moments feed, friend, work-history, search,
 * statistics and trader-information server calls, then hands each request to
 * IMOkHttpRequestManager. Every method is static and void, and each creates a fresh HashMap. That
 * map is filled from the method's arguments plus values read at call time: the user id from
 * UserController, country, language, IP and device id from BasicUtils, device fields from Build,
 * and version data from AboutController, MyBasic or DUtils. Each method then appends a fixed path
 * to a UrlProxy base URL and makes exactly one call to getByASyn or postAsyn, passing the caller's
 * Handler and actionId through unchanged. Optional values are mostly left out of the map when
 * TextUtils.isEmpty reports them null or empty, while some identifiers fall back to fixed text
 * such as "0" or "156".
 */
package com.sydedex.chat;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserTypeEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class holds no fields, so calls share no state. Any code holding a Handler can invoke these
 * methods in any order without setting anything up first.
 */
public class HaoyouUtils {

    //获取类型
    public static void Get_Search_type(Handler handler, int actionId) {
        // Sends only languageCode and countryCode. The language is the fixed "zh-cn" rather than
        // the device value that later methods read through GetLanguageString.
        Map<String, Object> params = new HashMap<>();
        params.put("languageCode", "zh-cn");
        // GetCountryString is read once into a local, so the emptiness test and the stored value
        // come from the same call. A null or empty result falls back to the literal "156". The
        // same fallback is repeated in the search, tips, evaluation, collect and trader statistics
        // requests below.
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            params.put("countryCode", country);
        } else {
            params.put("countryCode", "156");
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/WikiSearch/velsania/category";
        // The map and Handler go to getByASyn as they are. This method neither waits for nor reads
        // any reply.
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    /**
     * Builds one page of a search query. The values content, type and project come from the
     * caller, pageIndex is passed through as text, and pageSize is always the text "30". A caller
     * walking through results therefore changes only pageIndex between calls.
     */
    public static void Get_BitSearch_Data(String type, String content, String pageIndex, String project, Handler handler, int actionId) {
        // The map is a raw type, so the Boolean isApp and the String values are stored without
        // generic checks. The other methods use Map<String, Object>, which stores the same mix of
        // value types.
        Map mParams = new HashMap();
        mParams.put("content", content);
        mParams.put("languageCode", "zh-cn");
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            mParams.put("countryCode", country);
        } else {
            mParams.put("countryCode", "156");
        }
        // isApp is stored as a Boolean object, not the text "true", so it reaches the request
        // manager with a different type from the string fields around it.
        mParams.put("isApp", true);
        mParams.put("pageIndex", pageIndex);
        mParams.put("pageSize", "30");
        // For a device with release "13", manufacturer "m" and model "x", the value becomes
        // "Android:13,m,x". The key is sent spelled exactly as written here.
        mParams.put("platfrom", "Android:" + Build.VERSION.RELEASE + "," + Build.MANUFACTURER + "," + Build.MODEL);
        // Concatenating with an empty string turns a null project into the four-letter text null
        // instead of a null entry. Any other string passes through unchanged.
        mParams.put("project", "" + project);
        mParams.put("type", type);
        // The ip key is added only when GetIp returns non-empty text. GetIp is then called a
        // second time to fetch the value that is stored.
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            mParams.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        // source is always "2" for this search request, independent of the arguments.
        mParams.put("source", "2");
        String mUrl = UrlProxy.getInstance().getHuibaUrl() + "/WikiSearch/wikicore/search";
        IMOkHttpRequestManager.getInstance().getByASyn(mUrl, mParams, handler, actionId);
    }

    //获取开关类型
    public static void Get_Switchtype(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // type and systemtype are put as boxed Integers, not the string forms used by most other
        // requests, so they reach the request manager as numbers.
        params.put("type", 1);
        // Integer.parseInt needs getAppInfo to return only an optional sign and digits. Any other
        // text, or null, throws NumberFormatException here, before the request is handed over.
        params.put("ver", Integer.parseInt(MyBasic.getAppInfo(MyApplication.getContext())));
        // versioncode comes from a separate AboutController call, so this request carries both the
        // parsed ver number and that value.
        params.put("versioncode", AboutController.Get_Vercode_data());
        params.put("systemtype", 1);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/Wikifx2/get/switchtype";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //交易商提示
    public static void Get_BitPopData(String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("languageCode", "zh-cn");
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            params.put("countryCode", country);
        } else {
            params.put("countryCode", "156");
        }
        // traderCode comes straight from the caller with no emptiness check, so a null code is
        // stored as a null entry.
        params.put("traderCode", code);
        // ver is parsed the same way as in Get_Switchtype and fails the same way on non-numeric
        // text.
        params.put("ver", Integer.parseInt(MyBasic.getAppInfo(MyApplication.getContext())));
        String huibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/Wikifx2/wikibit/trader/tips";
        IMOkHttpRequestManager.getInstance().getByASyn(huibaUrl, params, handler, actionId);
    }

    /**
     * This method and Get_BitDetils_Data are the only requests here whose base URL comes from
     * getBlockUrl rather than getHuibaUrl.
     */
    public static void Get_BitList_Data(String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("evaluationCode", code);
        params.put("languageCode", "zh-cn");
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());

        if (!TextUtils.isEmpty(country)) {
            params.put("countryCode", country);
        } else {
            params.put("countryCode", "156");
        }
        // uid is added only when isUserLogin reports a signed-in user. Signed-out callers
        // therefore send no uid key at all, rather than an empty or "0" value as some later
        // requests do.
        if (UserController.isUserLogin(MyApplication.getInstance())) {
            params.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        }
        String mBlockUrl = UrlProxy.getInstance().getBlockUrl() + "/Aggregate/wikibit/evaluation/detail";
        IMOkHttpRequestManager.getInstance().getByASyn(mBlockUrl, params, handler, actionId);
    }
  //评测详情
    public static void Get_BitDetils_Data(String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("evaluationCode", code);
        params.put("languageCode", "zh-cn");
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            params.put("countryCode", country);
        } else {
            params.put("countryCode", "156");
        }

        // currency is always "cny". The device IP goes under remote_addr rather than the ip key
        // used by the search request, and it is left out when GetIp returns empty text.
        params.put("currency", "cny");
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("remote_addr", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mBlockUrl = UrlProxy.getInstance().getBlockUrl() + "/Wikibit/evaluation/getevaluationinfo";
        IMOkHttpRequestManager.getInstance().getByASyn(mBlockUrl, params, handler, actionId);
    }
   //时光机日期
    public static void Get_ShiguangRiqi_Data(Handler handler, int actionId) {
        // Sends an empty parameter map, so the request is defined entirely by the path appended
        // below.
        HashMap<String, Object> params = new HashMap<>();
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/MF/MfApp/GetMonthDate";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }
    //交易商常见问题
    public static void Get_TraderChangjian_Data(String code, String pageIndex, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Unlike most requests here, TraderCode and Language start with capitals and the language
        // is fixed at "zh-cn". pageSize is fixed at "30" while pageIndex comes from the caller as
        // text.
        params.put("TraderCode", code);
        params.put("Language", "zh-cn");
        params.put("pageSize", "30");
        params.put("pageIndex", pageIndex);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/fxbusiness/trader/getcommonquestion";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }
   //时光机url

    public static void Get_Shiguangurl_Data(String traderCode, String mDate, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("traderCode", traderCode);
        // mDate is left out when null or empty, so a call without a date sends only traderCode.
        if (!TextUtils.isEmpty(mDate)) {
            params.put("mDate", mDate);
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/MF/MfApp/GetUrlByCode";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    /**
     * Records one search through postAsyn. It is the only search-related request here not sent
     * through getByASyn. It reads the user id with no emptiness check and no "0" fallback.
     */
    public static void Search_Shouji_Data(String project, String type, String name, String code, String data, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("project", project);
        params.put("type", type);
        params.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        // Here an empty or null IP is stored as an empty string instead of being left out, so the
        // ip key is always present in this map.
        String ip = BasicUtils.GetIp(MyApplication.getContext());
        params.put("ip", TextUtils.isEmpty(ip) ? "" : ip);
        // The agent text is built exactly like the platfrom value of Get_BitSearch_Data; for
        // release "13", maker "m" and model "x" it is "Android:13,m,x".
        params.put("agent", "Android:" + Build.VERSION.RELEASE + "," + Build.MANUFACTURER + "," + Build.MODEL);
        params.put("code", code);
        params.put("name", name);
        // The caller's data argument is sent under keyword, while name and code pass through under
        // their own names.
        params.put("keyword", data);


        params.put("language", "zh-cn");
        // Country uses the key country here, not countryCode, with the same "156" fallback when
        // GetCountryString returns null or empty.
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            params.put("country", country);
        } else {
            params.put("country", "156");
        }
        // The values "3", "1" and "2" under paltform, query and searchOrigin are fixed. The keys
        // are sent spelled as written.
        params.put("paltform", "3");
        // clientId is the value BasicUtils.getIMEI returns for the application context, the same
        // source the statistics requests use for equipId.
        params.put("clientId", BasicUtils.getIMEI(MyApplication.getInstance().getApplicationContext()));
        params.put("query", "1");
        params.put("searchOrigin", "2");


        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/WikiSearch/wikicore/collect";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }


    //时光机列表
    public static void Jalvafen_ListData(String code, String urlCode, String mDate, String areaNum, String keyWords, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // platform is fixed at "1". url and mDate are added only when non-empty, so a call with
        // neither sends just platform, traderCode, languageCode and the two paging values.
        params.put("platform", "1");
        params.put("traderCode", code);
        if (!TextUtils.isEmpty(urlCode)) {
            params.put("url", urlCode);
        }
        if (!TextUtils.isEmpty(mDate)) {
            params.put("mDate", mDate);
        }
        params.put("languageCode", "zh-cn");
        params.put("pageNo", areaNum); //page
        // The caller's areaNum and keyWords strings are sent unchanged as pageNo and limit, with
        // no default when they are null.
        params.put("limit", keyWords); //pagesize

        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/MF/MfApp/GetTraderWebsiteApp";
        // This request is sent through postAsyn, while the other two requests on the same MF path
        // prefix use getByASyn.
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);

    }

    //代理商点击量统计
    public static void AddAgentSketchStatistics(Handler handler, int actionId, String uid, final String sourceId, final int spotTypeId, final String feature, final String tradercode) {
        Map<String, Object> params = new HashMap<>();
        // sandbox is "1" while getAppThreeDayLock returns true and "0" otherwise. It is read at
        // call time, so the flag can change between two clicks.
        if (AboutController.getAppThreeDayLock()) {
            params.put("sandbox", "1");
        } else {
            params.put("sandbox", "0");
        }
        params.put("equipId", BasicUtils.getIMEI(MyApplication.getInstance()));
        // A null or empty uid is sent as "0", and the same substitution applies to feature under
        // the url key. For example, uid null with feature "" sends userid "0" and url "0".
        params.put("userid", TextUtils.isEmpty(uid) ? "0" : uid);
        params.put("platform", "9");
        params.put("apptype", "1");
        // As in Search_Shouji_Data, a missing IP becomes an empty string, so the ip key is always
        // present.
        String ip = BasicUtils.GetIp(MyApplication.getContext());
        params.put("ip", TextUtils.isEmpty(ip) ? "" : ip);
        params.put("ver", AboutController.getAppVersion(MyApplication.getInstance()));
        // With model "x" and manufacturer "m", this becomes "Android;手机型号x;手机厂商m". The model comes
        // before the manufacturer, the reverse of the platfrom order used in the search requests.
        params.put("equipinfo", "Android;手机型号" + Build.MODEL + ";手机厂商" + Build.MANUFACTURER);
        // Country here is always "156" with no lookup, unlike AddTraderSketchStatistics, which
        // tries GetCountryString first.
        params.put("country", "156");
        params.put("lang", "zh-cn");
        // type is "3" here and "1" in AddTraderSketchStatistics. Both post to the same path, so
        // this field and the extra keys are what differ between the two payloads.
        params.put("type", "3");
        params.put("code", sourceId);
        // spotTypeId is turned into text by concatenation; for example, 7 becomes "7".
        params.put("spots", spotTypeId + "");
        params.put("url", TextUtils.isEmpty(feature) ? "0" : feature);
        // tradercode is put only when spotTypeId equals 7. For any other spot type, the tradercode
        // argument is ignored and the key is absent.
        if (spotTypeId == 7) {
            params.put("tradercode", tradercode);
        }

        String mDmoUrl = UrlProxy.getInstance().getHuibaUrl() + "/Statistics/trader/count";
        // This postAsyn overload also receives spotTypeId as an extra argument after actionId. The
        // spot type is therefore available to the request manager as well as inside the payload.
        IMOkHttpRequestManager.getInstance().postAsyn(mDmoUrl, params, handler, actionId, spotTypeId);
    }

    //iTrader点击量
    public static void AddTraderSketchStatistics(Handler handler, int actionId, String uid, final String sourceId, final int spotTypeId, final String feature) {
        Map<String, Object> params = new HashMap<>();
        if (AboutController.getAppThreeDayLock()) {
            params.put("sandbox", "1");
        } else {
            params.put("sandbox", "0");
        }
        // modal is "2" while isFastSimpleMode returns true and "1" otherwise. This key is absent
        // from AddAgentSketchStatistics.
        if (AboutController.isFastSimpleMode()) {
            params.put("modal", "2");
        } else {
            params.put("modal", "1");
        }

        params.put("equipId", BasicUtils.getIMEI(MyApplication.getInstance()));
        params.put("userid", TextUtils.isEmpty(uid) ? "0" : uid);
        params.put("platform", "9");
        params.put("apptype", "1");
        String ip = BasicUtils.GetIp(MyApplication.getContext());
        params.put("ip", TextUtils.isEmpty(ip) ? "" : ip);
        // ver comes from getAppVersion, not from the parsed MyBasic value used by Get_Switchtype,
        // so no number parsing can fail here.
        params.put("ver", AboutController.getAppVersion(MyApplication.getInstance()));
        params.put("equipinfo", "Android;手机型号" + Build.MODEL + ";手机厂商" + Build.MANUFACTURER);
        // Country follows the usual lookup with the "156" fallback, under the key country rather
        // than countryCode.
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            params.put("country", country);
        } else {
            params.put("country", "156");
        }
        params.put("lang", "zh-cn");
        params.put("type", "1");
        params.put("code", sourceId);
        params.put("spots", spotTypeId + "");
        params.put("url", TextUtils.isEmpty(feature) ? "0" : feature);

        // Same path as AddAgentSketchStatistics; only the map contents distinguish the two
        // requests.
        String mDmoUrl = UrlProxy.getInstance().getHuibaUrl() + "/Statistics/trader/count";
        IMOkHttpRequestManager.getInstance().postAsyn(mDmoUrl, params, handler, actionId, spotTypeId);
    }

    //百度推广
    public static void Get_baidutui_Data(String type, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // deviceCode comes from getIMEI and platformType is fixed at "0"; type comes from the
        // caller.
        params.put("deviceCode", BasicUtils.getIMEI(MyApplication.getInstance()));
        params.put("type", type);
        params.put("platformType", "0");
        // No separator is put between the model and getName. With release "13", model "x" and
        // getName returning "n", the value is "Android13;xn".
        params.put("useragent", "Android" + Build.VERSION.RELEASE + ";" + Build.MODEL + BasicUtils.getName());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/BaiduStatices/baidu/app/push";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获得推荐关注人
    public static void Get_guanzhu_Data(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // getBDUserInfo is called twice: once to test the id and once to store it. An empty or
        // null id is replaced by "0" so the userid key is always present.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getInstance()).getUserId())) {
            params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        } else {
            params.put("userid", "0");
        }
        // countryCode and languageCode are sent exactly as GetCountryString and GetLanguageString
        // return them, with no fallback. This is the pattern for the remaining requests, unlike
        // the fixed "zh-cn" ones near the top.
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        // The page is always pageIndex "1" with pageSize "15", so callers cannot ask for further
        // pages through this method.
        params.put("pageIndex", "1");
        params.put("pageSize", "15");
        params.put("version", AboutController.getAppVersionName(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/userrecommondlist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取发现页图片
    public static void Get_fenXian_Data(Handler handler, int actionId) {
        // Sends an empty map; only the path selects what is fetched.
        HashMap<String, Object> params = new HashMap<>();
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/Braredex/im/picture";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取市场状态，判断是否显示即时流水
    public static void Get_isShowJishi_Data(String marketId, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // uid is read with no emptiness check, alongside the caller's marketId.
        params.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("marketId", marketId);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/market/status";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //点击跳转
    public static void Get_Tiaozhuan_Data(String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Like Get_guanzhu_Data, an empty user id is sent as "0". platform is fixed at "0", as in
        // the other moments feed requests.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getInstance()).getUserId())) {
            params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        } else {
            params.put("userId", "0");
        }
        params.put("id", id);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("platform", "0");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/JumpMoments";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取朋友圈用户信息
    public static void Get_ImageUser_Data(String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // userId here is the caller's id argument, not the signed-in user, so this can fetch any
        // user's details.
        params.put("userId", id);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Moments/GetUserCire";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取经纪商评分
    public static void Get_Share_Data(String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The same code is sent twice, under code and under traderCode. version is always the
        // fixed text "148". remote_addr is added only when GetIp returns non-empty text.
        params.put("code", code);
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("remote_addr", BasicUtils.GetIp(MyApplication.getContext()));
        }
        params.put("version", "148");
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("traderCode", code);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/api/trader/socre";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //关注人接口
    public static void GuanZhu_User_Data(String code, boolean isFollow, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The keys start with capitals and ContentType is fixed at "1". Is_zanOrCancel builds the
        // same shape with a caller-supplied ContentType. IsTrue is stored as a Boolean and the
        // request is sent through postAsyn.
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("ContentId", code);
        params.put("ContentType", "1");
        params.put("IsTrue", isFollow);
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("Ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mBlockUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Operation/Follow";
        IMOkHttpRequestManager.getInstance().postAsyn(mBlockUrl, params, handler, actionId);
    }

    //校验是否显示资料完善弹窗
    public static void IsShow_Dialog_Data(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Only the signed-in user's id is sent, read without an emptiness check.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/validateshowdatacompletion";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //举报投诉发表
    public static void FabuTouSu_Data(String resasonId, String content, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // ReasonCode and Content are stored without emptiness checks, so null or empty text
        // reaches the request manager as given; the request is sent through postAsyn.
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("ReasonCode", resasonId);
        params.put("Content", content);
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mBlockUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Report/publish";
        IMOkHttpRequestManager.getInstance().postAsyn(mBlockUrl, params, handler, actionId);
    }

    //获取常见问题
    public static void Fankui_Data(Handler handler, int actionId) {
        // Sends an empty map; only the path decides the response.
        HashMap<String, Object> params = new HashMap<>();
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/commonproblem/getlist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //朋友圈举报原因
    public static void Jubao_data_List(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // type is always "0", so this method always asks for the same reason list.
        params.put("type", "0");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Report/GetReasonList";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取官方客服列表
    public static void GetGuanFan_List(Handler handler, int actionId) {
        // Sends an empty map; the list is not filtered by user, country or language.
        HashMap<String, Object> params = new HashMap<>();
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getownerservicelist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //Bit获取我的客服
    public static void GetCustTomer_List(String traderCode, String traderType, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // traderCode and traderType pass through unchanged. GetCustTomer_getonlinecustomerlist
        // sends the same two keys plus a version to a different path.
        params.put("traderCode", traderCode);
        params.put("traderType", traderType);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getcustomerlist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //Trader获取我的客服
    public static void GetCustTomer_getonlinecustomerlist(String traderCode, String traderType, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("traderCode", traderCode);
        params.put("traderType", traderType);
        // version comes from DUtils.getAppVersion, a different source from the AboutController
        // version calls elsewhere here.
        params.put("version", DUtils.getAppVersion());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getonlinecustomerlist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //发表朋友圈帖子评论
    public static void Fabu_Pinglun(String id, String FaterId, String content, List<String> images, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // uid is read without a fallback. commentId and content are added only when non-empty, so
        // a call with an empty FaterId carries only topicCode as its target.
        params.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("topicCode", id);
        if (!TextUtils.isEmpty(FaterId)) {
            params.put("commentId", FaterId);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        // images is put even when null or empty. HashMap accepts a null value, so the key is
        // present in every call.
        params.put("images", images);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        // The IP goes under Ip with a capital I, as in the follow and like requests, and only when
        // GetIp returns non-empty text.
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("Ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/comment/publish";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //点赞或取消点赞
    public static void Is_zanOrCancel(String id, String zanType, boolean isTrue, Handler handler, int actionId) {
        // Apart from taking ContentType from zanType, the map matches GuanZhu_User_Data key for
        // key, and the request is posted the same way.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("ContentId", id);
        params.put("ContentType", zanType);
        params.put("IsTrue", isTrue);
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("Ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Operation/Applaud";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //取消推荐
    public static void Cancel_Tuijian(String id, Handler handler, int actionId) {
        // Only userId and objectId are sent, through postAsyn.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("objectId", id);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/cancelrecommond";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //获取可添加的好友List
    public static void Huoqu_haoyou_List(List<String> iphoneList, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The phone list object is stored as given, not copied or joined into text, so its later
        // contents depend on what the caller does with the list.
        params.put("phones", iphoneList);
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        // This key is LanguageCode with a capital L, while countryCode next to it is lowercase.
        // Huoqu_Yaoqing_list sends the same phones and userid with no language key.
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getfriendaddlist";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //保存草稿List
    public static void Save_CaogaoList(String ownerId, String title, String content, String Location, String jurisdiction, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Only UserId is always present. Id, Title, Content, Location and Jurisdiction are each
        // left out when null or empty.
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        if (!TextUtils.isEmpty(ownerId)) {
            params.put("Id", ownerId);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("Title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("Content", content);
        }
        if (!TextUtils.isEmpty(Location)) {
            params.put("Location", Location);
        }
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("IpAddress", BasicUtils.GetIp(MyApplication.getContext()));
        }
        if (!TextUtils.isEmpty(jurisdiction)) {
            params.put("Jurisdiction", jurisdiction);
        }
        // OrginType is the text "0" here, whereas Fabu_Tiezi_Data puts the Integer 0 under the
        // same key.
        params.put("OrginType", "0");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/publishDraft";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //朋友圈添加好友
    public static void Add_haoyou_Shenqing(String friendUserId, String content, String addtype, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // frienduserid, content and addtype pass through unchanged. Like the friend-application
        // list requests, this also sends version, applicationType "1" and platformType "1".
        params.put("frienduserid", friendUserId);
        params.put("owneruserid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("content", content);
        params.put("addtype", addtype);
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        params.put("version", AboutController.getAppVersionName(MyApplication.getContext()));
        params.put("applicationType", "1");
        params.put("platformType", "1");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addfriendinvitation";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //朋友圈获取邀请列表
    public static void Huoqu_Yaoqing_list(List<String> iphoneList, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Same phones and userid pair as Huoqu_haoyou_List, sent through postAsyn to a different
        // path, with only countryCode added.
        params.put("phones", iphoneList);
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getfriendinvitationlist";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //更新朋友圈头像
    public static void UpData_Pengyouquan_list(String icon, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Icon", icon);
        // Autograph is always a single space, regardless of the icon sent with it.
        params.put("Autograph", " ");
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Moments/Update";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //发布帖子
    public static void Fabu_Tiezi_Data(String title, String content, String Location, String jurisdiction, String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // UserId is always sent. Title, Id, Content, Location and IpAddress are left out when
        // empty.
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        if (!TextUtils.isEmpty(title)) {
            params.put("Title", title);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("Id", id);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("Content", content);
        }
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("IpAddress", BasicUtils.GetIp(MyApplication.getContext()));
        }
        if (!TextUtils.isEmpty(Location)) {
            params.put("Location", Location);
        }
        // Jurisdiction is put even when null, unlike Save_CaogaoList, which leaves it out when
        // empty.
        params.put("Jurisdiction", jurisdiction);
        // IsCommentClosed, OrginType and TopicType are fixed as Boolean false, Integer 0 and
        // Integer 2, so these values reach the request manager as non-string objects.
        params.put("IsCommentClosed", false);
        params.put("OrginType", 0);
        params.put("TopicType", 2);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/publish";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //朋友圈个人列表
    public static void GetGEren_ListData(String id, String areaNum, String KeyWords, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // userId is the list owner passed by the caller, while ownerid is the signed-in user.
        // areaNum and KeyWords are passed through as pageIndex and pageSize.
        params.put("userId", id);
        params.put("ownerid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("pageIndex", areaNum);
        params.put("pageSize", KeyWords);
        params.put("platform", "0");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/HomeList";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //删除朋友圈评论
    public static void Delete_Pinglun(String code, Handler handler, int actionId) {
        // The comment to remove is sent under Id, alongside the signed-in user. This goes through
        // getByASyn, like the read requests.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Id", code);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/comment/DeleteComment";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取朋友圈列表
    public static void GetWikiCircle_list(String PageIndex, String keystr, String type, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // An empty user id becomes "0", so signed-out callers still get a userId key. type,
        // PageIndex and the page size come from the caller.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getInstance()).getUserId())) {
            params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        } else {
            params.put("userId", "0");
        }
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("type", type);
        params.put("pageIndex", PageIndex);
        params.put("pageSize", keystr); //一页多大
        params.put("platform", "0");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/MomentsList";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //IM评论列表
    public static void GetPinglun_ListData(String id, String keystr, boolean desc, String ObjectId, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // moments帖子评论
        params.put("topicCode", id); //帖子ID
        // uid follows the same "0" fallback as GetWikiCircle_list. topicCode is the caller's id,
        // stored without a check.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getInstance()).getUserId())) {
            params.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        } else {
            params.put("uid", "0");
        }
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        // desc is stored as a Boolean. No pageIndex key is sent, so objectId is the only position
        // value, and it is omitted when ObjectId is null or empty.
        params.put("desc", desc);//是否倒叙
        if (!TextUtils.isEmpty(ObjectId)) {
            params.put("objectId", ObjectId);//上次加载的最后一条数据的CommentId
        }
        params.put("pageSize", keystr);
        params.put("platform", "0");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/comment/getComment";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //朋友消息列表
    public static void GetNotice_list(String PageIndex, String keystr, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // userId is read without a fallback, and the page values pass through from the caller
        // unchanged.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("pageIndex", PageIndex);
        params.put("pageSize", keystr); //一页多大
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Notice/NoticeList";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //是否跳转
    public static void Is_Jump(String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Only the caller's id is sent, with no user, country or language keys.
        params.put("id", id);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Notice/NoticeJump";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //消息通知概况
    public static void GetData_XiaoxiList(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // This is a third variant of user-id handling: when the id is empty, the userId key is
        // omitted instead of being replaced by "0".
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getInstance()).getUserId())) {
            params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        }
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Notice/NotieInfo";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //设置通知信息
    public static void UpData_Seting(boolean isOpen, String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // isopen is stored as a Boolean and type takes the caller's code. GetIm_Seting reads these
        // settings for the same user.
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("isopen", isOpen);
        params.put("type", code);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/updatesetting";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //获取通知信息
    public static void GetIm_Seting(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Only userid is sent; the reply covers the settings that UpData_Seting changes.
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getsetting";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获得用户主页信息
    public static void GetUser_im_Data(String friendid, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // ownerid is the signed-in user and userId is the friend being viewed, the same pairing as
        // GetGEren_ListData.
        params.put("ownerid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("userId", friendid);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));

        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Moments/HomeMoments";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获得帖子详情
    public static void GetTiezi_Data(String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // An empty user id becomes "0". The post is identified by code, and platform is fixed at
        // "0".
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getInstance()).getUserId())) {
            params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        } else {
            params.put("userId", "0");
        }
        params.put("code", code);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("platform", "0");

        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/Detailed";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //删除帖子
    public static void Delete_Tiezi(String detelCode, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The post is identified by detelCode under Id, alongside the signed-in user. The request
        // goes through getByASyn.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Id", detelCode);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/DeleteTopic";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //从草稿中发布
    public static void Fabu_Caogao_Data(String code, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Sends only userId and the draft's Id, with no country, language or IP.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Id", code);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/AddDraft";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //草稿箱列表
    public static void GetCaogao_list(String pageIndex, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // pageSize is fixed at "30"; pageIndex comes from the caller as text.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());

        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "30");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/DraftList";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //通用搜索
    public static void GetSearch_Data(String data, String type, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The caller's type argument is sent as role, while the type key itself is always "0".
        // Only pageIndex "1" with PageSize "30" is ever requested.
        params.put("content", data);
        params.put("pageIndex", "1");
        params.put("PageSize", "30");
        params.put("type", "0");
        params.put("includeAgent", false);
        params.put("role", type);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMSearch/search/get";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //让用户补充信息
    public static void buChong_User_Data(String identityCode, String headicon, final List<UserTypeEntity> companydata, String zhiweiId, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // companydata is stored as the List object, not converted to text here. professionid is
        // left out when zhiweiId is null or empty.
        params.put("identitytype", identityCode);
        params.put("useravatar", headicon);
        params.put("userextendcompany", companydata);
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(zhiweiId)) {
            params.put("professionid", zhiweiId);
        }

        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/UserExtend/extend/userextend";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //添加自定义公司
    public static void Zidingyi_User_Data(String name, String definedType, String website, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // No user id is sent. type is fixed at "3", and userDefinedType and website are added only
        // when non-empty.
        params.put("name", name);
        params.put("type", "3");
        if (!TextUtils.isEmpty(definedType)) {
            params.put("userDefinedType", definedType);
        }
        if (!TextUtils.isEmpty(website)) {
            params.put("website", website);
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/UserExtend/extend/addcompany";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //工作管理添加
    public static void Add_Workdata(String Company, String companyId, String OccupationName, String zhiweiId, String EntryTime, String LeaveTime, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Every work field is put unconditionally, so null arguments become null entries. Only ip
        // is optional.
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Company", Company);
        params.put("CompanyId", companyId);//公司的id
        params.put("OccupationName", OccupationName);
        params.put("OccupationId", zhiweiId);

        params.put("EntryTime", EntryTime);
        params.put("LeaveTime", LeaveTime);

        params.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Work/Add";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //工作管理更新

    public static void Updata_Workdata(String Company, String companyId, String OccupationName, String zhiweiId, String EntryTime, String LeaveTime, String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Carries the same work fields as Add_Workdata plus Id. It sends no country, language or
        // IP keys.
        params.put("UserId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Company", Company);
        params.put("CompanyId", companyId);//公司的id
        params.put("OccupationName", OccupationName);
        params.put("OccupationId", zhiweiId);
        params.put("EntryTime", EntryTime);
        params.put("LeaveTime", LeaveTime);
        params.put("Id", id);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Work/Update";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //工作管理删除
    public static void DeleteGongsi_Type(String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Only the signed-in user and the entry Id are sent, through getByASyn.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("Id", id);
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Work/DeleteWork";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取全部公司类型
    public static void GetAllGongsi_Type(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The language is sent under language rather than languageCode. GetAll_Zhiwei does the
        // same.
        params.put("language", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/UserExtend/extend/getallcompanytype";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //工作管理
    public static void GetGongsi_Type(String friendUserId, String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // userId is the signed-in user, owerid is the caller's friendUserId and Id selects the
        // entry. The keys are sent spelled as written.
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("owerid", friendUserId);//朋友id
        params.put("Id", id);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Work/GetWork";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //根据经纬度获取地区
    public static void GetUser_Werizhi_list(double mLongitude, double mLatitude, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // The two doubles are autoboxed to Double objects, so they reach the request manager as
        // numbers rather than formatted text.
        params.put("longitude", mLongitude);
        params.put("latitude", mLatitude);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Gps/Area";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获得所有职位的列表
    public static void GetAll_Zhiwei(Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // Only the language is sent, so the result does not depend on the signed-in user.
        params.put("language", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/UserExtend/extend/getallprofession";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //搜索好友
    public static void Search_haoyou_list(String data, String searchCode, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // content is the caller's search text and searchFriendType the caller's searchCode; userid
        // is the signed-in user.
        params.put("content", data);
        params.put("searchFriendType", searchCode);
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());//自己ID
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/searchfirend";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //添加好友
    public static void Add_haoyou_Data(String id, Handler handler, int actionId) {
        // Add_haoyou_Data, Delete_haoyou_Data, addblocks and delblocks all build this same
        // frienduserid and owneruserid pair. They differ only in the appended path.
        Map<String, Object> params = new HashMap<>();
        params.put("frienduserid", id);
        params.put("owneruserid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addfriend";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    //删除好友
    public static void Delete_haoyou_Data(String id, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("frienduserid", id);
        params.put("owneruserid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/delfriend";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    public static void addblocks(String id, Handler handler, int actionId) {
        // Same two keys as the add and delete friend requests, posted to the addblocks path.
        Map<String, Object> params = new HashMap<>();
        params.put("frienduserid", id);
        params.put("owneruserid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addblocks";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    public static void delblocks(String id, Handler handler, int actionId) {
        // Same two keys as addblocks, posted to the delblocks path.
        Map<String, Object> params = new HashMap<>();
        params.put("frienduserid", id);
        params.put("owneruserid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/delblocks";
        IMOkHttpRequestManager.getInstance().postAsyn(mHuibaUrl, params, handler, actionId);
    }

    public static void getblockslist(Handler handler, int actionId, String userId) {
        // Unlike the methods around it, the user id comes from the caller. A null userId is sent
        // as an empty string, so the key is always present.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId == null ? "" : userId);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getblockslist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获得三天内的好友申请list
    public static void get_Haoyou_ShenheList(String areaNum, String keyWords, String time, Handler handler, int actionId) {
        // Paging values pass through from areaNum and keyWords, and lastApplyTime is added only
        // when time is non-empty. The ip key is added only when GetIp returns non-empty text.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("pageIndex", areaNum);
        params.put("pageSize", keyWords);
        params.put("version", AboutController.getAppVersionName(MyApplication.getContext()));
        if (!TextUtils.isEmpty(time)) {
            params.put("lastApplyTime", time);
        }
        params.put("applicationType", "1");
        params.put("platformType", "1");
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getuserapplyfriendlistinthreedays";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取三天之前的好友申请列表
    public static void get_Haoyou_Shenhe_BottomList(Handler handler, int actionId) {
        // Sends the same identity, version and platform keys as get_Haoyou_ShenheList, but no
        // paging or lastApplyTime keys.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("version", AboutController.getAppVersionName(MyApplication.getContext()));
        params.put("applicationType", "1");
        params.put("platformType", "1");
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            params.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getuserapplyfriendlistwithoutthreedays";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    public static void get_Haoyou_All_list(Handler handler, int actionId) {
        // Sends only the signed-in user with country and language; there are no paging keys.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getfirendlist";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    public static void Get_Worklist(String Id, String pageIndex, Handler handler, int actionId) {
        Map<String, Object> params = new HashMap<>();
        // owerId is the caller's Id, and pageSize is fixed at "30".
        params.put("userid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        params.put("owerId", Id);
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        // Concatenation turns a null pageIndex into the text null; otherwise the string is
        // unchanged.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "30");
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Work/WorkList";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }

    //获取头条截图
    public static void GetHeadlineScreenshot(Handler handler, int actionId) {
        // Sends only country and language codes, with no user id, and uses the /Wikifx2 path
        // prefix shared with the switch and tips requests.
        Map<String, Object> params = new HashMap<>();
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        String mHuibaUrl = UrlProxy.getInstance().getHuibaUrl() + "/Wikifx2/appAd/headlines/tb";
        IMOkHttpRequestManager.getInstance().getByASyn(mHuibaUrl, params, handler, actionId);
    }


}
