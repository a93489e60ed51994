/* Stand-in for the app's backend (test sources only, never packaged with the app): one request as
   the stand-in decodes it (decrypted JSON body or GET parameters, multipart fields and files). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One decoded request: the path (relative to the base URL), the token it carried, the decrypted
 * JSON body (an empty object when there is none), the decrypted GET parameters, and for multipart
 * calls the text fields and files.
 */
public class Call {

    public final BackendServer server;
    public final String method;
    public final String path;
    public final String token;
    public final JsonElement body;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** The account of the token, or null on calls without one. */
    public Accounts.Account account;

    Call(BackendServer server, String method, String path, String token, JsonElement body,
         Map<String, String> query) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.token = token;
        this.body = body;
        this.query = query;
    }

    /** The body as an object (empty for an array or no body). */
    public JsonObject json() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    public JsonArray array() {
        return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
    }

    /** A parameter from the JSON body, the GET parameters or the multipart fields; null if absent. */
    public String str(String key) {
        JsonElement e = json().get(key);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (query.containsKey(key)) {
            return query.get(key);
        }
        return form.get(key);
    }

    /** A required parameter: absent or empty gives code 400. */
    public String need(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, "缺少参数 " + key);
        }
        return value.trim();
    }

    public int num(String key, int fallback) {
        String value = str(key);
        try {
            return value == null ? fallback : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public long userId() {
        return account == null ? 0 : account.id;
    }

    public User user() {
        return account == null ? null : account.user;
    }

    /** A file of a multipart call. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Answers the call with a nonzero code and message (the converter's ApiException). */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
