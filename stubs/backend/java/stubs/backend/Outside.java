/* Stand-in for the app's backend (test sources only, never packaged with the app): plain stand-ins
   for the outside services the backend calls (payment, ID-card recognition); a test plays their
   part through the hooks here. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payment: an order the backend opens stays unpaid until the test pays it ({@link #pay}), which
 * credits the user's money. ID-card recognition: an uploaded image gives the fields a test set
 * for its file name ({@link #setIdCard}), else recognition fails.
 */
public class Outside {

    private final BackendServer server;
    private final Map<String, JsonObject> idCards = new LinkedHashMap<>();
    private long nextOrder = 1;
    private final Map<String, Runnable> purchases = new LinkedHashMap<>();

    Outside(BackendServer server) {
        this.server = server;
    }

    /** What recognition reads from an ID-card image uploaded under this file name. */
    public synchronized void setIdCard(String fileName, String name, String number) {
        JsonObject info = new JsonObject();
        info.addProperty("idcard_name", name);
        info.addProperty("idcard_number", number);
        idCards.put(fileName, info);
    }

    /** Opens an unpaid payment order ("payment" record) of the caller for the amount in amountKey. */
    public synchronized JsonObject openOrder(Call call, String amountKey, String channel) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "P" + System.currentTimeMillis() + (nextOrder++));
        order.addProperty("channel", channel);
        order.addProperty("amount", Double.parseDouble(call.need(amountKey)));
        order.addProperty("paid", false);
        return server.records.add("payment", call.userId(), order);
    }

    /** An order that buys something: paying it runs settle instead of crediting the payer. */
    public synchronized void onPaid(String orderNo, Runnable settle) {
        purchases.put(orderNo, settle);
    }

    /** The payment service reports the order paid: the amount goes to the payer's money, a recharge trade of
     *  his (or settles a purchase). */
    public synchronized void pay(String orderNo) {
        for (JsonObject order : server.records.list("payment", 0)) {
            if (order.get("orderNo").getAsString().equals(orderNo) && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                if (purchases.containsKey(orderNo)) {
                    purchases.remove(orderNo).run();
                    continue;
                }
                Accounts.Account payer = server.accounts.byId(server.records.owner("payment", order.get("id").getAsLong()));
                payer.user.setMoney(payer.user.getMoney() + order.get("amount").getAsDouble());
                WalletEndpoints.recharged(server, payer.id, order);
            }
        }
    }

    /** file/uploadIdCardImage: keeps the image, recognises it, remembers the result as the user's. */
    Object uploadIdCard(Call call) {
        if (call.files.isEmpty()) {
            throw new Call.Fail(400, "请上传身份证照片");
        }
        Call.Upload image = call.files.get(0);
        JsonObject info;
        synchronized (this) {
            info = idCards.get(image.fileName);
        }
        if (info == null) {
            throw new Call.Fail(400, "身份证识别失败");
        }
        info = info.deepCopy();
        info.addProperty("idcard_photo", server.keep(image));
        JsonObject old = server.records.mine("idcard", call.userId());
        if (old != null) {
            server.records.delete("idcard", old.get("id").getAsLong());
        }
        server.records.add("idcard", call.userId(), info);
        JsonObject out = new JsonObject();
        out.add("idcard_info", info);
        return out;
    }
}
