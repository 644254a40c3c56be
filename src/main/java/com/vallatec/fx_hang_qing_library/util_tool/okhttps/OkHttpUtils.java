package com.vallatec.fx_hang_qing_library.util_tool.okhttps;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Common request parameters of the library's Action API calls: nonce, UTC time and the signature.
 * The scheme is the app's (com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils).
 */
public class OkHttpUtils {

    public static String getRandomString() {
        return com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils.getRandomString();
    }

    public static String local2UTC() {
        return com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils.local2UTC();
    }

    /** Signature over the parameters already present (a List of NameValuePair or a Map) and the verb. */
    public static String getToken(Object params, String method, String secret) {
        return com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils.getToken(params, method, secret);
    }

    /** As getToken, with each value URL-encoded (UTF-8) before signing when encodeValues is true. */
    public static String getToken(Object params, String method, String secret, boolean encodeValues) {
        if (!encodeValues || !(params instanceof List)) {
            return getToken(params, method, secret);
        }
        List<NameValuePair> encoded = new ArrayList<>();
        for (Object o : (List<?>) params) {
            if (o instanceof NameValuePair) {
                NameValuePair p = (NameValuePair) o;
                encoded.add(new BasicNameValuePair(p.getName(), encode(p.getValue())));
            }
        }
        return getToken(encoded, method, secret);
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
