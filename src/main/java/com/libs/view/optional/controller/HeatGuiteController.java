/*
 * Two static request builders that differ only in the Action value. Each puts Action, code,
 * pageIndex and pageSize into a name-value list and lets Utils.addPublicParams extend it. It then
 * hands the list to a new OkHttp GET call on the FX interface URL, along with the caller's handler
 * and requestHeat value.
 */
package com.libs.view.optional.controller;

import android.os.Handler;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HeatGuiteController {
    public static void getIndexDay(Handler handler, String code, int pageIndex, int pageSize, int requestHeat){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Action", "GetSingleIndexHeat"));
        params.add(new BasicNameValuePair("code", code));
        // Concatenating with "" turns the page numbers into text, so 2 becomes "2".
        params.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
        params.add(new BasicNameValuePair("pageSize", "" + pageSize));
        // The list is reassigned because addPublicParams returns the list that must be sent.
        params = com.braredex.foreignexchangeeye.util_tool.okhttps.Utils.addPublicParams(params);

        new OkHttp().OkHttpGetMethod(params, handler, requestHeat, UrlProxy.getInstance().getFXInterfaceUrl());
    }

    public static void getStockHeatDay(Handler handler, String code, int pageIndex, int pageSize, int requestHeat){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Action", "GetStockHeat"));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
        params.add(new BasicNameValuePair("pageSize", "" + pageSize));
        params = com.braredex.foreignexchangeeye.util_tool.okhttps.Utils.addPublicParams(params);

        new OkHttp().OkHttpGetMethod(params, handler, requestHeat, UrlProxy.getInstance().getFXInterfaceUrl());
    }
}
