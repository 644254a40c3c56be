package com.braredex.foreignexchangeeye.util_tool.okhttps;

import android.text.TextUtils;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Small request and text helpers.
 */
public class Utils {

    private static long lastClickTime;

    /**
     * Adds the common parameters (Format, Pattern, AccessKey, Random, Timestamp) and then Token,
     * computed over everything already in the list; returns the same list.
     */
    public static List<NameValuePair> addPublicParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("Format", UrlUtil.FormatJSON));
        params.add(new BasicNameValuePair("Pattern", UrlUtil.EncryptionPattern));
        params.add(new BasicNameValuePair("AccessKey", UrlProxy.getInstance().getTestKey()));
        params.add(new BasicNameValuePair("Random", OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair("Timestamp", OkHttpUtils.local2UTC()));
        params.add(new BasicNameValuePair("Token", OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getTestSecret())));
        return params;
    }

    /** Plain text of a title that may hold HTML tags and entities. */
    public static String replcText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&")
                .trim();
    }

    /** true when called again within 500 ms of the previous call. */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < 500;
        lastClickTime = now;
        return isDouble;
    }
}
