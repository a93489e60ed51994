/*
 * Reads a JSON envelope whose top level must have an integer "code" field. A nonzero code becomes
 * an ApiException. Otherwise the whole object, not just "data", is handed to the type adapter.
 */
package com.syririo.linahu.alidriver.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.util.GsonHelper;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 将后端返回的Json转为实体
 */

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;

    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;

        this.adapter = adapter;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() consumes the entire body, so it is read once here and then closed.
        String response=value.string();

        System.out.println(response);
        value.close();
        JsonObject jsonObject = GsonHelper.parseObject(response);//最外层的JsonObject

        if (jsonObject.get("code").getAsInt()!=0){

            // A missing or JSON-null "msg" gets a fixed fallback so getAsString below cannot fail;
            // e.g. {"code":5} throws ApiException(5, fallback).
            if (jsonObject.get("msg") == null || jsonObject.get("msg").isJsonNull()) jsonObject.addProperty("msg", "出错啦");

            throw new ApiException(jsonObject.get("code").getAsInt(), jsonObject.get("msg").getAsString());

        }else {
            // An absent or null "data" is replaced by an empty object, e.g. {"code":0,"data":null}
            // is parsed as {"code":0,"data":{}}.
            if (jsonObject.get("data") == null || jsonObject.get("data").isJsonNull() || jsonObject.get("data").equals("null")) {
                jsonObject.add("data", new JsonObject());
            }
            System.out.println(jsonObject.toString());
            return adapter.fromJson(jsonObject.toString());
        }
    }
}
