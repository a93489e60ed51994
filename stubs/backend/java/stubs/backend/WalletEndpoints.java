/* Stand-in for the app's backend (test sources only, never packaged with the app): the wallet
   (module/purse): balance, bound accounts, recharge, withdraw, pay password, transfers and the
   trade records these make. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.util.AesCrypto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each user's balance is the user's money. A paid recharge order (Outside.pay) raises it; a
 * withdrawal lowers it by amount and fee; a transfer moves the amount from payer to payee. Every
 * movement is kept as a "trade" record of the user it touches (tr_type 1 income, 2 expense).
 * The fee is 0.1 % of the amount, at least 1.00.
 */
final class WalletEndpoints {

    /** Trade types as the trade list's adapter reads them. */
    static final int RECHARGE = 1, TRANSFER = 3, WITHDRAW_PUBLIC = 8;

    static void install(BackendServer s) {
        s.route("salary/wallet", call -> call.user().getMoney());
        s.route("salary/get_procedures_money", WalletEndpoints::fee);
        s.route("salary/select_procedures_money", WalletEndpoints::fee);

        // Bound bank card and Alipay account (one each)
        s.route("salary/add_bank_card", WalletEndpoints::bindBankCard);
        s.route("salary/bank_card_untie", call -> untie(call, "bankCard"));
        s.route("salary/add_ali_pay_number", WalletEndpoints::bindAliPay);
        s.route("salary/select_ali_pay_number", Records.mine("aliPay"));
        s.route("salary/ali_pay_number_untie", call -> untie(call, "aliPay"));

        // Company bank accounts used for withdrawals (the bound card above is offered first)
        s.route("salary/select_user_bank_card", Records.mine("bankCard"));
        s.route("salary/select_bank_info", Records.list("bankAccount"));
        s.route("salary/delete_bank_info", Records.delete("bankAccount"));

        // Recharge by company transfer: a numbered request, then its receipt
        s.route("salary/bankCardInfo", call -> platformAccount());
        s.route("salary/manual/recharge", WalletEndpoints::rechargePublic);
        s.route("salary/complete/recharge", WalletEndpoints::completeRecharge);
        s.route("salary/manual/recharge/info", WalletEndpoints::rechargeInfo);

        s.route("salary/manual/withdraw_money", WalletEndpoints::withdrawPublic);
        s.route("salary/accountInfo", WalletEndpoints::payeeInfo);
        s.route("salary/toaccount", WalletEndpoints::transfer);
        s.route("wx/getWxUserInfo", WalletEndpoints::wxUserInfo);
        s.route("salary/wxpay/toaccount", call -> payOut(call, call.need("open_id"), "转账到微信"));
        s.route("salary/toAccountRecord", Records.page("toAccountRecord"));
        s.route("salary/deleteToAccountRecord", Records.delete("toAccountRecord"));

        s.route("salary/navite", WalletEndpoints::incomeCode);
        s.route("salary/unfreezeApplyInfo", Records.mine("unfreeze"));
        s.route("salary/unfreezeApply", WalletEndpoints::applyUnfreeze);
        s.route("salary/orderSettle", WalletEndpoints::toBeSettled);

        // Pay password
        s.route("checkOldPayPassword", call -> { checkPayPassword(call, "oldPayPassword"); return ""; });
        s.route("app/restPayPassword", WalletEndpoints::resetPayPassword);

        // Trade records
        s.route("salary/transRrecordList", WalletEndpoints::tradeList);
        s.route("salary/transRrecordInfo", call -> { syncRecharges(call); return Records.detail("trade").handle(call); });
        s.route("salary/transRrecordDelete", Records.delete("trade"));

        // Salary: "salary" records {ownerId, driverId, name, salary, grantSalary, grantDate
        // yyyy-MM-dd, state, refuseReason}; lists by the owner who pays or the driver paid
        s.route("salary/owner/salaryHistory", call -> salaryHistory(call, "ownerId"));
        s.route("salary/driver/salaryHistory", call -> salaryHistory(call, "driverId"));
        s.route("salary/salaryDetail", WalletEndpoints::salaryDetail);
        // Records behind a salary: the driver's leave ("leave" records) and overtime ("overtime"
        // records {driverId, overtimeDate yyyy-MM-dd, orderNum, overtimeSection, duration, salary,
        // address}) in the salary's month
        s.route("salary/leaveRecord", WalletEndpoints::leaveRecords);
        s.route("salary/overtimeRecord", call -> inMonth(call, call.server.records.list("overtime", 0),
                "driverId", call.num("id", 0), "overtimeDate"));
        s.route("salary/rejectSalaryGrant", WalletEndpoints::rejectSalary);
        s.route("salary/driverList", call -> salaryPeople(call, "ownerId", "driverId", "driver_id"));
        s.route("salary/ownerList", call -> salaryPeople(call, "driverId", "ownerId", "owner_id"));
    }

    static double feeOf(double money) {
        return Math.max(1, Math.round(money * 0.1) / 100.0);
    }

    private static Object fee(Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("procedures_money", feeOf(Double.parseDouble(call.need("money"))));
        return out;
    }

    /** salary/add_bank_card {user_name, bank_card, bank_name, captcha}: the SMS code must match. */
    private static Object bindBankCard(Call call) {
        call.server.accounts.useSms(call.user().getMobile(), call.need("captcha"));
        untie(call, "bankCard");
        JsonObject card = new JsonObject();
        card.addProperty("company_name", call.need("user_name"));
        card.addProperty("card_number", call.need("bank_card"));
        card.addProperty("user_name", call.need("user_name"));
        card.addProperty("bank_number", call.need("bank_card"));
        card.addProperty("bank_name", call.need("bank_name"));
        call.server.records.add("bankCard", call.userId(), card);
        return "";
    }

    /** salary/add_ali_pay_number {user_name, alipay_account, captcha}: the SMS code must match. */
    private static Object bindAliPay(Call call) {
        call.server.accounts.useSms(call.user().getMobile(), call.need("captcha"));
        untie(call, "aliPay");
        JsonObject account = new JsonObject();
        account.addProperty("user_name", call.need("user_name"));
        account.addProperty("alipay_account", call.need("alipay_account"));
        call.server.records.add("aliPay", call.userId(), account);
        return "";
    }

    private static Object untie(Call call, String kind) {
        JsonObject rec = call.server.records.mine(kind, call.userId());
        if (rec != null) {
            call.server.records.delete(kind, rec.get("id").getAsLong());
        }
        return "";
    }

    /** The pay password sent under key (AES of its MD5, as the app sends it) must be the user's. */
    static void checkPayPassword(Call call, String key) {
        String sent = md5Of(call, call.need(key));
        if (call.account.payPassword == null) {
            throw new Call.Fail(400, "请先设置支付密码");
        }
        if (!call.account.payPassword.equals(sent)) {
            throw new Call.Fail(400, "支付密码错误");
        }
    }

    private static String md5Of(Call call, String sent) {
        try {
            String plain = AesCrypto.decrypt(sent, call.server.key);
            if (plain.matches("[0-9a-fA-F]{32}")) {
                return plain.toLowerCase();
            }
        } catch (Exception notEncrypted) {
            // sent as MD5 text
        }
        return sent.toLowerCase();
    }

    /** app/restPayPassword: {oldPayPassword, newPayPassword} or, after checkCaptcha, {newPayPassword}. */
    private static Object resetPayPassword(Call call) {
        if (call.str("oldPayPassword") != null) {
            checkPayPassword(call, "oldPayPassword");
        }
        call.account.payPassword = md5Of(call, call.need("newPayPassword"));
        call.user().setIsSetPayPassword(1);
        return "";
    }

    private static void checkCaptchaIfSent(Call call) {
        String captcha = call.str("captcha");
        if (captcha != null && !captcha.isEmpty()) {
            call.server.accounts.useSms(call.user().getMobile(), captcha);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Keeps a trade record of the account; money is positive, trType 1 income or 2 expense. */
    static JsonObject trade(Call call, long userId, int type, int trType, double money, String describe) {
        User user = call.server.accounts.byId(userId).user;
        JsonObject trade = new JsonObject();
        trade.addProperty("type", type);
        trade.addProperty("tr_type", trType);
        trade.addProperty("money", money);
        trade.addProperty("describe", describe);
        trade.addProperty("create_time", now());
        trade.addProperty("state", 1);
        trade.addProperty("balance", String.valueOf(user.getMoney()));
        trade.addProperty("transaction_number", "T" + System.nanoTime());
        trade.addProperty("account_name", user.getMobile());
        return call.server.records.add("trade", userId, trade);
    }

    /** Paid payment orders (Outside.pay) of the caller become recharge trade records once. */
    private static void syncRecharges(Call call) {
        for (JsonObject order : call.server.records.list("payment", call.userId())) {
            if (order.get("paid").getAsBoolean() && !order.has("traded")) {
                order.addProperty("traded", true);
                JsonObject trade = trade(call, call.userId(), RECHARGE, 1, order.get("amount").getAsDouble(),
                        "wxpay".equals(order.get("channel").getAsString()) ? "微信充值" : "支付宝充值");
                trade.addProperty("way", order.get("channel").getAsString());
                trade.addProperty("original_number", order.get("orderNo").getAsString());
            }
        }
    }

    private static Object rechargePublic(Call call) {
        JsonObject rec = new JsonObject();
        rec.addProperty("recharge_number", "R" + System.nanoTime());
        rec.addProperty("amount", Double.parseDouble(call.need("money")));
        rec.add("bank_info", platformAccount());
        call.server.records.add("recharge", call.userId(), rec);
        return rec.get("recharge_number").getAsString();
    }

    private static JsonObject platformAccount() {
        JsonObject bank = new JsonObject();
        bank.addProperty("card_number", "6222020200000000000");
        bank.addProperty("bank_name", "中国工商银行");
        bank.addProperty("company_name", "平台运营有限公司");
        return bank;
    }

    private static JsonObject recharge(Call call, String number) {
        for (JsonObject rec : call.server.records.list("recharge", call.userId())) {
            if (rec.get("recharge_number").getAsString().equals(number)) {
                return rec;
            }
        }
        throw new Call.Fail(404, "充值记录不存在");
    }

    /** salary/complete/recharge {number, screenshot, money?}: the receipt, waiting for review. */
    private static Object completeRecharge(Call call) {
        JsonObject rec = recharge(call, call.need("number"));
        rec.addProperty("screenshot", call.need("screenshot"));
        if (call.str("money") != null) {
            rec.addProperty("amount", Double.parseDouble(call.str("money")));
        }
        rec.addProperty("state", 0);
        return "";
    }

    private static Object rechargeInfo(Call call) {
        String number = call.str("id") != null ? call.str("id") : call.need("number");
        return recharge(call, number);
    }

    /** salary/manual/withdraw_money: checks pay password and balance, takes amount and fee. */
    private static Object withdrawPublic(Call call) {
        checkCaptchaIfSent(call);
        checkPayPassword(call, "pay_password");
        double money = Double.parseDouble(call.need("money"));
        double fee = feeOf(money);
        User user = call.user();
        if (money <= 0 || money + fee > user.getMoney()) {
            throw new Call.Fail(400, "余额不足");
        }
        user.setMoney(Math.round((user.getMoney() - money - fee) * 100) / 100.0);
        JsonObject account = new JsonObject();
        account.addProperty("company_name", call.need("company_name"));
        account.addProperty("bank_number", call.need("card_number"));
        account.addProperty("bank_name", call.need("bank_name"));
        boolean known = false;
        for (JsonObject rec : call.server.records.list("bankAccount", call.userId())) {
            known |= rec.get("bank_number").getAsString().equals(call.str("card_number"));
        }
        if (!known) {
            call.server.records.add("bankAccount", call.userId(), account);
        }
        JsonObject trade = trade(call, call.userId(), WITHDRAW_PUBLIC, 2, money + fee, "余额提现");
        trade.addProperty("procedures_money", String.valueOf(fee));
        trade.addProperty("account", call.str("card_number"));
        trade.addProperty("way", call.str("bank_name"));
        trade.addProperty("state", 0);
        return "";
    }

    private static Accounts.Account payee(Call call, String key) {
        Accounts.Account payee = call.server.accounts.get(call.need(key));
        if (payee == null) {
            throw new Call.Fail(400, "该用户不存在");
        }
        return payee;
    }

    /** salary/accountInfo {mobile}: the app user who would receive a transfer. */
    private static Object payeeInfo(Call call) {
        Accounts.Account payee = payee(call, call.str("mobile") != null ? "mobile"
                : call.str("payee_account") != null ? "payee_account" : "account");
        JsonObject out = new JsonObject();
        out.addProperty("id", payee.id);
        out.addProperty("mobile", payee.user.getMobile());
        out.addProperty("name", payee.user.getUserName());
        return out;
    }

    /** wx/getWxUserInfo?code: the WeChat user the auth code (from the WeChat app) stands for. */
    private static Object wxUserInfo(Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("openid", "openid-" + call.need("code"));
        out.addProperty("nickname", "微信用户");
        return out;
    }

    /** Money leaving the wallet to an outside account (Alipay, WeChat): amount and fee are taken. */
    private static Object payOut(Call call, String account, String describe) {
        checkCaptchaIfSent(call);
        checkPayPassword(call, "pay_password");
        double money = Double.parseDouble(call.need("money"));
        double fee = feeOf(money);
        User user = call.user();
        if (money <= 0 || money + fee > user.getMoney()) {
            throw new Call.Fail(400, "余额不足");
        }
        user.setMoney(Math.round((user.getMoney() - money - fee) * 100) / 100.0);
        JsonObject trade = trade(call, call.userId(), TRANSFER, 2, money + fee, describe);
        trade.addProperty("procedures_money", String.valueOf(fee));
        trade.addProperty("account", account);
        return "";
    }

    /** salary/toaccount {money, payee_account, pay_password, captcha?}: moves money to another user,
     *  or to the caller's bound Alipay account when payee_account is that account. */
    private static Object transfer(Call call) {
        JsonObject aliPay = call.server.records.mine("aliPay", call.userId());
        if (aliPay != null && aliPay.get("alipay_account").getAsString().equals(call.str("payee_account"))) {
            return payOut(call, call.str("payee_account"), "转账到支付宝");
        }
        checkCaptchaIfSent(call);
        checkPayPassword(call, "pay_password");
        Accounts.Account payee = payee(call, "payee_account");
        if (payee == call.account) {
            throw new Call.Fail(400, "不能转账给自己");
        }
        double money = Double.parseDouble(call.need("money"));
        double fee = feeOf(money);
        User user = call.user();
        if (money <= 0 || money + fee > user.getMoney()) {
            throw new Call.Fail(400, "余额不足");
        }
        user.setMoney(Math.round((user.getMoney() - money - fee) * 100) / 100.0);
        payee.user.setMoney(Math.round((payee.user.getMoney() + money) * 100) / 100.0);
        trade(call, call.userId(), TRANSFER, 2, money + fee, "转账给" + payee.user.getMobile())
                .addProperty("procedures_money", String.valueOf(fee));
        trade(call, payee.id, TRANSFER, 1, money, "来自" + user.getMobile() + "的转账");
        JsonObject payeeRec = new JsonObject();
        payeeRec.addProperty("account", payee.user.getMobile());
        payeeRec.addProperty("accountName", payee.user.getUserName());
        payeeRec.addProperty("userHeadImage", payee.user.getHeadImage());
        payeeRec.addProperty("createTime", now());
        call.server.records.add("toAccountRecord", call.userId(), payeeRec);
        return "";
    }

    /** salary/transRrecordList {page, pageSize, type 0/1/2, date yyyy-MM}: newest first, with totals. */
    private static Object tradeList(Call call) {
        syncRecharges(call);
        int type = call.num("type", 0);
        String date = call.str("date");
        List<JsonObject> trades = new ArrayList<>();
        double income = 0;
        double pay = 0;
        for (JsonObject trade : call.server.records.list("trade", call.userId())) {
            if (date != null && !trade.get("create_time").getAsString().startsWith(date)) {
                continue;
            }
            int trType = trade.get("tr_type").getAsInt();
            if (trType == 1) {
                income += trade.get("money").getAsDouble();
            } else {
                pay += trade.get("money").getAsDouble();
            }
            if (type == 0 || type == trType) {
                trades.add(trade);
            }
        }
        Collections.reverse(trades);
        int size = Math.max(1, call.num("pageSize", 10));
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(trades.size(), page * size); i++) {
            list.add(trades.get(i));
        }
        JsonObject pageOut = new JsonObject();
        pageOut.add("list", list);
        pageOut.addProperty("totalPage", (trades.size() + size - 1) / size);
        pageOut.addProperty("totalCount", trades.size());
        JsonObject money = new JsonObject();
        money.addProperty("incomemoney", income);
        money.addProperty("paymoney", pay);
        JsonObject out = new JsonObject();
        out.add("page", pageOut);
        out.add("money", money);
        return out;
    }

    private static List<JsonObject> salaries(Call call, String who) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject salary : call.server.records.list("salary", 0)) {
            if (salary.has(who) && salary.get(who).getAsLong() == call.userId()) {
                out.add(salary);
            }
        }
        return out;
    }

    /** {page, pageSize, time yyyy-MM, driverId/ownerId?, state (0 all)}: the page and its totals. */
    private static Object salaryHistory(Call call, String who) {
        String time = call.str("time");
        int state = call.num("state", 0);
        String other = who.equals("ownerId") ? "driverId" : "ownerId";
        List<JsonObject> found = new ArrayList<>();
        double all = 0;
        double actual = 0;
        for (JsonObject salary : salaries(call, who)) {
            if ((time != null && !salary.get("grantDate").getAsString().startsWith(time))
                    || (state != 0 && salary.get("state").getAsInt() != state)
                    || (call.str(other) != null && salary.get(other).getAsLong() != call.num(other, 0))) {
                continue;
            }
            found.add(salary);
            all += salary.get("salary").getAsDouble();
            actual += salary.get("grantSalary").getAsDouble();
        }
        int size = Math.max(1, call.num("pageSize", 10));
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject pageOut = new JsonObject();
        pageOut.add("list", list);
        pageOut.addProperty("totalPage", (found.size() + size - 1) / size);
        pageOut.addProperty("totalCount", found.size());
        JsonObject money = new JsonObject();
        money.addProperty("all_salary", all);
        money.addProperty("actual_salary", actual);
        money.addProperty("extend_time", time);
        JsonObject out = new JsonObject();
        out.add("page", pageOut);
        out.add("money", money);
        return out;
    }

    /** salary/salaryDetail {Id}: the salary with its driver and owner, its base pay (salary), the
     *  overtime pay of its month's overtime records and the pay granted (grantSalary). */
    private static Object salaryDetail(Call call) throws Exception {
        JsonObject salary = ((JsonObject) Records.detail("salary", "Id").handle(call)).deepCopy();
        long driverId = salary.get("driverId").getAsLong();
        Accounts.Account driver = call.server.accounts.byId(driverId);
        Accounts.Account owner = call.server.accounts.byId(salary.get("ownerId").getAsLong());
        double overtime = 0;
        for (JsonObject record : inMonth(call, call.server.records.list("overtime", 0), "driverId", driverId,
                "overtimeDate", salary.get("grantDate").getAsString().substring(0, 7))) {
            overtime += record.get("salary").getAsDouble();
        }
        salary.addProperty("driverName", driver == null ? "" : driver.user.getUserName());
        salary.addProperty("mobile", driver == null ? "" : driver.user.getMobile());
        salary.addProperty("ownerName", owner == null ? "" : owner.user.getUserName());
        salary.addProperty("basicWages", salary.get("salary").getAsDouble());
        salary.addProperty("overtimeWages", overtime);
        salary.addProperty("actualWages", salary.get("grantSalary").getAsDouble());
        salary.addProperty("extendTime", salary.get("grantDate").getAsString());
        return salary;
    }

    /** salary/leaveRecord {id of a salary, date yyyy-MM}: that driver's leave begun in the month. */
    private static Object leaveRecords(Call call) throws Exception {
        JsonObject salary = (JsonObject) Records.detail("salary").handle(call);
        long driverId = salary.get("driverId").getAsLong();
        return inMonth(call, call.server.records.list("leave", driverId), null, driverId, "leaveBeginDate");
    }

    /** The records (of the person when key is given) whose dateKey falls in the month. */
    private static List<JsonObject> inMonth(Call call, List<JsonObject> records, String key, long person, String dateKey) {
        return inMonth(call, records, key, person, dateKey, call.str("date"));
    }

    private static List<JsonObject> inMonth(Call call, List<JsonObject> records, String key, long person, String dateKey, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records) {
            if ((key == null || (record.has(key) && record.get(key).getAsLong() == person))
                    && (month == null || record.get(dateKey).getAsString().startsWith(month))) {
                out.add(record);
            }
        }
        return out;
    }

    /** salary/rejectSalaryGrant {id, reason}: the driver (or owner) disagrees; state 2. */
    private static Object rejectSalary(Call call) throws Exception {
        JsonObject salary = (JsonObject) Records.detail("salary").handle(call);
        salary.addProperty("state", 2);
        salary.addProperty("refuseReason", call.need("reason"));
        salary.addProperty("refuseTime", now());
        return "";
    }

    /** The people on the other side of the caller's salaries, once each. */
    private static Object salaryPeople(Call call, String who, String other, String idKey) {
        JsonArray out = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (JsonObject salary : salaries(call, who)) {
            long id = salary.get(other).getAsLong();
            Accounts.Account account = call.server.accounts.byId(id);
            if (!seen.contains(id) && account != null) {
                seen.add(id);
                JsonObject person = new JsonObject();
                person.addProperty(idKey, id);
                person.addProperty("user_name", account.user.getUserName());
                out.add(person);
            }
        }
        return out;
    }

    /** salary/navite {money}: the caller's receipt QR code (a type 0 payment code, as the scanner
     *  reads it) as a Base64 PNG; the last one is kept as the caller's "incomeCode" record. */
    private static Object incomeCode(Call call) throws Exception {
        User user = call.user();
        JsonObject content = new JsonObject();
        content.addProperty("type", 0);
        content.addProperty("userId", call.userId());
        content.addProperty("money", Double.parseDouble(call.need("money")));
        content.addProperty("headImage", user.getHeadImage() == null ? "" : user.getHeadImage());
        content.addProperty("mobile", user.getMobile());
        content.addProperty("userName", user.getUserName());
        untie(call, "incomeCode");
        call.server.records.add("incomeCode", call.userId(), content);
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(content.toString(), com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        JsonObject out = new JsonObject();
        out.addProperty("img", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        return out;
    }

    /** salary/unfreezeApply {Id?, reason, evidence_picture}: the caller's one application, now
     *  waiting for review (audit_state 0). */
    private static Object applyUnfreeze(Call call) {
        untie(call, "unfreeze");
        JsonObject apply = new JsonObject();
        apply.addProperty("reason", call.need("reason"));
        apply.addProperty("evidence_picture", call.need("evidence_picture"));
        apply.addProperty("audit_state", 0);
        call.server.records.add("unfreeze", call.userId(), apply);
        return "";
    }

    /** salary/orderSettle: the caller's "settlement" records {order_number, settlement_money,
     *  settlement_time} (order money not yet paid out), their count and sum. */
    private static Object toBeSettled(Call call) {
        JsonArray list = new JsonArray();
        double money = 0;
        for (JsonObject settlement : call.server.records.list("settlement", call.userId())) {
            list.add(settlement);
            money += settlement.get("settlement_money").getAsDouble();
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.addProperty("money", money);
        out.add("list", list);
        return out;
    }

    private WalletEndpoints() {
    }
}
