/*
 * Gson adapter that turns Joda DateTime values into JSON strings and back; serialize writes the
 * value's toString form, and deserialize rebuilds a DateTime by parsing that string.
 */
package com.telbelix.model.util;

import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeTypeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    @Override
    public JsonElement serialize(DateTime src, Type type, JsonSerializationContext context) {
        DUtils.dLog("天眼实勘===>>>>:ResponseBody:"+src.toString());
        // The string is DateTime.toString output, an ISO-8601 form that the constructor on the
        // deserialize side can read back.
        return new JsonPrimitive(src.toString());
    }

    @Override
    public DateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws if the element is not a primitive or single-element array; a string
        // the parser rejects fails as an IllegalArgumentException.
        return new DateTime(json.getAsString());
    }
}
