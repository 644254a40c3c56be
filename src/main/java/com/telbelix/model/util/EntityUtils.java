/*
 * Holds one shared Gson instance that has the DateTime adapter registered.
 */
package com.telbelix.model.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

public final class EntityUtils {

    public static final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
            .create();

    private EntityUtils() {
    }
}
