/*
 * Builds one shared OkHttp client with 20-second connect and read timeouts and a logging
 * interceptor.
 */
package com.telbelix.model.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtils {

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(createHttpLoggingInterceptor())
            .build();


    private HttpUtils() {
    }

    private static HttpLoggingInterceptor createHttpLoggingInterceptor() {
        HttpLoggingInterceptor _interceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor records nothing about requests or responses.
        _interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return _interceptor;
    }
}
