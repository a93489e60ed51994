/* Stand-in for the app's backend (test sources only, never packaged with the app): the in-memory
   records and the table operations on them (add, update, delete, detail, paged lists). */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records of every kind ("emergency", "order", ...), each a JSON object with a numeric "id" and the
 * account that wrote it. The static factories make the table's endpoints: a call of one writes
 * what the next one reads.
 */
public class Records {

    private final Map<String, LinkedHashMap<Long, Rec>> kinds = new LinkedHashMap<>();
    private long nextId = 1;

    static class Rec {
        final long owner;
        final JsonObject data;

        Rec(long owner, JsonObject data) {
            this.owner = owner;
            this.data = data;
        }
    }

    private LinkedHashMap<Long, Rec> kind(String kind) {
        LinkedHashMap<Long, Rec> records = kinds.get(kind);
        if (records == null) {
            records = new LinkedHashMap<>();
            kinds.put(kind, records);
        }
        return records;
    }

    /** Stores a copy of data under a new id (kept if data brings a free one) and returns it. */
    public synchronized JsonObject add(String kind, long owner, JsonObject data) {
        JsonObject copy = data.deepCopy();
        long id = copy.has("id") && copy.get("id").isJsonPrimitive() ? copy.get("id").getAsLong() : 0;
        if (id <= 0 || kind(kind).containsKey(id)) {
            id = nextId;
        }
        nextId = Math.max(nextId, id + 1);
        copy.addProperty("id", id);
        kind(kind).put(id, new Rec(owner, copy));
        return copy;
    }

    public synchronized JsonObject get(String kind, long id) {
        Rec rec = kind(kind).get(id);
        return rec == null ? null : rec.data;
    }

    /** The account that wrote the record (0 when there is none). */
    public synchronized long owner(String kind, long id) {
        Rec rec = kind(kind).get(id);
        return rec == null ? 0 : rec.owner;
    }

    public synchronized boolean delete(String kind, long id) {
        return kind(kind).remove(id) != null;
    }

    /** The records of one account (owner 0: of all accounts), oldest first. */
    public synchronized List<JsonObject> list(String kind, long owner) {
        List<JsonObject> out = new ArrayList<>();
        for (Rec rec : kind(kind).values()) {
            if (owner == 0 || rec.owner == owner) {
                out.add(rec.data);
            }
        }
        return out;
    }

    /** The one record of this kind an account holds (a profile, a setting), or null. */
    public JsonObject mine(String kind, long owner) {
        List<JsonObject> list = list(kind, owner);
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- the table's operations ----

    /** Stores the body as a new record of the caller; answers its id. */
    public static Endpoint add(String kind) {
        return call -> String.valueOf(call.server.records.add(kind, call.userId(), call.json()).get("id").getAsLong());
    }

    public static Endpoint update(String kind) {
        return update(kind, "id");
    }

    /** Merges the body's fields into the record named by idKey. */
    public static Endpoint update(String kind, String idKey) {
        return call -> {
            JsonObject rec = found(call, kind, idKey);
            for (Map.Entry<String, JsonElement> e : call.json().entrySet()) {
                if (!e.getKey().equals(idKey)) {
                    rec.add(e.getKey(), e.getValue());
                }
            }
            return "";
        };
    }

    public static Endpoint delete(String kind) {
        return delete(kind, "id");
    }

    /** Deletes the records named by idKey (one id, or several as "1,2" or an array). */
    public static Endpoint delete(String kind, String idKey) {
        return call -> {
            JsonElement ids = call.json().get(idKey);
            String text = ids != null && ids.isJsonArray() ? ids.toString() : call.need(idKey);
            for (String id : text.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    call.server.records.delete(kind, (long) Double.parseDouble(id));
                }
            }
            return "";
        };
    }

    public static Endpoint detail(String kind) {
        return detail(kind, "id");
    }

    /** The record named by idKey; code 404 when there is none. */
    public static Endpoint detail(String kind, String idKey) {
        return call -> found(call, kind, idKey);
    }

    /** The caller's records as ListResponse {list, totalPage, totalCount}, by page and pageSize;
     *  filterKeys sent in the call must match the record's fields. */
    public static Endpoint page(String kind, String... filterKeys) {
        return call -> paged(call, filtered(call, call.server.records.list(kind, call.userId()), filterKeys));
    }

    /** Like page, over every account's records (public lists). */
    public static Endpoint pageAll(String kind, String... filterKeys) {
        return call -> paged(call, filtered(call, call.server.records.list(kind, 0), filterKeys));
    }

    /** The caller's records as a plain array. */
    public static Endpoint list(String kind, String... filterKeys) {
        return call -> filtered(call, call.server.records.list(kind, call.userId()), filterKeys);
    }

    /** The caller's one record of this kind (an empty object when none). */
    public static Endpoint mine(String kind) {
        return call -> {
            JsonObject rec = call.server.records.mine(kind, call.userId());
            return rec == null ? new JsonObject() : rec;
        };
    }

    /** Writes the body into the caller's one record of this kind. */
    public static Endpoint putMine(String kind) {
        return call -> {
            JsonObject rec = call.server.records.mine(kind, call.userId());
            if (rec == null) {
                call.server.records.add(kind, call.userId(), call.json());
            } else {
                for (Map.Entry<String, JsonElement> e : call.json().entrySet()) {
                    rec.add(e.getKey(), e.getValue());
                }
            }
            return "";
        };
    }

    private static JsonObject found(Call call, String kind, String idKey) {
        JsonObject rec = call.server.records.get(kind, (long) Double.parseDouble(call.need(idKey)));
        if (rec == null) {
            throw new Call.Fail(404, "记录不存在");
        }
        return rec;
    }

    private static List<JsonObject> filtered(Call call, List<JsonObject> records, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) {
            boolean match = true;
            for (String key : keys) {
                String want = call.str(key);
                JsonElement have = rec.get(key);
                if (want != null && (have == null || !have.isJsonPrimitive() || !have.getAsString().equals(want))) {
                    match = false;
                }
            }
            if (match) {
                out.add(rec);
            }
        }
        return out;
    }

    static JsonObject paged(Call call, List<JsonObject> records) {
        int size = Math.max(1, call.num("pageSize", call.num("pagesize", 10)));
        int page = Math.max(1, call.num("page", 1));
        JsonObject out = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            list.add(records.get(i));
        }
        out.add("list", list);
        out.addProperty("totalPage", (records.size() + size - 1) / size);
        out.addProperty("totalCount", records.size());
        return out;
    }
}
