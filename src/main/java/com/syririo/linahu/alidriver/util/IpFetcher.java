package com.syririo.linahu.alidriver.util;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Finds the device's public IP through the "cityjson" lookup (ApiService.getCityJson), whose
 * answer is a script line such as {@code var returnCitySN = {"cip": "1.2.3.4", ...};}.
 */
public class IpFetcher {

    public interface Callback {
        void onIp(String ip);
    }

    /**
     * Calls back once on the main thread with the IP, or with "" when the lookup fails, so the
     * flow that waits for it (payments, address reports) always goes on.
     */
    public static void fetch(final Callback callback) {
        ApiClient.getApi().getCityJson("utf-8")
                .subscribeOn(Schedulers.io())
                .map(IpFetcher::readIp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onIp, throwable -> {
                    Log.e("IpFetcher", "ip lookup failed", throwable);
                    // The error path also calls back, with "", so a caller always gets exactly one
                    // call.
                    callback.onIp("");
                });
    }

    private static String readIp(ResponseBody body) throws java.io.IOException {
        try {
            return parseIp(body.string());
        } finally {
            // The body is closed even when reading it throws.
            body.close();
        }
    }

    /**
     * The "cip" value of the first {...} object in the text, or "" when there is none.
     */
    static String parseIp(String text) {
        // lastIndexOf takes the final brace, so braces inside values do not cut the object short;
        // the trailing ";" falls outside the cut.
        int start = text == null ? -1 : text.indexOf('{');
        int end = text == null ? -1 : text.lastIndexOf('}');
        if (start < 0 || end < start) {
            return "";
        }
        try {
            JsonObject json = new JsonParser().parse(text.substring(start, end + 1)).getAsJsonObject();
            JsonElement ip = json.get("cip");
            return ip == null || ip.isJsonNull() ? "" : ip.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
