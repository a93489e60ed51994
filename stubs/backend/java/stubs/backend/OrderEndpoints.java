/* Stand-in for the app's backend (test sources only, never packaged with the app): orders of the
   owner's order tab and the driver's task tab (module/main/fragment/order, module/order). */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders ("order", public) name their sides in ownerId and driverId and carry orderState; the
 * owner's list holds the orders with its ownerId, the driver's those with its driverId, each
 * side's tab (orderType) those of its states (onTab). orderState is 0 open, 1 done, 2 refunded,
 * 3 cancelled; a finished order's money waits for the platform's settlement (a "settlement"
 * record of its owner, settled by WalletEndpoints.settle). An open order (orderState 0) carries
 * the customer's request in operateState (1 postponement, 4 refund, 7 cancel awaiting the owner;
 * 2/3, 5/6, 8/9 agreed/refused); the owner's answers are logged as "consult" records (order_id,
 * type 1 agreed postponement, 2 refused, 4 agreed refund, 5 refused).
 */
final class OrderEndpoints {

    /** The days a finished order's money waits before the platform settles it. */
    static final int SETTLE_DAYS = 7;

    static void install(BackendServer s) {
        s.route("order/orderList", call -> Records.paged(call, sideOf(call, "ownerId")));
        s.route("order/driverOrderList", call -> Records.paged(call, sideOf(call, "driverId")));
        s.route("order/getOrderCount", OrderEndpoints::count);
        s.route("order/orderDetail", Records.detail("order"));
        s.route("order/delete_order", Records.delete("order", "order_id"));
        // Paths both sides call: the driver's bodies name the order orderId / order_id and are
        // answered as the driver's own close (order/completeOrder) and delete
        // (order/driver_delete_order) are; the owner's name it id and answer the customer's
        // pending request.
        s.route("order/closeOrder", call -> call.str("orderId") != null ? DriverEndpoints.driverClose(call) : refuse(call));
        s.route("order/confirm", call -> call.str("order_id") != null ? DriverEndpoints.driverDelete(call) : agreePostpone(call));
        // The owner's answers (the list refuses a postponement by order/refund and a refund by
        // order/closeOrder, the search screen a refund by order/rejectOrder and a postponement by
        // order/closeOrder): refusing answers whichever request is pending.
        s.route("order/refund", OrderEndpoints::refuse);
        s.route("order/rejectOrder", OrderEndpoints::refuse);
        s.route("order/updateDate", OrderEndpoints::agreeRefund);
        // the owner agrees (state 1: the order is cancelled) or refuses (operateState 9) a cancel
        s.route("order/updateState", call -> {
            pending(call, 7, "该订单没有待审核的取消申请");
            return call.num("state", 0) == 1 ? state(call, "id", 3) : operate(call, 9);
        });
        s.route("order/finishOrder", call -> {
            JsonObject order = order(call, "orderId");
            if (order.get("orderState").getAsInt() == 1) {
                throw new Call.Fail(400, "该订单已完成");
            }
            state(call, "orderId", 1);
            order.addProperty("workStatus", 2);
            JsonObject settlement = new JsonObject();
            settlement.add("order_number", order.get("orderNumber"));
            settlement.addProperty("settlement_money", money(order, "moneyTotal"));
            settlement.addProperty("settlement_time", java.time.LocalDateTime.now().plusDays(SETTLE_DAYS)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            call.server.records.add("settlement", (long) money(order, "ownerId"), settlement);
            VehicleEndpoints.work(call, order, 3);
            return "";
        });
        s.route("order/refundDetail", OrderEndpoints::refundDetail);
        s.route("order/consultHistory", call -> ofOrder(call, "consult", "order_id", call.need("id")));
        s.route("order/listSchedule", call -> ofOrder(call, "schedule", "orderNumber", call.need("orderNumber")));
        s.route("order/driverList", call -> available(call, order(call, "orderId")));
        s.route("order/newDriver", OrderEndpoints::addDriver);
        s.route("order/changeDriver", OrderEndpoints::changeDriver);
    }

    private static List<JsonObject> sideOf(Call call, String side) {
        int type = call.num("orderType", 0);
        String number = call.str("orderNumber");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : call.server.records.list("order", 0)) {
            if (order.has(side) && order.get(side).getAsLong() == call.userId()
                    && onTab(order, side, type)
                    && (number == null || text(order, "orderNumber").contains(number))) {
                out.add(order);
            }
        }
        return out;
    }

    /**
     * Whether the order is on the side's tab (0: every order; the owner's none of the make-up orders
     * its customer has not paid: open, originalOrderState -1, 0 or 2). The owner's tabs: 3 未完成 (confirmed), 2
     * 退款 (refunded), 1 已完成 (done). The driver's: 1 待确认 (open, not confirmed by its customer:
     * originalOrderState -1 or 0), 2 待作业 and 3 作业中 (open and confirmed, by workStatus), 4 已完成
     * (done), 5 已取消 (cancelled, refunded or closed: originalOrderState 2).
     */
    private static boolean onTab(JsonObject order, String side, int tab) {
        int state = order.get("orderState").getAsInt();
        int original = (int) money(order, "originalOrderState");
        boolean confirmed = state == 0 && original != -1 && original != 0 && original != 2;
        if (side.equals("ownerId") && state == 0 && order.has("originalOrderState") && !confirmed) {
            return false;
        }
        if (tab == 0) {
            return true;
        }
        if (side.equals("ownerId")) {
            return tab == 3 ? confirmed : state == tab;
        }
        switch (tab) {
            case 1: return state == 0 && (original == -1 || original == 0);
            case 2: return confirmed && money(order, "workStatus") == 0;
            case 3: return confirmed && money(order, "workStatus") != 0;
            case 4: return state == 1;
            default: return state == 2 || state == 3 || original == 2;
        }
    }

    private static Object count(Call call) {
        int[] counts = new int[6];
        for (JsonObject order : sideOf(call, "driverId")) {
            for (int tab = 1; tab <= 5; tab++) {
                counts[tab] += onTab(order, "driverId", tab) ? 1 : 0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("unSureCount", counts[1]);
        answer.addProperty("unWorkCount", counts[2]);
        answer.addProperty("workingCount", counts[3]);
        answer.addProperty("completeCount", counts[4]);
        answer.addProperty("refundCount", counts[5]);
        return answer;
    }

    private static Object operate(Call call, int operateState) {
        state(call, "id", 0);
        call.server.records.get("order", (long) Double.parseDouble(call.need("id"))).addProperty("operateState", operateState);
        return "";
    }

    private static Object state(Call call, String idKey, int state) {
        JsonObject order = call.server.records.get("order", (long) Double.parseDouble(call.need(idKey)));
        if (order == null) {
            throw new Call.Fail(404, "订单不存在");
        }
        order.addProperty("orderState", state);
        return "";
    }

    private static JsonObject order(Call call, String idKey) {
        JsonObject order = call.server.records.get("order", (long) Double.parseDouble(call.need(idKey)));
        if (order == null || !(text(order, "ownerId").equals(String.valueOf(call.userId()))
                || text(order, "driverId").equals(String.valueOf(call.userId())))) {
            throw new Call.Fail(404, "订单不存在");
        }
        return order;
    }

    /** The caller's order of the call's id, whose customer's request (operateState) is still open. */
    private static JsonObject pending(Call call, int operateState, String refusal) {
        JsonObject order = order(call, "id");
        if (order.get("orderState").getAsInt() != 0 || order.get("operateState").getAsInt() != operateState) {
            throw new Call.Fail(400, refusal);
        }
        return order;
    }

    /** Agrees to the postponement: the work ends at the postponed time. */
    private static Object agreePostpone(Call call) {
        JsonObject order = pending(call, 1, "该订单没有待审核的顺延申请");
        String[] upTo = text(order, "postponeUpTime").split(" ");
        JsonObject time = order.getAsJsonObject("workTime").getAsJsonObject("data");
        if (order.has("hireType") && order.get("hireType").getAsInt() != 0) {
            time.addProperty("monthEndDate", upTo[0]);
            time.addProperty("monthEndTime", upTo[upTo.length - 1]);
        } else {
            time.addProperty(time.has("pmBegin") ? "pmEnd" : "amEnd", upTo[upTo.length - 1]);
        }
        order.addProperty("postponeTime", text(order, "postponeUpTime"));
        order.addProperty("operateState", 2);
        consult(call, order, 1);
        return "";
    }

    /** Refuses the pending postponement (operateState 1 → 3) or refund (4 → 6) with the reason. */
    private static Object refuse(Call call) {
        JsonObject order = order(call, "id");
        int operateState = order.get("operateState").getAsInt();
        if (order.get("orderState").getAsInt() != 0 || (operateState != 1 && operateState != 4)) {
            throw new Call.Fail(400, "该订单没有待审核的申请");
        }
        String reason = call.need("reason");
        order.addProperty("operateState", operateState == 1 ? 3 : 6);
        order.addProperty(operateState == 1 ? "refusePostPoneReason" : "refuseRefundReason", reason);
        JsonObject entry = consult(call, order, operateState == 1 ? 2 : 5);
        entry.addProperty(operateState == 1 ? "consult_reason" : "refuse_reason", reason);
        return "";
    }

    /** Agrees to the refund from the fault time the owner confirmed: the refund is under way. */
    private static Object agreeRefund(Call call) {
        JsonObject order = pending(call, 4, "该订单没有待审核的退款申请");
        order.addProperty("faultTime", call.need("date"));
        order.addProperty("operateState", 5);
        consult(call, order, 4);
        return "";
    }

    /** Adds the owner's step to the order's consultation history. */
    private static JsonObject consult(Call call, JsonObject order, int type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("order_id", order.get("id").getAsLong());
        entry.addProperty("type", type);
        entry.addProperty("user_name", call.user().getUserName());
        entry.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        entry.add("refund_money", order.get("refundMoney"));
        entry.add("money_total", order.get("moneyTotal"));
        entry.addProperty("deduct_money", money(order, "moneyTotal") - money(order, "refundMoney"));
        return call.server.records.add("consult", call.userId(), entry);
    }

    private static Object refundDetail(Call call) {
        JsonObject order = order(call, "id");
        int orderState = order.get("orderState").getAsInt();
        int operateState = order.has("operateState") ? order.get("operateState").getAsInt() : 0;
        JsonObject detail = new JsonObject();
        detail.add("refundMoney", order.get("refundMoney"));
        detail.add("moneyTotal", order.get("moneyTotal"));
        detail.addProperty("deductMoney", money(order, "moneyTotal") - money(order, "refundMoney"));
        detail.add("refundReason", order.get("refundReason"));
        detail.add("refundExplain", order.get("refundExplain"));
        detail.add("applyDate", order.get("refundApplyTime"));
        detail.add("refundAccount", order.get("refundAccount"));
        detail.addProperty("refundProcess", orderState == 2 ? "退款成功" : orderState == 3 ? "已取消" : String.valueOf(operateState));
        // a refund the customer asked for was consulted on; a cancel's refund was not
        detail.addProperty("refundType", orderState == 3 || operateState >= 7 ? 1 : 0);
        return detail;
    }

    /** Every account's records of a kind that belong to one order, oldest first. */
    private static List<JsonObject> ofOrder(Call call, String kind, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : call.server.records.list(kind, 0)) {
            if (text(rec, key).equals(value) || (rec.has(key) && rec.get(key).isJsonPrimitive()
                    && rec.get(key).getAsJsonPrimitive().isNumber() && rec.get(key).getAsDouble() == Double.parseDouble(value))) {
                out.add(rec);
            }
        }
        return out;
    }

    /** The owner's working drivers ("myDriver" status 1) not yet on the order. */
    private static List<JsonObject> free(Call call, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject mine : call.server.records.list("myDriver", call.userId())) {
            boolean onOrder = false;
            for (com.google.gson.JsonElement d : order.getAsJsonArray("driver")) {
                onOrder |= text(d.getAsJsonObject(), "id").equals(String.valueOf(driverId(mine)));
            }
            if (text(mine, "status").equals("1") && !onOrder) {
                out.add(mine);
            }
        }
        return out;
    }

    /** The drivers that can join the order, as DriverWithAdd. */
    private static List<JsonObject> available(Call call, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject mine : free(call, order)) {
            JsonObject driver = new JsonObject();
            driver.addProperty("id", driverId(mine));
            driver.add("user_name", mine.get("name"));
            out.add(driver);
        }
        return out;
    }

    /** Puts one of the owner's free drivers on the order. */
    private static Object addDriver(Call call) {
        JsonObject order = order(call, "id");
        long id = (long) Double.parseDouble(call.need("driver"));
        for (JsonObject mine : free(call, order)) {
            if (driverId(mine) == id) {
                JsonObject driver = new JsonObject();
                driver.addProperty("id", id);
                driver.add("userName", mine.get("name"));
                driver.add("mobile", mine.get("mobile"));
                driver.add("header", mine.get("header"));
                order.getAsJsonArray("driver").add(driver);
                return "";
            }
        }
        throw new Call.Fail(400, "该驾驶员不能加入此订单");
    }

    /** order/changeDriver {id, driver}: one of the owner's drivers to choose from ("ownerDriver")
     *  becomes the order's only driver, named as order/listOwnerDriver names him. */
    private static Object changeDriver(Call call) {
        JsonObject order = order(call, "id");
        long id = (long) Double.parseDouble(call.need("driver"));
        for (JsonObject mine : call.server.records.list("ownerDriver", call.userId())) {
            if (driverId(mine) == id) {
                Accounts.Account account = call.server.accounts.byId(id);
                JsonObject driver = new JsonObject();
                driver.addProperty("id", id);
                driver.add("userName", mine.get("name"));
                driver.addProperty("mobile", account == null ? null : account.user.getMobile());
                driver.addProperty("header", account == null ? null : account.user.getHeadImage());
                order.add("driver", new com.google.gson.JsonArray());
                order.getAsJsonArray("driver").add(driver);
                order.addProperty("driverId", id);
                return "";
            }
        }
        throw new Call.Fail(400, "该驾驶员不能驾驶此订单");
    }

    private static long driverId(JsonObject mine) {
        return (mine.has("driverId") ? mine.get("driverId") : mine.get("id")).getAsLong();
    }

    private static String text(JsonObject rec, String key) {
        return rec.has(key) && rec.get(key).isJsonPrimitive() ? rec.get(key).getAsString() : "";
    }

    private static double money(JsonObject rec, String key) {
        return rec.has(key) && rec.get(key).isJsonPrimitive() ? rec.get(key).getAsDouble() : 0;
    }
}
