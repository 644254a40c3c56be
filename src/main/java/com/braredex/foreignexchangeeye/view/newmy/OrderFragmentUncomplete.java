/*
 * Replaces only the request step of the inherited page: builds the GetUserOrders query with the
 * caller's page index and 30 rows a page, adds the shared encryption public parameters, and sends
 * a GET whose reply reaches the inherited handler under the caller's what code.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's unpaid orders (GetUserOrders with status 0): the completed-orders page, asking for the other status.
 */
public class OrderFragmentUncomplete extends OrderFragmentComplete {

    @Override
    protected void requestOrders(String page, int what) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Action", UrlUtil.GETUSERORDER));
        // A null userId is sent as an empty string rather than omitted.
        params.add(new BasicNameValuePair("userId", userId == null ? "" : userId));
        params.add(new BasicNameValuePair("status", "0"));
        params.add(new BasicNameValuePair("pageIndex", page));
        params.add(new BasicNameValuePair("pageSize", "30"));
        BaseController.addEncryptionGETPublicParams(params);
        new OkHttp().OkHttpGetMethod(params, handler, what, UrlProxy.getInstance().getFXInterfaceUrl());
    }
}
