/*
 * Builds JSON request bodies with Gson, either from any object or from ContentValues turned into a
 * map.
 */
package com.zenmebex.android.api;

import android.content.ContentValues;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON request bodies written by Gson.
 */
public final class GsonRequestBody {
    private GsonRequestBody() {}

    /** The values as one flat JSON object. */
    public static JsonRequestBody create(ContentValues values) {
        // The LinkedHashMap writes the JSON keys in the order keySet returns them.
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : values.keySet()) {
            map.put(key, values.get(key));
        }
        return createFromObject(map);
    }

    public static JsonRequestBody createFromObject(Object object) {
        return new JsonRequestBody(new Gson().toJson(object));
    }
}
