/* Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache): a local HTTP proxy that streams a video from its origin through okhttp to the player while saving it, and serves it from the saved file once complete; written from its callers in this project. */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE_HEADER = Pattern.compile("[Rr]ange:\\s*bytes=(\\d*)-");

    private final File cacheRoot;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    private final Set<String> saving = Collections.synchronizedSet(new HashSet<String>());
    private ServerSocket serverSocket;
    private int port;

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheRoot = new File(base, "video-cache");
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            port = serverSocket.getLocalPort();
            Thread thread = new Thread(this::waitForRequests, "VideoCache-Server");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            Log.e(TAG, "proxy not started, urls are handed out unchanged", e);
        }
    }

    /**
     * The saved file's Uri once the video is fully cached; else a proxy url that caches while it
     * plays; the original url when the proxy could not start.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return String.format(Locale.US, "http://%s:%d/%s", PROXY_HOST, port, URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    private void waitForRequests() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                socketProcessor.submit(() -> processSocket(socket));
            } catch (IOException e) {
                Log.w(TAG, "accept failed", e);
            }
        }
    }

    private void processSocket(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long offset = 0;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                Matcher matcher = RANGE_HEADER.matcher(line);
                if (matcher.find() && !matcher.group(1).isEmpty()) {
                    offset = Long.parseLong(matcher.group(1));
                }
            }
            String[] parts = requestLine.split(" ");
            String url = URLDecoder.decode(parts.length > 1 ? parts[1].substring(1) : "", "UTF-8");
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            File file = cacheFile(url);
            if (file.exists()) {
                serveFile(file, offset, out);
            } else {
                serveRemote(url, offset, file, out);
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            // Players drop connections when they seek or stop; nothing to report.
            Log.d(TAG, "request ended: " + e);
        }
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long length = file.length();
        StringBuilder headers = new StringBuilder(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Content-Length: ").append(length - offset).append("\r\n");
        if (offset > 0) {
            headers.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
        }
        out.write(headers.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Streams the origin's answer to the player; a whole-file answer is saved on the way and
     * becomes the cached file when it arrives complete.
     */
    private void serveRemote(String url, long offset, File file, OutputStream out) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(response.code()).append(' ')
                    .append(response.message().isEmpty() ? "OK" : response.message()).append("\r\n")
                    .append("Accept-Ranges: bytes\r\n");
            for (String name : new String[]{"Content-Length", "Content-Range", "Content-Type"}) {
                String value = response.header(name);
                if (value != null) {
                    headers.append(name).append(": ").append(value).append("\r\n");
                }
            }
            out.write(headers.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            if (body == null) {
                return;
            }
            boolean save = response.code() == 200 && saving.add(url);
            File temp = new File(file.getPath() + ".download");
            OutputStream saved = null;
            try (InputStream in = body.byteStream()) {
                if (save && (cacheRoot.exists() || cacheRoot.mkdirs())) {
                    saved = new FileOutputStream(temp);
                }
                long total = 0;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (saved != null) {
                        saved.write(buffer, 0, n);
                    }
                    total += n;
                    out.write(buffer, 0, n);
                }
                if (saved != null) {
                    saved.close();
                    saved = null;
                    long expected = body.contentLength();
                    if ((expected < 0 || expected == total) && !temp.renameTo(file)) {
                        Log.w(TAG, "cannot keep " + temp);
                    }
                }
            } finally {
                if (saved != null) {
                    saved.close();
                }
                if (temp.exists()) {
                    temp.delete();
                }
                if (save) {
                    saving.remove(url);
                }
            }
        }
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        return new File(cacheRoot, md5(url) + extension);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
