package com.syririo.linahu.alidriver.util;

import com.google.gson.Gson;
import com.google.gson.e_2;
import com.google.gson.g;
import com.google.gson.m;
import com.google.gson.o;

public class JsonUtil {

    /**
     * One shared Gson instance, built once from the builder.
     */
    private static final Gson GSON = new e_2().a().b();
    /**
     * This parser is never used; both parse methods create a fresh parser.
     */
    private static final o JSON_PARSER = new o();

    public static String toJson(Object o) {
        return GSON.a(o);
    }

    /**
     * Throws if the text is not a JSON object.
     */
    public static m parseObject(String value) {
        return new o()
                .a(value)
                .l();
    }

    /**
     * Throws if the text is not a JSON array.
     */
    public static g parseArray(String value) {
        return new o()
                .a(value)
                .m();
    }

}
