/* Stand-in for the app's backend (test sources only, never packaged with the app): the driver's
   make-up orders (module/order/makeup) and red packets (module/order/redpacket). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A make-up order (补单) is an "order" record like the owner's: ownerId is the owner of the vehicle
 * found by its plate ("vehicle" records of any owner), driverId the driver who enters it (also
 * its driver), so it shows in both sides' order lists; the customer is its contact (contactsUser)
 * and createUser (whom a complaint about it names), a month hire's period its schedule
 * ("schedule" by orderNumber); its work address is kept as the driver's history address
 * ("workAddress"). The owner's tools are "ownerTool" records of the
 * owner. Red packets are "redPacket" records of the driver (listed with their id as "Id",
 * RedPacket's name), state 0 unclaimed, 1 claimed; claiming adds the amount to the driver's
 * balance.
 */
final class TaskEndpoints {

    private static final String[] KIND_NAMES = {"汽车吊", "履带吊", "挖机", "塔吊"};
    private static final int[] KINDS = {1, 2, 3, 8};
    /** The tonnage models a make-up order can name (order/someTonnageModel), in tons. */
    private static final int[] TONNAGES = {8, 12, 16, 25, 35, 50, 55, 70, 80, 100, 130, 160, 200, 220, 260, 300, 350, 400, 500};
    /** The most days a day-rent make-up order may hold (getDurationSet type 5). */
    static final int MAX_RENT_DAYS = 7;

    static void install(BackendServer s) {
        s.route("order/getVehicleInfoByPlate", TaskEndpoints::vehiclesByPlate);
        s.route("order/someTonnageModel", TaskEndpoints::tonnageModels);
        s.route("getDurationSet", call -> {
            if (call.num("type", 0) != 5) {
                throw new Call.Fail(400, "没有该设置");
            }
            return MAX_RENT_DAYS;
        });
        s.route("order/getToolsByOwnerId", call -> {
            JsonArray tools = new JsonArray();
            for (JsonObject tool : call.server.records.list("ownerTool", Long.parseLong(call.need("ownerId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("Id", tool.get("id").getAsLong());
                row.add("name", tool.get("name"));
                row.addProperty("count", 0);
                tools.add(row);
            }
            return tools;
        });
        s.route("order/checkUserSignOrderIdentityState", call -> {
            Accounts.Account user = call.server.accounts.byId(Long.parseLong(call.need("userId")));
            return user != null && call.server.records.mine("signOrderIdentity", user.id) != null ? 1 : 0;
        });
        s.route("order/confirmRent", call -> {
            Records.putMine("driverLocation").handle(call);
            return "";
        });
        s.route("order/createOrder", TaskEndpoints::createOrder);
        s.route("order/historyAddress", Records.list("workAddress"));
        s.route("order/delete_address", Records.delete("workAddress"));
        s.route("order/addOrderUser", TaskEndpoints::addOrderUser);

        s.route("order/redPacketList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject packet : call.server.records.list("redPacket", call.userId())) {
                if (call.str("state") == null || num(packet, "state") == call.num("state", 0)) {
                    JsonObject row = packet.deepCopy();
                    row.addProperty("Id", packet.get("id").getAsLong());
                    rows.add(row);
                }
            }
            return Records.paged(call, rows);
        });
        s.route("order/receiveRedPacket", TaskEndpoints::receiveRedPackets);
    }

    // ---- make-up orders ----

    /** order/getVehicleInfoByPlate {plate}: the vehicles whose plate holds the text (VehicleInfo). */
    private static Object vehiclesByPlate(Call call) {
        String plate = call.need("plate").toUpperCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject v : call.server.records.list(VehicleEndpoints.VEHICLE, 0)) {
            String number = VehicleEndpoints.str(v, "licensePlate");
            if (number.isEmpty() || !number.toUpperCase(Locale.ROOT).contains(plate)) {
                continue;
            }
            long ownerId = call.server.records.owner(VehicleEndpoints.VEHICLE, v.get("id").getAsLong());
            Accounts.Account owner = call.server.accounts.byId(ownerId);
            JsonObject info = new JsonObject();
            info.addProperty("licencePlate", number);
            info.addProperty("ownerName", owner == null ? "" : nameOf(owner));
            info.addProperty("vehicleTonnage", VehicleEndpoints.tonnageText(v));
            info.addProperty("ownerId", ownerId);
            info.addProperty("installState", VehicleEndpoints.str(v, "deviceID").isEmpty() ? 0 : 1);
            info.addProperty("vehicleTypeId", VehicleEndpoints.num(v, "vehicleTypeId"));
            info.addProperty("vehicleId", v.get("id").getAsLong());
            out.add(info);
        }
        return out;
    }

    /** order/someTonnageModel {vehicleType, min, max}: the models from min (inclusive) to max. */
    private static Object tonnageModels(Call call) {
        int min = call.num("min", 0);
        int max = call.num("max", Integer.MAX_VALUE);
        JsonObject out = new JsonObject();
        JsonArray models = new JsonArray();
        JsonArray numbers = new JsonArray();
        for (int tons : TONNAGES) {
            if (tons >= min && tons < max) {
                models.add(tons + "吨");
                numbers.add(tons);
            }
        }
        out.add("tonnage_model", models);
        out.add("tonnage_number", numbers);
        return out;
    }

    /**
     * order/createOrder {orders: [one RentCart], orderPayType, orderCreateType, isEnter, userId}:
     * stores the order of the plate's vehicle for its owner and the calling driver; answers
     * {orginalid}. An order for a user (isEnter 1) waits for that user's payment or signature
     * (originalOrderState 0), one without waits for a user to be chosen (-1).
     */
    private static Object createOrder(Call call) {
        JsonArray orders = call.json().has("orders") ? call.json().getAsJsonArray("orders") : new JsonArray();
        if (orders.size() != 1) {
            throw new Call.Fail(400, "订单信息不完整");
        }
        JsonObject cart = orders.get(0).getAsJsonObject();
        long vehicleId = (long) num(cart, "vehicle_id");
        JsonObject vehicle = call.server.records.get(VehicleEndpoints.VEHICLE, vehicleId);
        if (vehicle == null) {
            throw new Call.Fail(404, "车辆不存在");
        }
        if (str(cart, "tonnage_model").isEmpty()) {
            throw new Call.Fail(400, "请选择型号");
        }
        if (str(cart, "address").isEmpty()) {
            throw new Call.Fail(400, "请选择作业地址");
        }
        boolean forUser = call.num("isEnter", 0) == 1;
        Accounts.Account user = call.server.accounts.byId(call.num("userId", 0));
        if (forUser && user == null) {
            throw new Call.Fail(400, "请选择用户");
        }
        int hireType = (int) num(cart, "hire_type");
        JsonObject day = new JsonObject();
        if (hireType == 0) {
            JsonArray times = cart.has("hire_times") && cart.get("hire_times").isJsonArray()
                    ? cart.getAsJsonArray("hire_times") : new JsonArray();
            if (times.size() == 0 || times.size() > MAX_RENT_DAYS) {
                throw new Call.Fail(400, "请选择作业日期");
            }
            JsonObject first = times.get(0).getAsJsonObject();
            if (str(first, "workDate").isEmpty() || str(first, "amBeginTime").isEmpty() && str(first, "pmBeginTime").isEmpty()) {
                throw new Call.Fail(400, "请选择作业时间");
            }
            day.addProperty("date", str(first, "workDate"));
            slots(day, first);
        } else {
            if (str(cart, "month_begin_time").isEmpty() || str(cart, "month_end_time").isEmpty()) {
                throw new Call.Fail(400, "请选择作业日期");
            }
            String[] begin = str(cart, "month_begin_time").split(" ");
            String[] end = str(cart, "month_end_time").split(" ");
            day.addProperty("monthBeginDate", begin[0]);
            day.addProperty("monthEndDate", end[0]);
            day.addProperty("monthBeginTime", begin.length > 1 ? begin[1].substring(0, 5) : "");
            day.addProperty("monthEndTime", end.length > 1 ? end[1].substring(0, 5) : "");
            if (cart.has("hire_time") && cart.get("hire_time").isJsonObject()) {
                slots(day, cart.getAsJsonObject("hire_time"));
            }
        }

        long ownerId = call.server.records.owner(VehicleEndpoints.VEHICLE, vehicleId);
        int kind = VehicleEndpoints.num(vehicle, "vehicleTypeId");
        String kindName = "";
        for (int i = 0; i < KINDS.length; i++) {
            kindName = KINDS[i] == kind ? KIND_NAMES[i] : kindName;
        }
        String address = str(cart, "province") + str(cart, "city") + str(cart, "area") + str(cart, "address");
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", ownerId);
        order.addProperty("driverId", call.userId());
        order.addProperty("orderCreateType", call.num("orderCreateType", 1));
        order.addProperty("orderState", 0);
        order.addProperty("operateState", 0);
        order.addProperty("workStatus", 0);
        order.addProperty("originalOrderState", forUser ? 0 : -1);
        order.addProperty("orderPayType", call.num("orderPayType", 0));
        order.addProperty("vehicleId", vehicleId);
        order.addProperty("vehicleType", kindName);
        order.addProperty("typeName", kindName);
        order.addProperty("licensePlate", VehicleEndpoints.str(vehicle, "licensePlate"));
        order.addProperty("equipmentId", VehicleEndpoints.str(vehicle, "deviceID"));
        order.addProperty("tonnageModel", str(cart, "tonnage_model"));
        order.addProperty("hireType", hireType);
        order.addProperty("workAddress", address);
        order.addProperty("location", str(cart, "location"));
        order.addProperty("longitude", num(cart, "longitude"));
        order.addProperty("latitude", num(cart, "latitude"));
        order.addProperty("otherDemand", str(cart, "other_demand"));
        order.addProperty("isCommander", bool(cart, "is_commander"));
        order.addProperty("isNight", bool(cart, "is_night"));
        order.addProperty("isSuperlift", bool(cart, "is_superlift"));
        order.addProperty("isTakuang", bool(cart, "is_takuang"));
        JsonObject workTime = new JsonObject();
        workTime.add("data", day);
        order.add("workTime", workTime);
        order.add("driver", new JsonArray());
        order.getAsJsonArray("driver").add(contact(call.account));
        order.add("contactsUser", new JsonArray());
        order.add("orderTools", tools(cart));
        if (user != null) {
            order.addProperty("createUser", user.id);
            order.addProperty("userId", user.id);
            order.addProperty("userName", nameOf(user));
            order.getAsJsonArray("contactsUser").add(contact(user));
        }
        order = call.server.records.add("order", 0, order);
        order.addProperty("orderNumber", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%06d", order.get("id").getAsLong()));
        if (hireType != 0) {
            JsonObject schedule = new JsonObject();
            schedule.add("orderNumber", order.get("orderNumber"));
            schedule.add("beginDate", day.get("monthBeginDate"));
            schedule.add("endDate", day.get("monthEndDate"));
            schedule.add("morningBeginTime", day.get("amBegin"));
            schedule.add("morningEndTime", day.get("amEnd"));
            schedule.add("afternoonBeginTime", day.get("pmBegin"));
            schedule.add("afternoonEndTime", day.get("pmEnd"));
            schedule.addProperty("state", 1);
            call.server.records.add("schedule", call.userId(), schedule);
        }

        JsonObject workAddress = new JsonObject();
        for (String key : new String[]{"province", "city", "area", "address", "location", "longitude", "latitude"}) {
            workAddress.addProperty(key, str(cart, key));
        }
        if (!kept(workAddress, call)) {
            call.server.records.add("workAddress", call.userId(), workAddress);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("orginalid", order.get("id").getAsLong());
        return answer;
    }

    /** Whether the caller's history addresses hold this one already. */
    private static boolean kept(JsonObject address, Call call) {
        for (JsonObject kept : call.server.records.list("workAddress", call.userId())) {
            JsonObject bare = kept.deepCopy();
            bare.remove("id");
            if (bare.equals(address)) {
                return true;
            }
        }
        return false;
    }

    /** order/addOrderUser {orderId, userId}: the driver names the user of an unconfirmed order. */
    private static Object addOrderUser(Call call) {
        JsonObject order = call.server.records.get("order", Long.parseLong(call.need("orderId")));
        if (order == null || !order.has("driverId") || order.get("driverId").getAsLong() != call.userId()) {
            throw new Call.Fail(404, "订单不存在");
        }
        if (num(order, "originalOrderState") != -1) {
            throw new Call.Fail(400, "该订单已有用户");
        }
        Accounts.Account user = call.server.accounts.byId(Long.parseLong(call.need("userId")));
        if (user == null) {
            throw new Call.Fail(404, "用户不存在");
        }
        order.addProperty("createUser", user.id);
        order.addProperty("userId", user.id);
        order.addProperty("userName", nameOf(user));
        order.getAsJsonArray("contactsUser").add(contact(user));
        order.addProperty("originalOrderState", 0);
        return "";
    }

    /** The "HH:mm" slots of a hire time ("yyyy-MM-dd HH:mm:ss" values) as WorkTimeDay keeps them. */
    private static void slots(JsonObject day, JsonObject hireTime) {
        String[][] keys = {{"amBeginTime", "amBegin"}, {"amEndTime", "amEnd"}, {"pmBeginTime", "pmBegin"}, {"pmEndTime", "pmEnd"}};
        for (String[] key : keys) {
            String value = str(hireTime, key[0]);
            if (!value.isEmpty()) {
                day.addProperty(key[1], value.length() >= 16 ? value.substring(11, 16) : value);
            }
        }
    }

    /** The tools of the cart with a count, as the order lists show them (tools_name, count). */
    private static JsonArray tools(JsonObject cart) {
        JsonArray out = new JsonArray();
        if (cart.has("tools") && cart.get("tools").isJsonArray()) {
            for (JsonElement e : cart.getAsJsonArray("tools")) {
                JsonObject tool = e.getAsJsonObject();
                if (num(tool, "count") > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("tools_id", (long) num(tool, "tools_id"));
                    row.addProperty("tools_name", str(tool, "tools_name"));
                    row.addProperty("count", (int) num(tool, "count"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    // ---- red packets ----

    /** order/receiveRedPacket [ids]: claims the caller's unclaimed packets, adding them to the balance. */
    private static Object receiveRedPackets(Call call) {
        JsonArray ids = call.array();
        if (ids.size() == 0) {
            throw new Call.Fail(400, "请选择您要领取的红包");
        }
        List<JsonObject> packets = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject packet = call.server.records.get("redPacket", id.getAsLong());
            if (packet == null || call.server.records.owner("redPacket", id.getAsLong()) != call.userId()) {
                throw new Call.Fail(404, "红包不存在");
            }
            if (num(packet, "state") != 0) {
                throw new Call.Fail(400, "红包已领取");
            }
            packets.add(packet);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        for (JsonObject packet : packets) {
            packet.addProperty("state", 1);
            packet.addProperty("receive_time", now);
            call.user().setMoney(call.user().getMoney() + packet.get("amount").getAsDouble());
        }
        return "";
    }

    // ---- helpers ----

    static String nameOf(Accounts.Account account) {
        return account.user.getUserName() == null ? account.user.getMobile() : account.user.getUserName();
    }

    /** A user as an order's contact or driver lists him (id, userName, mobile, header). */
    private static JsonObject contact(Accounts.Account account) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", account.id);
        contact.addProperty("userName", nameOf(account));
        contact.addProperty("mobile", account.user.getMobile());
        contact.addProperty("header", account.user.getHeadImage());
        return contact;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() == 1) ? 1 : 0;
    }

    private TaskEndpoints() {
    }
}
