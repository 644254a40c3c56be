/*
 * Retrofit converter factory that carries raw String bodies as UTF-8 plain text in both directions
 * and returns null for every other type.
 */
package com.telbelix.model.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies as plain text; declines every other type so the next factory (Gson)
 * handles it.
 */
public class StringConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    private StringConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit ask the next registered factory; the exact-class check
        // means only a plain String matches.
        if (type != String.class) {
            return null;
        }
        // Reads the whole response body into one String.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        // The UTF-8 charset in TEXT makes OkHttp encode the string as UTF-8 and send that content
        // type.
        return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
    }
}
