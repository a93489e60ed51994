/* Stand-in for the app's backend (test sources only, never packaged with the app): accounts,
   sessions (tokens), SMS codes and the log-in, registration and user endpoints. */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.util.AesCrypto;
import com.syririo.linahu.alidriver.util.Md5Util;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stored users (the app's own bean/User fields), their passwords (the MD5 the app sends), the
 * devices they logged in on, the tokens handed out and the SMS codes "sent" (read by tests through
 * {@link BackendServer#lastSmsCode}).
 */
public class Accounts {

    private final Gson gson = new Gson();
    private final BackendServer server;
    private final Map<String, Account> byMobile = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    /** One stored user. */
    public static class Account {
        public final long id;
        public User user;
        /** MD5 of the log-in password (hex), null when none was set. */
        public String password;
        public String payPassword;
        public final Set<String> devices = new LinkedHashSet<>();

        Account(long id, User user) {
            this.id = id;
            this.user = user;
        }
    }

    Accounts(BackendServer server) {
        this.server = server;
    }

    /** Creates (or returns) the user with this mobile; password is the plain text or null. */
    public synchronized Account add(String mobile, String password, String roleName) {
        Account account = byMobile.get(mobile);
        if (account == null) {
            User user = new User();
            user.setMobile(mobile);
            user.setUserName(mobile);
            user.setRoleName(roleName == null ? "驾驶员" : roleName);
            user.setWalletState(1);
            user.setUnfreezeApplyState(-1);
            user.setShowJobCentre(1);
            user.setSalesmanStatus(-1);
            account = new Account(nextId++, user);
            byMobile.put(mobile, account);
        }
        if (password != null) {
            account.password = Md5Util.md5(password);
        }
        return account;
    }

    public synchronized Account get(String mobile) {
        return byMobile.get(mobile);
    }

    public synchronized Account byId(long id) {
        for (Account account : byMobile.values()) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** "Sends" a 6-digit SMS code to the mobile and keeps it until it is used. */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Checks (and uses up) the SMS code sent to the mobile; code 400 when it does not match. */
    synchronized void useSms(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Call.Fail(400, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** Opens a session: a new token on the user, the device remembered (the role sent counts only
     *  when the log-in creates the account, in {@link #add}). */
    synchronized User logIn(Account account, Call call) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, account);
        account.user.setToken(token);
        String device = call.str("mach");
        if (device != null) {
            account.devices.add(device);
        }
        return account.user;
    }

    synchronized void logOut(String token) {
        byToken.remove(token);
    }

    synchronized void remove(Account account) {
        byMobile.values().remove(account);
        byToken.values().removeIf(a -> a == account);
    }

    /** The password as the app sends it: MD5 hex, either plain or AES-encrypted with the app's key. */
    String passwordOf(Call call) {
        String sent = call.need("password");
        try {
            String plain = AesCrypto.decrypt(sent, server.key);
            if (plain.matches("[0-9a-fA-F]{32}")) {
                return plain.toLowerCase();
            }
        } catch (Exception notEncrypted) {
            // sent as MD5 text
        }
        return sent.toLowerCase();
    }

    /** Writes the body's fields into the user's bean fields. */
    synchronized void update(Account account, JsonObject fields) {
        JsonObject json = gson.toJsonTree(account.user).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            json.add(e.getKey(), e.getValue());
        }
        account.user = gson.fromJson(json, User.class);
    }

    // ---- endpoints ----

    /** captcha {mobile, type}: sends an SMS code (0 registration, 1 code log-in, 4 pay password). */
    Object captcha(Call call) {
        sendSms(call.need("mobile"));
        return "";
    }

    /** codeLogin {mobile, code, role, cId, mach}: SMS code log-in; a new mobile gets an account. */
    Object codeLogin(Call call) {
        String mobile = call.need("mobile");
        useSms(mobile, call.need("code"));
        return logIn(add(mobile, null, call.str("role")), call);
    }

    /** pwdLogin {mobile, password, role, cId, mach}: 412 (safety check by SMS) on a new device. */
    Object pwdLogin(Call call) {
        Account account = get(call.need("mobile"));
        if (account == null) {
            throw new Call.Fail(400, "该手机号未注册");
        }
        if (account.password == null || !account.password.equalsIgnoreCase(passwordOf(call))) {
            throw new Call.Fail(400, "密码错误");
        }
        String device = call.str("mach");
        if (device != null && !account.devices.isEmpty() && !account.devices.contains(device)) {
            throw new Call.Fail(412, "新设备登录，请进行安全验证");
        }
        return logIn(account, call);
    }

    /** phoneLogin {mobile, ...}: the carrier has vouched for the number; a new mobile gets an account. */
    Object phoneLogin(Call call) {
        return logIn(add(call.need("mobile"), null, call.str("role")), call);
    }

    /** login_fingerprint {mobile, role, cId, mach}: only on a device the user has logged in on. */
    Object fingerprintLogin(Call call) {
        Account account = get(call.need("mobile"));
        if (account == null || !account.devices.contains(call.str("mach"))) {
            throw new Call.Fail(400, "请使用其他方式登录");
        }
        return logIn(account, call);
    }

    /** regist {mobile, code, role, password, cId, mach}. */
    Object register(Call call) {
        String mobile = call.need("mobile");
        if (get(mobile) != null) {
            throw new Call.Fail(400, "该手机号已注册");
        }
        useSms(mobile, call.need("code"));
        Account account = add(mobile, null, call.str("role"));
        account.password = passwordOf(call);
        return logIn(account, call);
    }

    /** resetPassword {mobile, code, password}. */
    Object resetPassword(Call call) {
        String mobile = call.need("mobile");
        Account account = get(mobile);
        if (account == null) {
            throw new Call.Fail(400, "该手机号未注册");
        }
        useSms(mobile, call.need("code"));
        account.password = passwordOf(call);
        return "";
    }

    /** mfPaymentPWD {mobile, password}: sets the pay password. */
    Object setPayPassword(Call call) {
        Account account = get(call.need("mobile"));
        if (account == null) {
            throw new Call.Fail(400, "该手机号未注册");
        }
        account.payPassword = passwordOf(call);
        account.user.setIsSetPayPassword(1);
        return "";
    }

    /** checkCaptcha {captcha}: the SMS code sent to the caller's mobile. */
    Object checkCaptcha(Call call) {
        useSms(call.user().getMobile(), call.need("captcha"));
        return "";
    }

    /** switchIdentities {role}: "车主" or "驾驶员". */
    Object switchRole(Call call) {
        call.user().setRoleName(call.need("role"));
        return "";
    }

    /** ownerauth / driverauth: keeps the certification data; the user's state becomes 1 (under review). */
    Object certify(Call call) throws Exception {
        Records.putMine("auth").handle(call);
        call.user().setAuthState(1);
        return "";
    }

    /** authenticationDetails: the certification data with the user's state as auditingState. */
    Object authDetails(Call call) {
        JsonObject auth = call.server.records.mine("auth", call.userId());
        JsonObject out = auth == null ? new JsonObject() : auth.deepCopy();
        out.addProperty("auditingState", call.user().getAuthState());
        return out;
    }
}
