/* Stand-in for OkGo 3.0 (com.lzy.okgo): file download handed on to okhttp, with progress and result delivered on the main thread; written from its callers in this project. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Downloads on okhttp's thread; the callback hears of progress, success and failure on the
     * main thread.
     */
    public void execute(final FileCallback callback) {
        // Never calls onStart or onFinish, unlike OkGo, which brackets each request with them.
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Response<File> response = Response.error(e);
                OkGo.getInstance().getDelivery().post(() -> callback.onError(response));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<File> response;
                try {
                    response = Response.success(callback.convertResponse(rawResponse));
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    rawResponse.close();
                }
                final Response<File> result = response;
                OkGo.getInstance().getDelivery().post(() -> {
                    if (result.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                });
            }
        });
    }
}
