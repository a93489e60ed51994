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
 * The fee is 0.1 % of the amount, at least 1.00. The platform's own work (a withdrawal's review,
 * a company-transfer recharge's approval, an order's settlement) is done by a test through
 * {@link #reviewWithdrawal}, {@link #approveRecharge} and {@link #settle}.
 */
public final class WalletEndpoints {

    /** Trade types as the trade list's adapter and the detail screens read them. */
    static final int RECHARGE = 1, TRANSFER = 2, SETTLEMENT = 7, WITHDRAW_PUBLIC = 8, WITHDRAW_FAILED = 10,
            COMMISSION = 11, TAX = 12, ALLY_AMOUNT = 13;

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
        s.route("salary/wxpay/toaccount", call -> payOut(call, call.need("open_id"), "微信", "转账到微信"));
        s.route("salary/toAccountRecord", Records.page("toAccountRecord"));
        s.route("salary/deleteToAccountRecord", Records.delete("toAccountRecord"));

        s.route("salary/navite", WalletEndpoints::incomeCode);
        s.route("salary/unfreezeApplyInfo", Records.mine("unfreeze"));
        s.route("salary/unfreezeApply", WalletEndpoints::applyUnfreeze);
        s.route("salary/orderSettle", WalletEndpoints::toBeSettled);
        // A salesman's commissions withdrawn "to the wallet" (MiscEndpoints marks them) are paid in
        s.route("salesman/withdrawWithUser", call -> commissionToWallet(call, 1));
        s.route("salesman/withdrawWithCarOwner", call -> commissionToWallet(call, 2));

        // Pay password
        s.route("checkOldPayPassword", call -> { checkPayPassword(call, "oldPayPassword"); return ""; });
        s.route("app/restPayPassword", WalletEndpoints::resetPayPassword);

        // Trade records
        s.route("salary/transRrecordList", WalletEndpoints::tradeList);
        s.route("salary/transRrecordInfo", Records.detail("trade"));
        s.route("salary/transRrecordDelete", Records.delete("trade"));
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
        return trade(call.server, userId, type, trType, money, describe);
    }

    /** The detail screens read procedures_money, tax_money and settlement_money as numbers: "0" when none. */
    static JsonObject trade(BackendServer server, long userId, int type, int trType, double money, String describe) {
        User user = server.accounts.byId(userId).user;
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
        trade.addProperty("procedures_money", "0");
        trade.addProperty("tax_money", "0");
        trade.addProperty("settlement_money", "0");
        return server.records.add("trade", userId, trade);
    }

    /** A recharge order the payment service paid (Outside.pay) becomes the payer's recharge trade
     *  record then, with the balance and time of the payment. */
    static void recharged(BackendServer server, long userId, JsonObject order) {
        JsonObject trade = trade(server, userId, RECHARGE, 1, order.get("amount").getAsDouble(),
                "wxpay".equals(order.get("channel").getAsString()) ? "微信充值" : "支付宝充值");
        trade.addProperty("way", "wxpay".equals(order.get("channel").getAsString()) ? "微信支付" : "支付宝");
        trade.addProperty("original_number", order.get("orderNo").getAsString());
    }

    private static Object rechargePublic(Call call) {
        JsonObject rec = new JsonObject();
        rec.addProperty("recharge_number", "R" + System.nanoTime());
        rec.addProperty("amount", Double.parseDouble(call.need("money")));
        rec.add("bank_info", platformAccount());
        call.server.records.add("recharge", call.userId(), rec);
        // The request is a recharge trade waiting for the transfer (state 0), numbered as the request
        JsonObject trade = trade(call, call.userId(), RECHARGE, 1, rec.get("amount").getAsDouble(), "余额充值");
        trade.addProperty("way", "对公支付");
        trade.addProperty("state", 0);
        trade.addProperty("transaction_number", rec.get("recharge_number").getAsString());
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
        for (JsonObject trade : call.server.records.list("trade", call.userId())) {
            if (trade.get("transaction_number").getAsString().equals(call.str("number"))) {
                trade.addProperty("state", 2);
                trade.addProperty("money", rec.get("amount").getAsDouble());
                trade.addProperty("screenshot", rec.get("screenshot").getAsString());
            }
        }
        return "";
    }

    private static Object rechargeInfo(Call call) {
        String number = call.str("id") != null ? call.str("id") : call.need("number");
        return recharge(call, number);
    }

    /** salary/manual/withdraw_money: checks pay password and balance, takes amount and fee. */
    private static Object withdrawPublic(Call call) {
        checkPayPassword(call, "pay_password");
        checkCaptchaIfSent(call);
        double money = Double.parseDouble(call.need("money"));
        double fee = takeWithFee(call, money);
        JsonObject account = new JsonObject();
        account.addProperty("company_name", call.need("company_name"));
        account.addProperty("user_name", call.need("company_name"));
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
        trade.addProperty("account_name", call.str("company_name"));
        trade.addProperty("way", call.str("bank_name"));
        trade.addProperty("to_way", "银行卡");
        trade.addProperty("state", 0);
        return "";
    }

    /** Takes the amount and its fee from the caller's balance, refused when it can't cover both;
     *  answers the fee. */
    private static double takeWithFee(Call call, double money) {
        return take(call, money, feeOf(money));
    }

    /** Takes the amount and the fee given from the caller's balance; answers the fee. */
    private static double take(Call call, double money, double fee) {
        User user = call.user();
        if (money <= 0 || money + fee > user.getMoney()) {
            throw new Call.Fail(400, "余额不足");
        }
        user.setMoney(Math.round((user.getMoney() - money - fee) * 100) / 100.0);
        return fee;
    }

    private static Accounts.Account payee(Call call, String key) {
        Accounts.Account payee = call.server.accounts.get(call.need(key));
        if (payee == null) {
            throw new Call.Fail(500, "该用户不存在");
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
    private static Object payOut(Call call, String account, String toWay, String describe) {
        checkPayPassword(call, "pay_password");
        checkCaptchaIfSent(call);
        double money = Double.parseDouble(call.need("money"));
        double fee = takeWithFee(call, money);
        JsonObject trade = trade(call, call.userId(), TRANSFER, 2, money + fee, describe);
        trade.addProperty("procedures_money", String.valueOf(fee));
        trade.addProperty("toaccount_money", String.valueOf(money));
        trade.addProperty("account", account);
        trade.addProperty("account_name", call.str("payee_name"));
        trade.addProperty("way", "余额");
        trade.addProperty("to_way", toWay);
        return "";
    }

    /** salary/toaccount {money, payee_account, pay_password, captcha?}: moves money to another user,
     *  or to the caller's bound Alipay account when payee_account is that account. */
    private static Object transfer(Call call) {
        JsonObject aliPay = call.server.records.mine("aliPay", call.userId());
        if (aliPay != null && aliPay.get("alipay_account").getAsString().equals(call.str("payee_account"))) {
            return payOut(call, call.str("payee_account"), "支付宝", "转账到支付宝");
        }
        checkPayPassword(call, "pay_password");
        checkCaptchaIfSent(call);
        Accounts.Account payee = payee(call, "payee_account");
        if (payee == call.account) {
            throw new Call.Fail(400, "不能转账给自己");
        }
        double money = Double.parseDouble(call.need("money"));
        take(call, money, 0);
        User user = call.user();
        payee.user.setMoney(Math.round((payee.user.getMoney() + money) * 100) / 100.0);
        JsonObject out = trade(call, call.userId(), TRANSFER, 2, money, "转账给" + payee.user.getMobile());
        out.addProperty("toaccount_money", String.valueOf(money));
        moved(out, payee.user);
        moved(trade(call, payee.id, TRANSFER, 1, money, "来自" + user.getMobile() + "的转账"), user);
        JsonObject payeeRec = new JsonObject();
        payeeRec.addProperty("account", payee.user.getMobile());
        payeeRec.addProperty("accountName", payee.user.getUserName());
        payeeRec.addProperty("userHeadImage", payee.user.getHeadImage());
        payeeRec.addProperty("createTime", now());
        call.server.records.add("toAccountRecord", call.userId(), payeeRec);
        return "";
    }

    /** A transfer's trade names the other user: account, name, paid from / into the balance. */
    private static void moved(JsonObject trade, User other) {
        trade.addProperty("account", other.getMobile());
        trade.addProperty("account_name", other.getUserName());
        trade.addProperty("way", "余额");
        trade.addProperty("to_way", "余额");
    }

    /** salary/transRrecordList {page, pageSize, type 0/1/2, date yyyy-MM}: newest first, with totals. */
    private static Object tradeList(Call call) {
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
            if (trade.get("type").getAsInt() == RECHARGE && trade.get("state").getAsInt() != 1) {
                // a company-transfer recharge not yet approved: no money in yet
            } else if (trType == 1) {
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
        JsonObject out = new JsonObject();
        out.addProperty("img", qrCodePng(content.toString(), 200));
        return out;
    }

    /** The text as a size x size QR code (UTF-8, for the names in it), a Base64 PNG as the app decodes it. */
    static String qrCodePng(String text, int size) throws Exception {
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** salary/unfreezeApply {Id?, reason, evidence_picture}: the caller's one application, now
     *  waiting for review (audit_state 0, the user's unfreezeApplyState 0). */
    private static Object applyUnfreeze(Call call) {
        untie(call, "unfreeze");
        call.user().setUnfreezeApplyState(0);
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

    /** salesman/withdrawWith{User,CarOwner} {ids}: the commissions MiscEndpoints marks withdrawn
     *  are paid into the wallet as one commission trade (commission_type 1 user, 2 owner). */
    private static Object commissionToWallet(Call call, int type) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject c : call.server.records.list("commission", call.userId())) {
            if (c.get("type").getAsInt() == type && c.get("state").getAsInt() == 1) {
                open.add(c);
            }
        }
        MiscEndpoints.withdraw(call, type);
        double sum = 0;
        for (JsonObject c : open) {
            sum += c.get("state").getAsInt() == 2 ? c.get("commission").getAsDouble() : 0;
        }
        if (sum > 0) {
            User user = call.user();
            user.setMoney(Math.round((user.getMoney() + sum) * 100) / 100.0);
            trade(call, call.userId(), COMMISSION, 1, sum, "佣金提现").addProperty("commission_type", type);
        }
        return "";
    }

    /** The platform reviews a withdrawal (its trade's id): refusal null pays it out (state 1); a
     *  refusal fails it (state 2) and gives amount and fee back as a failed-withdrawal trade. */
    public static void reviewWithdrawal(BackendServer server, long tradeId, String refusal) {
        JsonObject withdrawal = server.records.get("trade", tradeId);
        withdrawal.addProperty("state", refusal == null ? 1 : 2);
        if (refusal == null) {
            return;
        }
        long owner = server.records.owner("trade", tradeId);
        User user = server.accounts.byId(owner).user;
        double money = withdrawal.get("money").getAsDouble();
        user.setMoney(Math.round((user.getMoney() + money) * 100) / 100.0);
        JsonObject back = trade(server, owner, WITHDRAW_FAILED, 1, money, "提现失败退回");
        for (String key : new String[]{"procedures_money", "account", "account_name", "way", "to_way"}) {
            back.add(key, withdrawal.get(key));
        }
        back.addProperty("original_number", withdrawal.get("transaction_number").getAsString());
        back.addProperty("state", 2);
        back.addProperty("remark", refusal);
    }

    /** The platform approves a company-transfer recharge (its trade's id) once the receipt is in:
     *  the amount is paid into the balance and the trade and its request are done (state 1). */
    public static void approveRecharge(BackendServer server, long tradeId) {
        JsonObject recharge = server.records.get("trade", tradeId);
        long owner = server.records.owner("trade", tradeId);
        User user = server.accounts.byId(owner).user;
        user.setMoney(Math.round((user.getMoney() + recharge.get("money").getAsDouble()) * 100) / 100.0);
        recharge.addProperty("state", 1);
        recharge.addProperty("balance", String.valueOf(user.getMoney()));
        for (JsonObject rec : server.records.list("recharge", owner)) {
            if (rec.get("recharge_number").getAsString().equals(recharge.get("transaction_number").getAsString())) {
                rec.addProperty("state", 1);
            }
        }
    }

    /** The platform settles an order waiting for settlement ("settlement" record {order_number,
     *  settlement_money, tax_money?, ally_amount?}): the order's money is paid in (a settlement
     *  trade), its tax and the amount due to the platform are taken (a tax and an ally-amount
     *  trade, each naming the settlement and the order). */
    public static void settle(BackendServer server, long settlementId) {
        JsonObject order = server.records.get("settlement", settlementId);
        long owner = server.records.owner("settlement", settlementId);
        User user = server.accounts.byId(owner).user;
        double money = order.get("settlement_money").getAsDouble();
        double tax = order.has("tax_money") ? order.get("tax_money").getAsDouble() : 0;
        double ally = order.has("ally_amount") ? order.get("ally_amount").getAsDouble() : 0;
        server.records.delete("settlement", settlementId);
        user.setMoney(Math.round((user.getMoney() + money) * 100) / 100.0);
        JsonObject settled = trade(server, owner, SETTLEMENT, 1, money, "订单结算");
        String orderNumber = order.get("order_number").getAsString();
        settled.addProperty("order_number", orderNumber);
        settled.addProperty("money_total", String.valueOf(money));
        settled.addProperty("settlement_money", String.valueOf(money - tax - ally));
        settled.addProperty("tax_money", String.valueOf(tax));
        settled.addProperty("ally_amount", ally);
        String original = settled.get("transaction_number").getAsString();
        takeForOrder(server, owner, TAX, "订单税费", tax, orderNumber, original);
        takeForOrder(server, owner, ALLY_AMOUNT, "应付平台", ally, orderNumber, original);
    }

    private static void takeForOrder(BackendServer server, long owner, int type, String describe, double amount,
                                     String orderNumber, String original) {
        if (amount > 0) {
            User user = server.accounts.byId(owner).user;
            user.setMoney(Math.round((user.getMoney() - amount) * 100) / 100.0);
            JsonObject trade = trade(server, owner, type, 2, amount, describe);
            trade.addProperty("order_number", orderNumber);
            trade.addProperty("original_number", original);
        }
    }

    private WalletEndpoints() {
    }
}
