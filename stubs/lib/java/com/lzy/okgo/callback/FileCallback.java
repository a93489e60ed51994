/* Stand-in for OkGo 3.0 (com.lzy.okgo): file download handed on to okhttp, with progress and result delivered on the main thread; written from its callers in this project. */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the response body into the download folder of external storage, under the name the
 * server gives or else the last part of the URL.
 */
public abstract class FileCallback {

    private static final long REFRESH_TIME = 300;

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void downloadProgress(Progress progress) {
    }

    /** Runs on okhttp's thread; progress is posted to the main thread at most every 300 ms. */
    public File convertResponse(okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + response.request().url());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body for " + response.request().url());
        }
        // The folder and file name are fixed here because this stub has no constructor that takes
        // them, whereas OkGo's FileCallback can be given a target folder and file name.
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName(response));
        // Only the two byte counts are filled in, whereas OkGo's Progress also reports values such
        // as fraction and speed.
        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        long lastRefresh = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastRefresh >= REFRESH_TIME || progress.currentSize == progress.totalSize) {
                    lastRefresh = now;
                    postProgress(progress);
                }
            }
        }
        return file;
    }

    private void postProgress(Progress progress) {
        final Progress copy = new Progress();
        copy.totalSize = progress.totalSize;
        copy.currentSize = progress.currentSize;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(copy));
    }

    private static String fileName(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.toLowerCase().indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + 9).replace("\"", "").trim();
                int end = name.indexOf(';');
                name = end >= 0 ? name.substring(0, end) : name;
                if (!TextUtils.isEmpty(name)) {
                    return new File(name).getName();
                }
            }
        }
        String segment = response.request().url().pathSegments().isEmpty() ? ""
                : response.request().url().pathSegments().get(response.request().url().pathSegments().size() - 1);
        return TextUtils.isEmpty(segment) ? "download_" + System.currentTimeMillis() : segment;
    }
}
