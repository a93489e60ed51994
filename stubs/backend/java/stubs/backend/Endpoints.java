/* Stand-in for the app's backend (test sources only, never packaged with the app): the route
   table, path (as in ApiService) -> what the endpoint does. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The route table. A path whose work is storing or reading records of one kind takes one line with
 * a {@link Records} operation (add, update, delete, detail, page, pageAll, list, mine, putMine);
 * each area adds its endpoints below its own heading.
 */
final class Endpoints {

    static void install(BackendServer s) {
        Accounts a = s.accounts;

        // Log-in, registration and SMS codes (module/login, module/loginnew)
        s.route("captcha", a::captcha);
        s.route("checkCaptcha", a::checkCaptcha);
        s.route("slider/captcha", Endpoints::sliderCaptcha);
        s.route("codeLogin", a::codeLogin);
        s.route("pwdLogin", a::pwdLogin);
        s.route("phoneLogin", a::phoneLogin);
        s.route("login_fingerprint", a::fingerprintLogin);
        s.route("regist", a::register);
        s.route("resetPassword", a::resetPassword);
        s.route("mfPaymentPWD", a::setPayPassword);
        s.route("logout", call -> { a.logOut(call.token); return ""; });
        s.route("deleteAccount", call -> { a.remove(call.account); return ""; });
        s.route("version/check", call -> version(call.str("version")));

        // User, role and certification state
        s.route("userInfo", Call::user);
        s.route("switchIdentities", a::switchRole);
        s.route("ownerauth", a::certify);
        s.route("authenticationDetails", a::authDetails);
        s.route("add_auth_data", call -> { call.user().setAuthDataState(1); return Records.putMine("authData").handle(call); });

        // Uploads (kept and served at files/<name>) and ID-card recognition
        s.route("file/uploadImage", Endpoints::uploadImages);
        s.route("file/uploadVideo", Endpoints::uploadVideo);
        s.route("file/uploadIdCardImage", s.outside::uploadIdCard);
        s.route("idcard_info", Records.mine("idcard"));

        // Payment: orders stay unpaid until a test pays them (Outside.pay)
        s.route("salary/alipay/recharge", call -> s.outside.openOrder(call, "money", "alipay").get("orderNo").getAsString());
        s.route("salary/wxpay/recharge", call -> s.outside.openOrder(call, "money", "wxpay"));
        CertificateEndpoints.install(s);
        RemoteEndpoints.install(s);
        MarketEndpoints.install(s);
        TalentEndpoints.install(s);
        MiscEndpoints.install(s);
        VehicleEndpoints.install(s);
        StartEndpoints.install(s);
        OrderEndpoints.install(s);
        LoginEndpoints.install(s);
        WalletEndpoints.install(s);
        DriverEndpoints.install(s);
        SalaryEndpoints.install(s);
        TaskEndpoints.install(s);
    }

    private static Object sliderCaptcha(Call call) {
        JsonObject captcha = new JsonObject();
        captcha.addProperty("id", System.nanoTime());
        captcha.addProperty("x", 40 + (int) (Math.random() * 160));
        return captcha;
    }

    private static Object version(String current) {
        JsonObject version = new JsonObject();
        version.addProperty("isState", false);
        version.addProperty("version", current);
        return version;
    }

    private static List<String> uploadImages(Call call) {
        if (call.files.isEmpty()) {
            throw new Call.Fail(400, "请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (Call.Upload file : call.files) {
            urls.add(call.server.keep(file));
        }
        return urls;
    }

    private static Object uploadVideo(Call call) {
        List<String> urls = uploadImages(call);
        JsonObject info = new JsonObject();
        info.addProperty("videoPath", urls.get(0));
        info.addProperty("imagePath", urls.get(urls.size() - 1));
        info.addProperty("type", 1);
        return info;
    }

    private Endpoints() {
    }
}
