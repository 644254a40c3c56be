/*
 * Fetches a configuration string. It builds a request with BaseConfig's base headers via
 * DeviceReport.fillHeaders, a fixed URL, method and token, and a body from native b(). It runs the
 * request on DeviceReport's shared client. The response's JSON field is then Base64-decoded and
 * decrypted with the inherited key.
 */
package com.zx.a.storage;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.net.HttpURLConnection;

import org.json.JSONObject;

import protect.strings.StringDecoder;

public class RemoteConfigFetcher extends BaseConfig {
    public static String fetchRemoteConfig() throws Exception {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        DeviceReport.fillHeaders(requestBuilder, getBaseHeaders());
        // The request is created from requestBuilder, so the method, body and token set through
        // builder reach it only if url() returns that same builder.
        HttpRequest.Builder builder = requestBuilder.url(StringDecoder.decode("HwMDBwRNWFgNDx4TWhpZGhgVHhsSBBIFAR4UElkUGVgEExxYEg8DEhkTWAMWEA"));
        builder.method = StringDecoder.decode("JzgkIw");
        builder.body = RequestBody3.create(MediaType2.parse(StringDecoder.decode("FgcHGx4UFgMeGBlYHQQYGUxXFB8WBQQSA0oCAxFaTw")), b());
        builder.token = StringDecoder.decode("AxYQPhkRGCUSBgISBANXEBIDVxYHHg");
        HttpClientConfig httpClient = DeviceReport.httpClient;
        HttpRequest request = new HttpRequest(requestBuilder);
        HttpResponse2 response = new HttpCall(httpClient, request).execute();
        // Any status other than 200, including other 2xx codes, is treated as failure, and two
        // response headers are put into the message.
        if (response.code != HttpURLConnection.HTTP_OK) {
            String errorTag = response.header(StringDecoder.decode("IhMeE1oyBQUYBVo0GBMS"));
            String errorDesc = response.header(StringDecoder.decode("IhMeE1oyBQUYBVo6EgQEFhAS"));
            throw new RuntimeException(StringDecoder.decode("BRIEBxgZBBJXEgUFNBgTEk1X") + errorTag + StringDecoder.decode("W1cSBQU6BBBNVw") + errorDesc);
        }
        String json = response.body.readString();
        JSONObject signBody = new JSONObject(json);
        String encryptedResult = signBody.getString(StringDecoder.decode("ExYDFg"));
        // Unlike the signed-value fetch, the decrypted text is returned as is, without further
        // parsing.
        String result = CryptoUtil.decrypt(Base64.decode(encryptedResult, Base64.NO_WRAP), key, StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA"));
        return result;
    }

    @Java2C.Method2C
    private static native String b() throws Exception;
}
