package com.syririo.linahu.alidriver.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import e.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements e_2<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.a("application/json; charset=UTF-8");

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {

        this.gson = gson;

        this.adapter = adapter;
    }

    @Override
    public RequestBody b(T value) throws IOException {

        d.c_2 buffer = new d.c_2();

        Writer writer = new OutputStreamWriter(buffer.d(), UTF_8);

        com.google.gson.c.c_2 jsonWriter = gson.newJsonWriter(writer);

        adapter.a(jsonWriter, value);

        // Closing the JSON writer flushes the stream writer into the buffer; reading the buffer
        // before this could give a truncated body.
        jsonWriter.close();

        return RequestBody.create(MEDIA_TYPE, buffer.p());
    }
}
