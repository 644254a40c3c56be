/*
 * Converts between JSON text and Java objects with Gson. One static instance handles single-object
 * conversions. stringToList parses the text as a JSON array and converts each element to the given
 * class.
 */
package com.braredex.foreignexchangeeye.util_tool.analysis;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class GsonUtil {

    private static Gson mGson = new Gson();

    public static <T> T stringToObject(String json,Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    public static <T> String objectToString(T obj) {
        return mGson.toJson(obj);
    }

    public static <T> List<T> stringToList(String gsonString, Class<T> cls) {
        try {
            Gson gson = new Gson();
            List<T> list = new ArrayList<T>();
            JsonArray jsonArray = new JsonParser().parse(gsonString).getAsJsonArray();
            for (final JsonElement elem : jsonArray) {
                list.add(gson.fromJson(elem, cls));
            }
            return list;
        } catch (Exception e) {
            Log.i(StringDecoder.decode("MAQYGZ_Q1JHp5w"),e.toString());
            // Any failure, including text that is not a JSON array, yields null instead of an
            // empty list, so callers must check the result.
            return null;
        }
    }
}
