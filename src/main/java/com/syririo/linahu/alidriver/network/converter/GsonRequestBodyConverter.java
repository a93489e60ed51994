/*
 * Serializes a request object to JSON with the adapter Gson picked for its type, and sends the
 * result as a UTF-8 application/json body.
 */
package com.syririo.linahu.alidriver.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {

        this.gson = gson;

        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {

        okio.Buffer buffer = new okio.Buffer();

        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);

        // gson.newJsonWriter applies this Gson instance's output settings, such as null
        // serialization and HTML escaping, instead of the writer defaults.
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);

        adapter.write(jsonWriter, value);

        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so readByteString
        // below sees every character written.
        jsonWriter.close();

        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
