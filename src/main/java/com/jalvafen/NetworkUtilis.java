/*
 * Static helpers that build a parameter map and send an asynchronous request through
 * IMOkHttpRequestManager to a path under UrlUtil.IM_BASE_URL. The response goes to the caller's
 * Handler together with the caller's request code. Parameter names and paths are stored encoded
 * and decoded at call time. The list request is a POST; the other two are GET requests.
 */
package com.jalvafen;

import android.os.Handler;
import android.text.TextUtils;

import com.sydedex.chat.IMOkHttpRequestManager;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;

import java.util.HashMap;
import java.util.Map;

import protect.strings.StringDecoder;

public class NetworkUtilis {

    /***
     * 时光机列表数据
     */
    public static void Jalvafen_ListData(String userid, String raw_height, String symbols, String regionalflagid, String date
            , Handler mHandler, int requestAllRefresh) {
        Map<String, Object> map = new HashMap<String, Object>();
        // A fixed parameter sent with every list request.
        map.put(StringDecoder.decode("BxsWAxEYBRo"), StringDecoder.decode("Rg"));
        map.put(StringDecoder.decode("AwUWExIFNBgTEg"),userid);
        // Left out of the map when null or empty, since TextUtils.isEmpty is true in both cases;
        // symbols is handled the same way.
        if (!TextUtils.isEmpty(raw_height))        map.put(StringDecoder.decode("AgUb"),raw_height);
        if (!TextUtils.isEmpty(symbols))        map.put(StringDecoder.decode("GjMWAxI"),symbols);
        //当前设备语言
        String languageDesc = BasicUtils.GetLanguageString(FXMyApplication.getInstance());
        // Adds the device language, read by BasicUtils from the application instance.
        map.put(StringDecoder.decode("GxYZEAIWEBI0GBMS"), languageDesc);
        // Unlike raw_height and symbols, regionalflagid and date are always put into the map, even
        // when null or empty.
        map.put(StringDecoder.decode("BxYQEjkY"),regionalflagid);
        map.put(StringDecoder.decode("Gx4aHgM"),date);
        String url = UrlUtil.IM_BASE_URL + StringDecoder.decode("WDoxWDoRNgcHWDASAyMFFhMSBSASFQQeAxI2Bwc");
        // Sent as a POST; mHandler receives the result tagged with requestAllRefresh.
        IMOkHttpRequestManager.getInstance().postAsyn(url, map, mHandler, requestAllRefresh);

    }

    /***
     * 时光机数据
     */
    public static void Get_Shiguangurl_Data(String userid, String symbols
            , Handler mHandler, int requestAllRefresh) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(StringDecoder.decode("AwUWExIFNBgTEg"),userid);
        // symbols is optional here too, while userid is always sent.
        if (!TextUtils.isEmpty(symbols))        map.put(StringDecoder.decode("GjMWAxI"),symbols);
        String url = UrlUtil.IM_BASE_URL + StringDecoder.decode("WDoxWDoRNgcHWDASAyIFGzUONBgTEg");
        IMOkHttpRequestManager.getInstance().getByASyn(url, map, mHandler, requestAllRefresh);

    }

    /***
     * 时光机日期数据
     */
    public static void Get_ShiguangRiqi_Data(Handler mHandler, int requestAllRefresh) {
        // Takes no parameters, so an empty map is sent with the GET request.
        HashMap<String, Object> parameter = new HashMap<>();
        String url = UrlUtil.IM_BASE_URL + StringDecoder.decode("WDoxWDoRNgcHWDASAzoYGQMfMxYDEg");
        IMOkHttpRequestManager.getInstance().getByASyn(url, parameter, mHandler, requestAllRefresh);

    }


}
