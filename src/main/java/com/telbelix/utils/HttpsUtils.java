package com.telbelix.utils;

import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Signing and body helpers for the Retrofit requests of the magazine and field-survey screens.
 */
public class HttpsUtils {

    /** Signature over every parameter already in the map plus the HTTP verb (same scheme as the Action API). */
    public static String getToken(Map<String, String> map, String method, String secret) {
        return OkHttpUtils.getToken(map, method, secret);
    }

    /** The parameters as a form body (application/x-www-form-urlencoded). */
    public static RequestBody buildPostRequestBody(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }
}
