package com.syririo.linahu.alidriver.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import e.e_2;
import e.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends e_2.a_2 {

    /**
     * Rejects a null Gson at once rather than failing later on the first conversion.
     */
    public static GsonConverterFactory create(Gson gson) {

        if (gson == null) throw new NullPointerException("gson == null");

        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {

        this.gson = gson;
    }


    @Override
    public e_2<ResponseBody, ?> a(Type type, Annotation[] annotations, n retrofit) {

        // Looks up one adapter per declared type, so both directions use the same Gson settings.
        TypeAdapter<?> adapter = gson.a(com.google.gson.b.a_2.a(type));

        return new GsonResponseBodyConverter<>(gson, adapter);
    }


    /**
     * Request side: every body parameter is serialised as JSON with the adapter for its declared
     * type.
     */
    @Override
    public e_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, n retrofit) {

        TypeAdapter<?> adapter = gson.a(com.google.gson.b.a_2.a(type));

        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
