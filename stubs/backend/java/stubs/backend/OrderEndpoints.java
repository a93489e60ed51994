/* Stand-in for the app's backend (test sources only, never packaged with the app): orders of the
   owner's order tab and the driver's task tab (module/main/fragment/order, module/order). */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders ("order", public) name their sides in ownerId and driverId and carry orderState; the
 * owner's list holds the orders with its ownerId, the driver's those with its driverId; tab
 * orderType 0 is every order, another value the orders of that orderState.
 */
final class OrderEndpoints {

    static void install(BackendServer s) {
        s.route("order/orderList", call -> Records.paged(call, sideOf(call, "ownerId")));
        s.route("order/driverOrderList", call -> Records.paged(call, sideOf(call, "driverId")));
        s.route("order/getOrderCount", OrderEndpoints::count);
        s.route("order/orderDetail", Records.detail("order"));
        s.route("order/delete_order", Records.delete("order", "order_id"));
        s.route("order/closeOrder", call -> state(call, "id", -2));
        s.route("order/confirm", call -> state(call, "id", 2));
        s.route("order/refund", call -> state(call, "id", 5));
        // the owner agrees (state 1: the order is cancelled) or refuses (operateState 9) a cancel
        s.route("order/updateState", call -> call.num("state", 0) == 1 ? state(call, "id", 3) : operate(call, 9));
        s.route("order/updateDate", Records.update("order"));
        s.route("order/startWork", call -> state(call, "order_id", 3));
        s.route("order/finishOrder", call -> state(call, "orderId", 4));
    }

    private static List<JsonObject> sideOf(Call call, String side) {
        int type = call.num("orderType", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : call.server.records.list("order", 0)) {
            if (order.has(side) && order.get(side).getAsLong() == call.userId()
                    && (type == 0 || order.get("orderState").getAsInt() == type)) {
                out.add(order);
            }
        }
        return out;
    }

    private static Object count(Call call) {
        int[] counts = new int[6];
        for (JsonObject order : sideOf(call, "driverId")) {
            int state = order.get("orderState").getAsInt();
            if (state >= 1 && state <= 5) {
                counts[state]++;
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
}
