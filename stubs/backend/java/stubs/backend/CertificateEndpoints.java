/* Stand-in for the app's backend (test sources only, never packaged with the app): driver skills,
   their certification, the tonnage lists and the current skill (module/certificate). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.User;

/**
 * The skills a driver can certify (the vehicle types: 1 汽车吊, 2 履带吊, 3 挖机, 8 塔吊), one
 * "skillAuth" record per certified skill of a user (its state 未认证 → 待审核 → 已认证 / 未通过,
 * set by a test through {@link #setSkillState}), and the tonnages of each vehicle type.
 */
public final class CertificateEndpoints {

    static final int[] SKILL_IDS = {1, 2, 3, 8};
    static final String[] SKILL_NAMES = {"汽车吊驾驶员", "履带吊驾驶员", "挖机驾驶员", "塔吊驾驶员"};

    static void install(BackendServer s) {
        s.route("skillsList", call -> skills(call, false));
        s.route("skills", call -> skills(call, true));
        s.route("driverauth", CertificateEndpoints::certifyDriver);
        s.route("driver/authenticationDetails", CertificateEndpoints::skillAuthDetails);
        s.route("switchSkills", CertificateEndpoints::switchSkill);
        s.route("vehicle/listTonnage", CertificateEndpoints::tonnages);
        s.route("psInfoUpdate", CertificateEndpoints::updateProfile);
        s.route("get_auth_data", CertificateEndpoints::authData);
    }

    /** The state of one skill of a user, as the back office's review leaves it; approving one
     *  (已认证) certifies the user (authState 2), and the skill is the current one if none is. */
    public static void setSkillState(BackendServer s, long userId, int skill, String state) {
        JsonObject auth = skillAuth(s, userId, skill);
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("roleId", skill);
            auth = s.records.add("skillAuth", userId, auth);
        }
        auth.addProperty("state", state);
        User user = s.accounts.byId(userId).user;
        if (state.equals("已认证")) {
            user.setAuthState(2);
            if (user.getCurrentSkill() == null || user.getCurrentSkill().isEmpty()) {
                user.setCurrentSkill(name(skill));
            }
        }
    }

    private static JsonObject skillAuth(BackendServer s, long userId, int skill) {
        for (JsonObject auth : s.records.list("skillAuth", userId)) {
            if (auth.get("roleId").getAsInt() == skill) {
                return auth;
            }
        }
        return null;
    }

    private static String name(int skill) {
        for (int i = 0; i < SKILL_IDS.length; i++) {
            if (SKILL_IDS[i] == skill) {
                return SKILL_NAMES[i];
            }
        }
        throw new Call.Fail(400, "没有这个技能");
    }

    /** skillsList: every skill; skills: the caller's, each with its certification state. */
    private static JsonArray skills(Call call, boolean withState) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < SKILL_IDS.length; i++) {
            JsonObject skill = new JsonObject();
            skill.addProperty("id", SKILL_IDS[i]);
            skill.addProperty("skillName", SKILL_NAMES[i]);
            if (withState) {
                JsonObject auth = skillAuth(call.server, call.userId(), SKILL_IDS[i]);
                skill.addProperty("state", auth == null ? "未认证" : auth.get("state").getAsString());
            }
            out.add(skill);
        }
        return out;
    }

    /** driverauth {roleId, idcardName, idcardNumber, idcardPhoto, operationCert, ...}: the skill's
     *  data goes under review (a skill under review or certified is refused); the user's state 1. */
    private static Object certifyDriver(Call call) throws Exception {
        int skill = call.num("roleId", 0);
        name(skill);
        JsonObject auth = skillAuth(call.server, call.userId(), skill);
        if (auth != null && auth.get("state").getAsString().equals("已认证")) {
            throw new Call.Fail(400, "该技能已认证");
        }
        if (auth != null && auth.get("state").getAsString().equals("待审核")) {
            throw new Call.Fail(400, "该技能正在审核中");
        }
        setSkillState(call.server, call.userId(), skill, "待审核");
        auth = skillAuth(call.server, call.userId(), skill);
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : call.json().entrySet()) {
            auth.add(e.getKey(), e.getValue());
        }
        call.server.accounts.certify(call);
        return "";
    }

    /** driver/authenticationDetails {skill}: that skill's data, auditingState 1 under review, 0
     *  certified, 2 refused. */
    private static Object skillAuthDetails(Call call) {
        JsonObject auth = skillAuth(call.server, call.userId(), call.num("skill", 0));
        if (auth == null) {
            return call.server.accounts.authDetails(call);
        }
        JsonObject out = auth.deepCopy();
        String state = auth.get("state").getAsString();
        out.addProperty("auditingState", state.equals("已认证") ? 0 : state.equals("未通过") ? 2 : 1);
        return out;
    }

    /** switchSkills {skill}: only a certified skill becomes the current one. */
    private static Object switchSkill(Call call) {
        int skill = call.num("skill", 0);
        JsonObject auth = skillAuth(call.server, call.userId(), skill);
        if (auth == null || !auth.get("state").getAsString().equals("已认证")) {
            throw new Call.Fail(400, "该技能未认证，无法切换");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("currentSkill", name(skill));
        call.server.accounts.update(call.account, fields);
        return "";
    }

    /** psInfoUpdate {header | other User fields}: the avatar URL ("header") is the user's headImage. */
    private static Object updateProfile(Call call) {
        JsonObject fields = call.json().deepCopy();
        if (fields.has("header")) {
            fields.add("headImage", fields.remove("header"));
        }
        call.server.accounts.update(call.account, fields);
        return "";
    }

    /** get_auth_data: the data the driver sent to change (add_auth_data, with its tonnage's name) or
     *  else the certification of his current skill, in bean.AuthData's field names, with the user's
     *  authDataState. */
    private static Object authData(Call call) {
        JsonObject sent = call.server.records.mine("authData", call.userId());
        JsonObject out = sent != null ? sent.deepCopy() : new JsonObject();
        for (JsonObject auth : call.server.records.list("skillAuth", call.userId())) {
            int skill = auth.get("roleId").getAsInt();
            if (sent == null && name(skill).equals(call.user().getCurrentSkill())) {
                // driverauth's names (idcardPhoto) in AuthData's (idcard_photo); "" where none was sent
                for (String key : new String[]{"idcardPhoto", "idcardName", "idcardNumber", "phoneNumber", "address",
                        "location", "province", "city", "area", "operationCert", "driverLicense"}) {
                    out.addProperty(key.replaceAll("([A-Z])", "_$1").toLowerCase(), auth.has(key) ? auth.get(key).getAsString() : "");
                }
                for (String key : new String[]{"latitude", "longitude"}) {
                    if (auth.has(key) && !auth.get(key).getAsString().isEmpty()) {
                        out.add(key, auth.get(key));
                    }
                }
                int tonnage = auth.has("tonnageModel") ? auth.get("tonnageModel").getAsInt() : 0;
                out.addProperty("role_id", skill);
                out.addProperty("tonnage_model", tonnage);
                out.addProperty("vehicle_tonnage", tonnageName(skill, tonnage));
            }
        }
        if (sent != null && sent.has("tonnage_model")) {
            // the sent tonnage's name, as vehicle/listTonnage names it (id: type * 100 + position)
            int tonnage = sent.get("tonnage_model").getAsInt();
            out.addProperty("vehicle_tonnage", tonnageName(tonnage / 100, tonnage));
        }
        out.addProperty("auth_data_state", call.user().getAuthDataState());
        return out;
    }

    /** The name of a tonnage of that vehicle type (its id's last two digits: the position), "" for none. */
    private static String tonnageName(int type, int tonnage) {
        int[] tons = tonsOf(type);
        return tonnage % 100 > 0 && tonnage % 100 <= tons.length ? tons[tonnage % 100 - 1] + "吨" : "";
    }

    private static int[] tonsOf(int type) {
        return type == 3 ? new int[]{20, 36} : new int[]{25, 50, 80};
    }

    /** A driver's monthly salary for a tonnage (its id: type * 100 + position): 4000 plus 40 a ton. */
    static double driverSalary(int tonnage) {
        String name = tonnageName(tonnage / 100, tonnage);
        return name.isEmpty() ? 0 : 4000 + 40 * Integer.parseInt(name.replace("吨", ""));
    }

    /** vehicle/listTonnage {type}: the tonnages of that vehicle type, with the shift fee
     *  (classMoney, 60 a ton) and the driver's monthly salary. */
    private static JsonArray tonnages(Call call) {
        int type = call.num("type", 1);
        JsonArray out = new JsonArray();
        int[] tons = tonsOf(type);
        for (int i = 0; i < tons.length; i++) {
            JsonObject tonnage = new JsonObject();
            tonnage.addProperty("id", type * 100 + i + 1);
            tonnage.addProperty("vehicleTonnage", tons[i] + "吨");
            tonnage.addProperty("classMoney", 60.0 * tons[i]);
            tonnage.addProperty("driverSalary", driverSalary(type * 100 + i + 1));
            out.add(tonnage);
        }
        return out;
    }
}
