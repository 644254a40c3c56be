package com.braredex.foreignexchangeeye.controller.fristpage;

import android.os.Handler;

import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Home-page requests: regulators, the traders of a regulator, the newest magazine issue.
 * Replies: what = +code on 2xx / -code, arg1 = HTTP status, obj = body text.
 */
public class FristPageController extends BaseController {

    /** Regulator list; null page / size leave them to the server. */
    public static void GetRegulatorList(String pageIndex, String pageSize, Handler handler, int requestCode) {
        sendActionGet(actionParams(UrlUtil.GetRegulators, "pageIndex", pageIndex, "pageSize", pageSize), handler, requestCode);
    }

    public static void GetSpecifiedRegulator(String regulatorCode, Handler handler, int requestCode) {
        sendActionGet(actionParams(UrlUtil.GetSpecifiedRegulator, "regulatorCode", regulatorCode), handler, requestCode);
    }

    /** Traders under a regulator; keyword null or empty for all. */
    public static void GetTraderItemsList(String regulatorCode, String pageIndex, String pageSize, String keyword,
                                          Handler handler, int requestCode) {
        sendActionGet(actionParams(UrlUtil.GetTraderItems, "regulatorCode", regulatorCode, "pageIndex", pageIndex,
                "count", pageSize, "keyword", keyword), handler, requestCode);
    }

    /** id and time of the newest magazine issue (Content.result{id,newTime}). */
    public static void getNewProductId(Handler handler, int requestCode) {
        sendActionGet(actionParams(UrlUtil.GetNewProduct), handler, requestCode);
    }

    /** URL-encodes text as JavaScript's encodeURIComponent does (UTF-8, space as %20). */
    public static String encodeURI(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
