package com.syririo.linahu.alidriver.util;

import com.google.gson.Gson;
import com.google.gson.a_2;
import com.google.gson.b_2;
import com.google.gson.e_2;
import com.google.gson.g;
import com.google.gson.m;
import com.google.gson.o;

import java.util.ArrayList;
import java.util.List;

public final class GsonHelper {
    /**
     * The exclusion strategy below never skips any field or class.
     */
    private static Gson GSON = new e_2()
            .a(new AlwaysIncludeStrategy())
            .b();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.a(json, classOfT);
    }

    /**
     * Returns null instead of throwing when the text is not a JSON array.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        o parser = new o();
        List<T> lst = null;
        try {
            g array = parser.a(json).m();
            lst = fromJsonArray(array, cls);
        } catch (Exception e) {
        }

        return lst;
    }

    public static <T> List<T> fromJsonArray(g json, Class<T> cls) {
        List<T> lst = new ArrayList<>();
        for (int i = 0; i < json.a(); i++) {
            // Each element is turned back into text and parsed one by one.
            T item = fromJson(json.b(i).toString(), cls);
            lst.add(item);
        }
        return lst;
    }

    public static String toJson(Object o) {
        return GSON.a(o);
    }

    public static m parseObject(String value) {
        return new o()
                .a(value)
                .l();
    }

    private static class AlwaysIncludeStrategy implements a_2 {
        @Override
        public boolean a(b_2 f) {
            return false;
        }

        @Override
        public boolean a(Class<?> clazz) {
            return false;
        }
    }
}
