/*
 * Requests a signed value: the body is produced natively from the OAID JSON, doubleId and appId,
 * then sent with the base headers and a fixed URL, method and token on DeviceReport's client. A
 * 200 response's JSON field is Base64-decoded, decrypted with the inherited key, and parsed again
 * as JSON to pull out one string.
 */
package com.zx.a.storage;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.net.HttpURLConnection;

import org.json.JSONObject;

import protect.strings.StringDecoder;

public class SignedValueFetcher extends BaseConfig {

    public static String fetchSignedValue(JSONObject oaid, String doubleId, String appId) throws Exception {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        DeviceReport.fillHeaders(requestBuilder, getBaseHeaders());
        HttpRequest.Builder builder = requestBuilder.url(StringDecoder.decode("HwMDBwRNWFgNDx4TWhpZGhgVHhsSBBIFAR4UElkUGVgEExxYAhYeE1gQEgM"));

        builder.method = StringDecoder.decode("JzgkIw");
        // Any exception from the native body builder propagates before a request is sent.
        builder.body = RequestBody3.create(MediaType2.parse(StringDecoder.decode("FgcHGx4UFgMeGBlYHQQYGUxXFB8WBQQSA0oCAxFaTw")), a(oaid, doubleId, appId));
        builder.token = StringDecoder.decode("AhYeE1cQEgNXFgce");

        HttpClientConfig httpClient = DeviceReport.httpClient;
        HttpRequest request = new HttpRequest(requestBuilder);
        HttpResponse2 response = new HttpCall(httpClient, request).execute();
        // Non-200 responses throw with the two error headers, which are null in the message when
        // the server omits them.
        if (response.code != HttpURLConnection.HTTP_OK) {
            String errorTag = response.header(StringDecoder.decode("IhMeE1oyBQUYBVo0GBMS"));
            String errorDesc = response.header(StringDecoder.decode("IhMeE1oyBQUYBVo6EgQEFhAS"));
            throw new RuntimeException(StringDecoder.decode("BRIEBxgZBBJXEgUFNBgTEk1X") + errorTag + StringDecoder.decode("W1cSBQU6BBBNVw") + errorDesc);
        }
        String json = response.body.readString();
        JSONObject signBody = new JSONObject(json);
        String encryptedResult = signBody.getString(StringDecoder.decode("ExYDFg"));
        String result = CryptoUtil.decrypt(Base64.decode(encryptedResult, Base64.NO_WRAP), key, StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA"));
        // The decrypted text must itself be a JSON object holding the named field, or a
        // JSONException is thrown.
        JSONObject resultBody = new JSONObject(result);
        return resultBody.getString(StringDecoder.decode("AhYeEw"));
    }

    @Java2C.Method2C
    private static native String a(JSONObject oaid, String ua, String appId) throws Exception;
}
