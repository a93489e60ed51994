/*
 * Plugs Gson into Retrofit in both directions. For each declared request or response type it asks
 * Gson for a TypeAdapter and wraps that adapter in the matching converter from this package.
 * Annotations and the Retrofit instance are ignored, so every type is handled the same way.
 */
package com.syririo.linahu.alidriver.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {

        // Rejecting a null Gson here means the converters built below never hold a null instance.
        if (gson == null) throw new NullPointerException("gson == null");

        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {

        this.gson = gson;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));

        return new GsonResponseBodyConverter<>(gson, adapter);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));

        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
