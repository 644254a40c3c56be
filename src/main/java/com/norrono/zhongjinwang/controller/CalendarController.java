/*
 * Provides two unrelated static helpers. One saves and reads a string flag in the private
 * SharedPreferences file "Calendar_Flag" under key "flag". The other requests economic data for a
 * country, language and time range: it adds the shared public parameters through BaseController
 * and sends a GET to the interface URL, and the result goes to the caller's Handler under the
 * given what code.
 */
package com.norrono.zhongjinwang.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CalendarController extends BaseController {
    public static void setCalendarFlag(Context context, String text) {
        SharedPreferences user_sp = context.getSharedPreferences("Calendar_Flag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_sp.edit();
        // commit() writes synchronously, so the flag is stored before this method returns.
        editor.putString("flag", text).commit();
    }

    public static String getCalendarFlag(Context context) {
        SharedPreferences user_sp = context.getSharedPreferences("Calendar_Flag", Context.MODE_PRIVATE);
        // Returns "friday" until a flag has been saved.
        String string = user_sp.getString("flag", "friday");
        return string;
    }

    /**
     * 周经济数据
     *
     * @param countryCode 国家
     * @param languageCode 语言
     * @param stime 开始日期
     * @param etime 结束日期
     */
    public static void GetEconomicData(String countryCode, String languageCode, long stime, long etime, Handler handler, int what) {
        List<NameValuePair> list = new ArrayList();
        list.add(new BasicNameValuePair("Action", "GetEconomicData"));
        list.add(new BasicNameValuePair("countryCode", countryCode));//国家
        list.add(new BasicNameValuePair("languageCode", languageCode));
        // stime and etime are sent as the decimal text of the longs; no unit conversion happens
        // here.
        list.add(new BasicNameValuePair("stime",String.valueOf(stime)));
        list.add(new BasicNameValuePair("etime", String.valueOf(etime)));
        // The list returned by addEncryptionGETPublicParams is the one sent, not the local list.
        List<NameValuePair> params = addEncryptionGETPublicParams(list);
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(params, handler, what, UrlProxy.getInstance().getFXInterfaceUrl());
    }

}
