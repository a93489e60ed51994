/* Stand-in for the app's backend (test sources only, never packaged with the app): the start and
   main screens (module/main, module/message, getui): home info, message categories, lists and
   counts, the location report. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages ("message") belong to their receiver and carry type, content, createTime, orderId and
 * isChecked (read); listing a type marks its messages read. Banners ("banner", public) have
 * ad_title, ad_link and ad_thumb; without any, home shows one banner opening the server's h5 page.
 */
public final class StartEndpoints {

    /** Message types as the message screen lists them, with MessageResponse's field names. */
    private static final Object[][] TYPES = {
            {1, "platformMessage"}, {3, "orderMessagee", "orderMessage"}, {6, "noticeMessage"},
            {7, "infoMessage"}, {9, "walletMessage"}, {11, "delayMessage"}, {12, "paymentMessage"},
            {15, "signOrderMessage"}};

    static void install(BackendServer s) {
        s.route("index/homeInfo", StartEndpoints::homeInfo);
        s.route("message/getMessage", StartEndpoints::categories);
        s.route("message/allMessageCount", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", unread(call, 0).size());
            return count;
        });
        s.route("message/messageListByType", call -> {
            List<JsonObject> list = ofType(call, call.num("type", 0));
            for (JsonObject m : list) {
                m.addProperty("isChecked", true);
            }
            return Records.paged(call, list);
        });
        s.route("message/clean", call -> {
            for (JsonObject m : ofType(call, call.num("type", 0))) {
                call.server.records.delete("message", m.get("id").getAsLong());
            }
            return "";
        });
        s.route("message/delete", Records.delete("message"));
        s.route("message/delete/notify", Records.delete("message"));
        s.route("user/uploadAddress", call -> { Records.putMine("address").handle(call); return "位置已上报"; });
    }

    /** Test hook: version/check offers this version (type "1" forces it), its APK served by the server. */
    public static void offerUpdate(BackendServer s, String version, String type, byte[] apk) {
        String url = s.keep(new Call.Upload("file", "update.apk", "application/vnd.android.package-archive", apk));
        s.route("version/check", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isState", true);
            answer.addProperty("version", version);
            answer.addProperty("content", "新版本");
            answer.addProperty("type", type);
            answer.addProperty("url", url);
            return answer;
        });
    }

    /** Stores a message for the account with this id (as a push would announce it). */
    static JsonObject addMessage(BackendServer s, long userId, int type, String content, String orderId) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("createTime", TalentEndpoints.now());
        m.addProperty("isChecked", false);
        m.addProperty("orderDeleted", 0);
        if (orderId != null) {
            m.addProperty("orderId", orderId);
        }
        return s.records.add("message", userId, m);
    }

    private static Object homeInfo(Call call) {
        JsonObject info = new JsonObject();
        info.addProperty("showJobCentre", 1);
        JsonArray ads = new JsonArray();
        for (JsonObject ad : call.server.records.list("banner", 0)) {
            ads.add(ad);
        }
        if (ads.size() == 0) {
            JsonObject ad = new JsonObject();
            ad.addProperty("ad_title", "塔吉吊车");
            ad.addProperty("ad_link", call.server.url() + "h5/banner");
            ad.addProperty("ad_thumb", call.server.url() + "files/banner.png");
            ads.add(ad);
        }
        info.add("adList", ads);
        JsonArray videos = new JsonArray();
        for (JsonObject video : call.server.records.list("video", 0)) {
            if (videos.size() < 6) {
                videos.add(video);
            }
        }
        info.add("videoList", videos);
        return info;
    }

    private static Object categories(Call call) {
        JsonObject answer = new JsonObject();
        for (Object[] type : TYPES) {
            List<JsonObject> all = ofType(call, (Integer) type[0]);
            int unread = 0;
            for (JsonObject m : all) {
                if (!m.get("isChecked").getAsBoolean()) {
                    unread++;
                }
            }
            answer.addProperty(type[1] + "Count", unread);
            String latest = type.length > 2 ? (String) type[2] : (String) type[1];
            if (!all.isEmpty()) {
                answer.add(latest, all.get(all.size() - 1));
            }
        }
        return answer;
    }

    private static List<JsonObject> ofType(Call call, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : call.server.records.list("message", call.userId())) {
            if (type == 0 || m.get("type").getAsInt() == type) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<JsonObject> unread(Call call, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ofType(call, type)) {
            if (!m.get("isChecked").getAsBoolean()) {
                out.add(m);
            }
        }
        return out;
    }
}
