/* Stand-in for the app's backend (test sources only, never packaged with the app): an HTTP server
   on loopback that speaks the app's encrypted protocol and does each endpoint's work on in-memory
   data. */
package stubs.backend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.network.api.ApiService;
import com.syririo.linahu.alidriver.util.AesCrypto;
import com.syririo.linahu.alidriver.util.AppHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The protocol, as the app's interceptors and converter expect it: request bodies (JSON) arrive
 * AES-encrypted with the app's key (util.AesCrypto, AppHelper.getSecretKey), multipart bodies
 * plain, GET parameters as {@code ?params=<urlencoded AES of the query string>}; every answer is
 * the envelope {code, msg, data} (code 0 = success), AES-encrypted the same way. A call that
 * ApiService declares with a token ({@code @Header("token")} or {@code @Query("token")}) answers
 * code 401 when the token is missing or unknown. Paths are routed through the table in
 * {@link Endpoints}; a path with no endpoint yet answers code 404. Uploaded files are served at
 * {@code files/<name>}, the web pages (AppConfig.WEB_BASE_URL) at {@code h5/}.
 */
public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    final String key;
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Set<String> tokenPaths = new HashSet<>();
    private final Map<String, Call> lastCalls = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Call.Upload> files = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Records records = new Records();
    public final Accounts accounts = new Accounts(this);
    public final Outside outside = new Outside(this);
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer(Context context) {
        key = AppHelper.getSecretKey(context);
        for (Method method : ApiService.class.getMethods()) {
            String path = pathOf(method);
            for (Annotation[] annotations : method.getParameterAnnotations()) {
                for (Annotation a : annotations) {
                    if (path != null && (a instanceof Header && "token".equals(((Header) a).value())
                            || a instanceof Query && "token".equals(((Query) a).value()))) {
                        tokenPaths.add(path);
                    }
                }
            }
        }
        Endpoints.install(this);
    }

    /** Starts on a free loopback port; returns the base URL for AppConfig.setBaseUrl. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds or replaces the endpoint of a path (relative to the base URL, as in ApiService). */
    public void route(String path, Endpoint endpoint) {
        routes.put(norm(path), endpoint);
    }

    /** The SMS code last "sent" to the mobile, as a person reads it from the SMS. */
    public String lastSmsCode(String mobile) {
        return accounts.lastSmsCode(mobile);
    }

    /** Stores a user (password in plain text, or null); returns its bean, which the server keeps. */
    public User addUser(String mobile, String password, String roleName) {
        return accounts.add(mobile, password, roleName).user;
    }

    /** The stored user of the mobile (changes to it are what the server answers next), or null. */
    public User user(String mobile) {
        Accounts.Account account = accounts.get(mobile);
        return account == null ? null : account.user;
    }

    /** The last call the app made to the path, decrypted (what it sent), or null. */
    public Call lastCall(String path) {
        return lastCalls.get(norm(path));
    }

    /** Keeps an uploaded file and returns the URL the server serves it at. */
    public String keep(Call.Upload upload) {
        String name = files.size() + 1 + "-" + (upload.fileName == null ? "file" : upload.fileName.replaceAll("[^\\w.-]", "_"));
        files.put(name, upload);
        return url() + "files/" + name;
    }

    static String norm(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.trim();
    }

    private static String pathOf(Method m) {
        if (m.isAnnotationPresent(GET.class)) return norm(m.getAnnotation(GET.class).value());
        if (m.isAnnotationPresent(POST.class)) return norm(m.getAnnotation(POST.class).value());
        if (m.isAnnotationPresent(PUT.class)) return norm(m.getAnnotation(PUT.class).value());
        if (m.isAnnotationPresent(DELETE.class)) return norm(m.getAnnotation(DELETE.class).value());
        return null;
    }

    // ---- the protocol ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = norm(exchange.getRequestURI().getPath());
            if (path.startsWith("files/")) {
                Call.Upload file = files.get(path.substring("files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(UTF8));
                } else {
                    send(exchange, 200, file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
                }
            } else if (path.equals("h5") || path.startsWith("h5/")) {
                send(exchange, 200, "text/html; charset=UTF-8", WebPages.HTML.getBytes(UTF8));
            } else {
                String answer = gson.toJson(answer(exchange, path));
                send(exchange, 200, "application/json; charset=UTF-8", AesCrypto.encrypt(answer, key).getBytes(UTF8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
    }

    private JsonObject answer(HttpExchange exchange, String path) {
        JsonObject envelope = new JsonObject();
        try {
            Call call = decode(exchange, path);
            lastCalls.put(path, call);
            call.account = accounts.byToken(call.token);
            if (tokenPaths.contains(path) && call.account == null) {
                throw new Call.Fail(401, "登录已失效，请重新登录");
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                throw new Call.Fail(404, "后端替身没有这个接口: " + path);
            }
            Object data = endpoint.handle(call);
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "成功");
            envelope.add("data", gson.toJsonTree(data));
        } catch (Call.Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
        } catch (Exception e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        return envelope;
    }

    private Call decode(HttpExchange exchange, String path) throws Exception {
        String method = exchange.getRequestMethod().toUpperCase();
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null && raw.startsWith("params=")) {
            // The app's GET parameters: the decoded query string, AES-encrypted, URL-encoded.
            String plain = AesCrypto.decrypt(URLDecoder.decode(raw.substring("params=".length()), "UTF-8"), key);
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
                }
            }
        } else if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = query.get("token");
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Call call = new Call(this, method, path, token, new JsonObject(), query);
            Multipart.parse(type, bytes, call);
            return call;
        }
        String text = new String(bytes, UTF8).trim();
        JsonElement body = new JsonObject();
        if (!text.isEmpty()) {
            String plain = AesCrypto.decrypt(text, key).trim();
            if (!plain.isEmpty()) {
                body = new JsonParser().parse(plain);
            }
        }
        return new Call(this, method, path, token, body, query);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
