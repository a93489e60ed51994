/*
 * Holds the app's Retrofit services and builds them on first use. Both getters are synchronized
 * and go through buildIfNeeded, so the two services are rebuilt together and always share one base
 * URL. Each service gets its own OkHttpClient, with one timeout applied to connect, read and
 * write, and the encrypt and decrypt interceptors.
 */
package com.syririo.linahu.alidriver.network;

import android.content.Context;

import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.app.AliOwnerApplication;
import com.syririo.linahu.alidriver.network.api.ApiService;
import com.syririo.linahu.alidriver.network.converter.GsonConverterFactory;
import com.syririo.linahu.alidriver.network.interceptor.DecryptInterceptor;
import com.syririo.linahu.alidriver.network.interceptor.EncryptInterceptor;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The two ApiService clients of the app, both on AppConfig.BASE_URL with the encrypting protocol:
 * getApi for ordinary calls and getApiAlternate, with longer timeouts, for multipart uploads.
 * Both are built again when AppConfig's base URL changes.
 */
public class ApiClient {

    private static final long TIMEOUT_SECONDS = 15;
    private static final long UPLOAD_TIMEOUT_SECONDS = 120;

    /**
     * The base URL the current services were built with, compared with AppConfig.BASE_URL on every
     * getter call.
     */
    private static String baseUrl;
    private static ApiService api;
    private static ApiService apiAlternate;

    public static synchronized ApiService getApi() {
        buildIfNeeded();
        return api;
    }

    public static synchronized ApiService getApiAlternate() {
        buildIfNeeded();
        return apiAlternate;
    }

    private static void buildIfNeeded() {
        // A base URL changed at runtime is picked up on the next getter call; services handed out
        // earlier keep the old URL.
        if (api == null || !AppConfig.BASE_URL.equals(baseUrl)) {
            baseUrl = AppConfig.BASE_URL;
            api = create(TIMEOUT_SECONDS);
            apiAlternate = create(UPLOAD_TIMEOUT_SECONDS);
        }
    }

    private static ApiService create(long timeoutSeconds) {
        Context context = AliOwnerApplication.getContext();
        // Application interceptors see the request in the order added and the response in reverse,
        // so EncryptInterceptor sees the outgoing request first and DecryptInterceptor sees the
        // incoming response first.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new EncryptInterceptor(context))
                .addInterceptor(new DecryptInterceptor(context))
                .build();
        // Retrofit rejects a base URL whose path does not end in "/", so AppConfig.BASE_URL must
        // end with one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
