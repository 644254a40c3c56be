/*
 * Builds query parameter lists for two GET requests and hands each to OkHttp, which reports
 * results back through the caller's Handler. Both methods use the same endpoint and the same four
 * parameter names, and they differ only in the value of the first parameter.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.os.Handler;

import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttp;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import protect.strings.StringDecoder;

/**
 * 描述：涨热度控制器
 */

public class HeatGuiteController {

    /**
     * sort_order and limit are turned into strings by concatenation; page is not put in the list
     * but is passed separately to OkHttpGetMethod.
     */
    public static void getIndexDay(Handler handler, String sort, int sort_order, int limit, int page){
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDJB4ZEBsSPhkTEg8_EhYD")));
        list.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"), sort));
        list.add(new BasicNameValuePair(StringDecoder.decode("BxYQEj4ZExIP"), sort_order + ""));
        list.add(new BasicNameValuePair(StringDecoder.decode("BxYQEiQeDRI"), limit + ""));
        // The shared parameters are added after the method-specific ones, and the list that comes
        // back replaces the local one, so that list is what gets sent.
        list = Utils.addPublicParams(list);
        new OkHttp().OkHttpGetMethod(list, handler, page, StringDecoder.decode("HwMDBwRNWFgeEUMWBwdZDR0AAx1ZFBgaWA"));
    }

    /**
     * Same request as getIndexDay except for the value of the first parameter.
     */
    public static void getStockHeatDay(Handler handler, String sort, int sort_order, int limit, int page){
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDJAMYFBw_EhYD")));
        list.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"), sort));
        list.add(new BasicNameValuePair(StringDecoder.decode("BxYQEj4ZExIP"), sort_order + ""));
        list.add(new BasicNameValuePair(StringDecoder.decode("BxYQEiQeDRI"), limit + ""));
        list = Utils.addPublicParams(list);
        new OkHttp().OkHttpGetMethod(list, handler, page, StringDecoder.decode("HwMDBwRNWFgeEUMWBwdZDR0AAx1ZFBgaWA"));
    }
}
