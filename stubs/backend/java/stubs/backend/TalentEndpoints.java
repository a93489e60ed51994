/* Stand-in for the app's backend (test sources only, never packaged with the app): the talent
   market (job posts, job-wanted posts) and projects (module/employ, module/project). */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A post is stored once (as the publishing screen sends it, with createTime); the caller's own
 * lists answer it as stored, the public lists (index/...) answer every account's posts in the
 * home beans' shape, filtered by area and skill.
 */
final class TalentEndpoints {

    static void install(BackendServer s) {
        // Job posts (owner) and job-wanted posts (driver)
        s.route("recruit/recruitOwner", save("recruit"));
        s.route("recruit/recruitList", Records.page("recruit"));
        s.route("recruit/deleteRecruit", Records.delete("recruit"));
        s.route("recruit/recruitWant", save("jobWanted"));
        s.route("recruit/recruitWantList", Records.page("jobWanted"));
        s.route("recruit/deleteWantRecruit", Records.delete("jobWanted"));
        s.route("index/recruitList", call -> market(call, "recruit", "job", TalentEndpoints::recruitWithHome));
        s.route("index/jobwantList", call -> market(call, "jobWanted", "expectJob", TalentEndpoints::jobWantedWithHome));

        // Projects: published (send) and offered (accept)
        s.route("engineering/distributeProject", save("sendProject"));
        s.route("engineering/updateProject", save("sendProject"));
        s.route("engineering/psProjectList", Records.page("sendProject"));
        s.route("engineering/deleteProject", Records.delete("sendProject"));
        s.route("engineering/acceptProject", save("acceptProject"));
        s.route("engineering/updateAcceptProject", save("acceptProject"));
        s.route("engineering/psAcceptProjectList", Records.page("acceptProject"));
        s.route("engineering/deleteAcceptProject", Records.delete("acceptProject"));
        s.route("index/indexProjectList", call -> market(call, "sendProject", null, TalentEndpoints::withPoster));
        s.route("index/indexAcceptProjectList", call -> market(call, "acceptProject", null, TalentEndpoints::withPoster));
    }

    interface Shape {
        JsonObject of(Call call, JsonObject rec);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Publishes a new post, or (with the id of one of the caller's) edits it. */
    static Endpoint save(String kind) {
        return call -> {
            JsonObject body = call.json();
            long id = body.has("id") ? body.get("id").getAsLong() : 0;
            JsonObject rec = id > 0 ? call.server.records.get(kind, id) : null;
            if (id > 0 && (rec == null || call.server.records.owner(kind, id) != call.userId())) {
                throw new Call.Fail(404, "记录不存在");
            }
            if (rec == null) {
                JsonObject copy = body.deepCopy();
                copy.remove("id");
                copy.addProperty("createTime", now());
                return String.valueOf(call.server.records.add(kind, call.userId(), copy).get("id").getAsLong());
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                rec.add(e.getKey(), e.getValue());
            }
            return "";
        };
    }

    /** Every account's posts, newest first, matching the area sent and (skillKey) the skill sent
     *  as expectJob, in the home list's shape. */
    static Object market(Call call, String kind, String skillKey, Shape shape) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = call.server.records.list(kind, 0);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject rec = all.get(i);
            if (matches(call, rec, "province", "province") && matches(call, rec, "city", "city")
                    && matches(call, rec, "area", "area") && (skillKey == null || matches(call, rec, "expectJob", skillKey))) {
                out.add(shape.of(call, rec));
            }
        }
        int size = Math.max(1, call.num("pageSize", 10));
        int page = Math.max(1, call.num("page", 1));
        JsonObject answer = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * size; i < Math.min(out.size(), page * size); i++) {
            list.add(out.get(i));
        }
        answer.add("list", list);
        answer.addProperty("totalPage", (out.size() + size - 1) / size);
        answer.addProperty("totalCount", out.size());
        return answer;
    }

    private static boolean matches(Call call, JsonObject rec, String param, String field) {
        String want = call.str(param);
        return want == null || want.isEmpty() || rec.has(field) && want.equals(rec.get(field).getAsString());
    }

    private static Accounts.Account poster(Call call, String kind, JsonObject rec) {
        return call.server.accounts.byId(call.server.records.owner(kind, rec.get("id").getAsLong()));
    }

    private static void copy(JsonObject to, String toKey, JsonObject from, String fromKey) {
        if (from.has(fromKey)) {
            to.add(toKey, from.get(fromKey));
        }
    }

    static JsonObject recruitWithHome(Call call, JsonObject rec) {
        JsonObject o = new JsonObject();
        Accounts.Account a = poster(call, "recruit", rec);
        o.add("Id", rec.get("id"));
        o.addProperty("user_name", a == null ? null : a.user.getUserName());
        o.addProperty("user_head_image", a == null ? null : a.user.getHeadImage());
        copy(o, "job", rec, "job");
        copy(o, "phone_num", rec, "phone");
        copy(o, "real_name", rec, "ownerName");
        copy(o, "recruit_type", rec, "type");
        copy(o, "ability_require", rec, "ability");
        copy(o, "co_name", rec, "companyName");
        copy(o, "create_time", rec, "createTime");
        copy(o, "driving_age", rec, "drivingAge");
        copy(o, "number", rec, "number");
        copy(o, "province", rec, "province");
        copy(o, "city", rec, "city");
        copy(o, "area", rec, "area");
        return o;
    }

    static JsonObject jobWantedWithHome(Call call, JsonObject rec) {
        JsonObject o = new JsonObject();
        Accounts.Account a = poster(call, "jobWanted", rec);
        o.add("Id", rec.get("id"));
        o.addProperty("user_name", a == null ? null : a.user.getUserName());
        o.addProperty("user_head_image", a == null ? null : a.user.getHeadImage());
        copy(o, "real_name", rec, "realName");
        copy(o, "expect_job", rec, "expectJob");
        copy(o, "phone_num", rec, "phoneNum");
        copy(o, "ability_describe", rec, "ability");
        copy(o, "create_time", rec, "createTime");
        copy(o, "driving_age", rec, "drivingAge");
        copy(o, "province", rec, "province");
        copy(o, "city", rec, "city");
        copy(o, "area", rec, "area");
        return o;
    }

    /** A project as stored, with its poster's name and head image. */
    static JsonObject withPoster(Call call, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        Accounts.Account a = call.server.accounts.byId(call.server.records.owner(
                call.path.contains("Accept") ? "acceptProject" : "sendProject", rec.get("id").getAsLong()));
        o.addProperty("userName", a == null ? null : a.user.getUserName());
        o.addProperty("header", a == null ? null : a.user.getHeadImage());
        return o;
    }

    private TalentEndpoints() {
    }
}
