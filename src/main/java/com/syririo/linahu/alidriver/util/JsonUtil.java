/*
 * Gson and parser shortcuts like GsonHelper's, except that serialisation keeps null fields.
 */
package com.syririo.linahu.alidriver.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtil {

    /**
     * serializeNulls writes null fields as explicit nulls instead of leaving them out.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final JsonParser JSON_PARSER = new JsonParser();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static JsonObject parseObject(String value) {
        return new JsonParser()
                .parse(value)
                .getAsJsonObject();
    }

    /**
     * Throws when the text is invalid JSON or its root is not an array.
     */
    public static JsonArray parseArray(String value) {
        return new JsonParser()
                .parse(value)
                .getAsJsonArray();
    }

}
