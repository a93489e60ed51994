/*
 * JSON helpers over one shared Gson instance. Objects convert to and from strings, and a JSON
 * array string becomes a typed list by parsing each element on its own.
 */
package com.syririo.linahu.alidriver.util;

import com.google.gson.Gson;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class GsonHelper {
    private static Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new AlwaysIncludeStrategy())
            .create();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        JsonParser parser = new JsonParser();
        // Stays null when parsing fails or the root is not an array, because the exception is
        // swallowed; an empty array gives an empty list.
        List<T> lst = null;
        try {
            JsonArray array = parser.parse(json).getAsJsonArray();
            lst = fromJsonArray(array, cls);
        } catch (Exception e) {
        }

        return lst;
    }

    public static <T> List<T> fromJsonArray(JsonArray json, Class<T> cls) {
        List<T> lst = new ArrayList<>();
        for (int i = 0; i < json.size(); i++) {
            // Each element is turned back into text and parsed again, so a JSON null element
            // becomes a null entry in the list.
            T item = fromJson(json.get(i).toString(), cls);
            lst.add(item);
        }
        return lst;
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /**
     * Throws if the text is not valid JSON or its root is not an object, so callers must catch.
     */
    public static JsonObject parseObject(String value) {
        return new JsonParser()
                .parse(value)
                .getAsJsonObject();
    }

    private static class AlwaysIncludeStrategy implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
