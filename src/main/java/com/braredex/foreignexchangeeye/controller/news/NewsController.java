/*
 * Builds request parameters for the news endpoints and sends them through the shared OkHttp
 * helpers, which reply asynchronously to the caller's Handler under the caller's chosen message
 * type. Most methods hand the parameter list and a UrlProxy address to OkHttp.OkHttpGetMethod;
 * GetNewsHistory posts instead. The first GetHomeNewsList overload and GetAgentsNewsList call
 * OkHttpClientManager.getAsyn directly and fill the Message themselves: what is handlerType with
 * arg1 200 on success, and -handlerType with the exception text on failure. The class holds no
 * state, and the remaining helpers work locally: sortData orders items newest first by showtime,
 * and two methods read the saved list font setting.
 */
package com.braredex.foreignexchangeeye.controller.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.news_entity.NewsListResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpClientManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsController extends BaseController {
    /**
     * 获取新闻详情页面
     * @param s 新闻id
     */
    public static void GetNewsDetails(String s, final Handler handler, final int handlerType) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code",s));
        // The article id is sent under the key "code", and the address comes from the UrlProxy
        // singleton.
        new OkHttp().OkHttpGetMethod(params,handler,handlerType, UrlProxy.getInstance().getNewsDetails());
    }

    /**
     * 更新新闻阅读记录
     *
     * @param artcode      文章id
     * @param sharechannal 分享方式
     */
    public static void UpdataNewsDetails(String artcode,String sharechannal, Handler handler, int type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("artcode",artcode));
        // platform and device are fixed values sent unchanged on every call.
        params.add(new BasicNameValuePair("platform","2"));
        params.add(new BasicNameValuePair("device","3"));
        params.add(new BasicNameValuePair("sharechannal",sharechannal));
        // userid is added only for a logged-in user; anonymous records leave the key out entirely
        // rather than sending an empty value.
        if(UserController.isUserLogin(MyApplication.getContext())){
            params.add(new BasicNameValuePair("userid",""+ UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        }
        new OkHttp().OkHttpGetMethod(params,handler,type, UrlProxy.getInstance().getUpdateJiLu());

    }

    /**
     *
     * 获取头条文章标签
     *
     * @param handler 回调
     */
    public static void GetNewsTypeList(final Handler handler, final int type){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type","1"));

        // This overload always asks for type "1"; the three-argument overload lets the caller pick
        // the type.
        new OkHttp().OkHttpGetMethod(params,handler,type,UrlProxy.getInstance().getNewsTypeList());
    }

    /**
     * 按类型获取文章标签
     * @param handler
     * @param typeFlag
     */
    public static void GetNewsTypeList(final Handler handler, final int handlerType, int typeFlag) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type",typeFlag + ""));

        new OkHttp().OkHttpGetMethod(params,handler,handlerType,UrlProxy.getInstance().getNewsTypeList());
    }

    /**
     * 获取新闻列表
     *
     * @param code 文章分组编号
     */
    public static void GetNewsList(String code, int pageIndex, int pageSize, final Handler handler, final int handlerType) {
        // Passing "" means the lasttime key is left out of the request.
        GetNewsList(code, "", pageIndex, pageSize, handler, handlerType);
    }

    /**
     * 获取新闻列表
     *
     * @param code     文章分组编号
     * @param lasttime 最后一次请求的时间，为空时不传
     */
    public static void GetNewsList(String code, String lasttime, int pageIndex, int pageSize, final Handler handler, final int handlerType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("code", code));
        // TextUtils.isEmpty is true for both null and "", so either one skips lasttime.
        if (!TextUtils.isEmpty(lasttime)) {
            params.add(new BasicNameValuePair("lasttime", lasttime));
        }
        // The current app version from AboutController goes out with every list request.
        params.add(new BasicNameValuePair("version", AboutController.getAppVersion()));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(params,handler,handlerType, UrlProxy.getInstance().getNewsList());
    }

    /**
     * Unlike the lasttime overload, this one builds its own reply and copies pageIndex into arg2
     * on both success and failure, so the handler can tell which page a reply belongs to; for
     * example, a reply for page 3 arrives with arg2 = 3.
     */
    public static void GetHomeNewsList(String code, final int pageIndex, int pageSize, Handler handler, final int handlerType) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("version", AboutController.getAppVersion()));
        // One Message is created per request and only one of the two callbacks sends it.
        final Message msg = new Message();
        OkHttpClientManager.getAsyn(UrlProxy.getInstance().getNewsListHome(), new OkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                // A negative what marks failure; for example, handlerType 5 gives what -5. With
                // handlerType 0 both outcomes carry what 0, and only arg1 200 on success tells
                // them apart.
                msg.what = -handlerType;
                msg.obj = e.toString();
                msg.arg2 = pageIndex;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.obj = response;
                msg.what = handlerType;
                // arg1 200 is set only on success; on failure it keeps a new Message's 0.
                msg.arg1 = 200;
                msg.arg2 = pageIndex;
                handler.sendMessage(msg);
            }
        }, params);
    }


    /**
     * 获取首页新闻列表
     *
     * @param code     文章分组编号
     * @param lasttime 最后一次请求的时间，为空时不传
     */
    public static void GetHomeNewsList(String code, String lasttime, int pageIndex, int pageSize, Handler handler, final int handlerType) {
        // Unlike the other overload, no version parameter is sent, and the reply is built by the
        // OkHttp helper rather than here.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code", code));
        if (!TextUtils.isEmpty(lasttime)) {
            params.add(new BasicNameValuePair("lasttime", lasttime));
        }

        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        new OkHttp().OkHttpGetMethod(params, handler, handlerType, UrlProxy.getInstance().getNewsListHome());
    }

    /**
     * 获取历史新闻
     *
     * @userid       用户id
     * @deviceid     设备id
     * @tid          栏目id
     * @platform     平台标识
     */
    public static void GetNewsHistory (String userid, String deviceid, String tid,String platform, Handler handler,int handlerType) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userid",userid));
        params.add(new BasicNameValuePair("deviceid",deviceid));
        params.add(new BasicNameValuePair("tid",tid));
        params.add(new BasicNameValuePair("platform",platform));
        // This is the only request in the class sent by POST; all four values go through as given.
        new OkHttp().OkHttpPostMethod(params,handler,handlerType,UrlProxy.getInstance().getNewsHistory());
    }

    /**
     * Sorts the given list in place, newest showtime first, and returns the first item's showtime
     * string as stored. It returns "" for a null or empty list.
     */
    public static String sortData(ArrayList<NewsListResponse.ResultBean.ItemsBean> oldTop){
        if(oldTop == null){
            return "";
        }
        Collections.sort(oldTop, new Comparator<NewsListResponse.ResultBean.ItemsBean>() {
            @Override
            public int compare(NewsListResponse.ResultBean.ItemsBean news1, NewsListResponse.ResultBean.ItemsBean news2) {

                // The "T" separator is swapped for a space before DUtils.stringToDate parses the
                // time. Returning 1 when news1 is earlier moves later items toward the front.
                if(DUtils.stringToDate(news1.getShowtime().replace("T"," ")).before(DUtils.stringToDate(news2.getShowtime().replace("T"," ")))){
                    return 1;
                }
                if(DUtils.stringToDate(news2.getShowtime().replace("T"," ")).before(DUtils.stringToDate(news1.getShowtime().replace("T"," ")))){
                    return -1;
                }
                // Items with equal times compare as 0, and Collections.sort is stable, so they
                // keep their relative order.
                return 0;
            }
        });
        String timeFromTop = "";
        if(oldTop.size()>0){
            // The returned value is the raw showtime, still with its "T", not the reformatted
            // string used for comparison.
            timeFromTop = oldTop.get(0).getShowtime();
            return timeFromTop;
        }
        return timeFromTop;
    }

    /**
     * Maps the saved list_font_type (default 1) to a text size. If both saved screen dimensions
     * are within 480 by 854, types 0 to 3 give 12, 15, 17 and 19; otherwise they give 14, 16, 18
     * and 20. For example, type 2 on a 1080 by 1920 screen gives 18. An unknown type keeps 15 on
     * small screens and falls to the default 16 on larger ones.
     */
    public static int getNewListFontSize(Context mContext) {
        int size = 15;
        SharedPreferences sp = mContext.getSharedPreferences("Font_Type", Context.MODE_PRIVATE);
        // When nothing has been stored under "screen", the defaults 480 and 854 send the method
        // down the small-screen branch.
        int screenWidth = SharedPreferencesUtils.checkFlagValue(MyApplication.getInstance(), "screen", "screenWidth", 480);
        int screenHeight = SharedPreferencesUtils.checkFlagValue(MyApplication.getInstance(), "screen", "screenHeight", 854);
        if(screenWidth <= 480 && screenHeight <= 854){
            switch (sp.getInt("list_font_type", 1)) {
                case 0:
                    size = 12;
                    break;
                case 1:
                    size = 15;
                    break;
                case 2:
                    size = 17;
                    break;
                case 3:
                    size = 19;
                    break;
            }
        }else{
            switch (sp.getInt("list_font_type", 1)) {
                case 0:
                    size = 14;
                    break;
                case 1:
                default:
                    size = 16;
                    break;
                case 2:
                    size = 18;
                    break;
                case 3:
                    size = 20;
                    break;
            }
        }

        return size;
    }

    /**
     * Uses the same preference file, key and default as getNewListFontSize, so the two stay in
     * step.
     */
    public static int getNewListFontType(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences("Font_Type",Context.MODE_PRIVATE);
        return  sp.getInt("list_font_type", 1);
    }

    /**
     * 获取第三方广告位列表
     */
    public static void GetAgentsNewsList(String code,  final Handler handler, final int handlerType){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Sends the group code with a fixed app value of "1"; unlike the home list, the reply
        // carries no page number in arg2.
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("app", "1"));
        final Message msg = new Message();
        OkHttpClientManager.getAsyn(UrlProxy.getInstance().agentUrl(), new OkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                msg.what = -handlerType;
                msg.obj = e.toString();
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                msg.obj = response;
                msg.what = handlerType;
                msg.arg1 = 200;
                handler.sendMessage(msg);
            }
        }, params);
    }

    /**
     * 获取今日头条数据
     * @param handler
     * @param handlerType
     */
    public static void GetEyeHeadLine(final Handler handler, final int handlerType) {
        // A null parameter list sends the request with no query parameters.
        new OkHttp().OkHttpGetMethod(null,handler,handlerType,UrlProxy.getInstance().getEyeHealLines());
    }

    /**
     * 获取今日头条列表数据
     * date 搜索的日期
     * isFront 是否只搜索重要快讯
     */
    public static void GetEyeHeadLineList(String date, boolean isFront, final Handler handler, final int handlerType) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("date",date));
        // isFront goes out as the text "true" or "false".
        params.add(new BasicNameValuePair("isFront", String.valueOf(isFront)));
        new OkHttp().OkHttpGetMethod(params,handler,handlerType,UrlProxy.getInstance().getEyeHeadLineList());
    }
}
