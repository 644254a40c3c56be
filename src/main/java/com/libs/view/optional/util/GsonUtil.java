/*
 * Thin wrappers over Gson that turn JSON text into objects and back, plus a list reader that
 * converts each array element separately.
 */
package com.libs.view.optional.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static Gson mGson = new Gson();

    /**
     * 把一个json字符转换成对象
     * @param jsonStr
     * @param cls
     * @return
     */
    public static Object  stringToObject(String jsonStr, Class cls) {

        // Returns Object, so the caller casts to cls.
        return mGson.fromJson(jsonStr,cls);
    }


    /**
     * 把一个对象 转换成json字符串
     *
     * @param obj
     * @return
     */
    public static <T>  String objectToString(T obj) {
        return mGson.toJson(obj);
    }


    /**
     * json字符串转为一个list
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> stringToList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        // Throws if the text is not a JSON array. Building each element with cls avoids needing a
        // generic list type token, which a Class<T> cannot express.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }
}
