package com.braredex.foreignexchangeeye.util_tool.okhttps;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;

/**
 * Helpers for the common request parameters: the nonce (Random), the UTC time (Timestamp) and the
 * request signature (Token).
 */
public class OkHttpUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A 16-character random nonce. */
    public static String getRandomString() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** The current time in UTC, e.g. 2020-01-05T08:30:00Z. */
    public static String local2UTC() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Signature over every parameter already present and the HTTP verb: HMAC-SHA1 (key = secret + "&")
     * of VERB&name=value&... with the names sorted, Base64 without line breaks.
     * params is a List of NameValuePair or a Map.
     */
    public static String getToken(Object params, String method, String secret) {
        List<String> pairs = new ArrayList<>();
        if (params instanceof List) {
            for (Object o : (List<?>) params) {
                if (o instanceof NameValuePair) {
                    NameValuePair p = (NameValuePair) o;
                    pairs.add(p.getName() + "=" + (p.getValue() == null ? "" : p.getValue()));
                }
            }
        } else if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                pairs.add(e.getKey() + "=" + (e.getValue() == null ? "" : String.valueOf(e.getValue())));
            }
        }
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder(method == null ? "" : method);
        for (String p : pairs) {
            sb.append('&').append(p);
        }
        return hmacSha1(sb.toString(), (secret == null ? "" : secret) + "&");
    }

    static String hmacSha1(String data, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
