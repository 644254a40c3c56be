package com.vallatec.exposure.framework.http;

import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils;

import java.util.Map;

/**
 * Timestamp and Token of the signed forum / cloud requests (the same scheme as the Action API).
 */
public class HttpSignUtil {

    /** Signature over every parameter already in the map plus the HTTP verb. */
    public static String getToken(Map<String, ?> params, String method, String secret) {
        return OkHttpUtils.getToken(params, method, secret);
    }

    /** The current time in UTC. */
    public static String local2UTC() {
        return OkHttpUtils.local2UTC();
    }
}
