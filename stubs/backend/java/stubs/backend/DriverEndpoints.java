/* Stand-in for the app's backend (test sources only, never packaged with the app): the owner's
   drivers (module/driver). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The owner's drivers ("myDriver", owned by the owner, the driver's account in driverId) carry
 * status: 2 invited (inviteId, the driver's "invite"), 1 working, 0 left; driver/driverList pages
 * those of the status asked for. Below them, the driver's own tasks.
 */
final class DriverEndpoints {

    static void install(BackendServer s) {
        s.route("driver/driverList", call -> Records.paged(call, drivers(call)));
        s.route("driver/ownerEntryTonnageList", DriverEndpoints::entryTonnages);
        s.route("driver/inviteDriver", DriverEndpoints::invite);
        s.route("driver/driverDetails", Records.detail("myDriver", "driverId"));
        s.route("driver/continueContract", call -> {
            JsonObject driver = (JsonObject) Records.detail("myDriver", "driverId").handle(call);
            driver.add("contractEnd", call.json().get("contractEndTime"));
            JsonObject owner = call.server.records.mine("myOwner", num(driver, "driverId"));
            if (owner != null && owner.get("ownerId").getAsLong() == call.userId()) {
                owner.add("contractEndTime", call.json().get("contractEndTime"));
            }
            return "";
        });
        s.route("driver/dismissDriver", call -> {
            JsonObject driver = (JsonObject) Records.detail("myDriver", "driverId").handle(call);
            driver.addProperty("isDismissal", 1);
            driver.addProperty("status", 0);
            driver.add("dismissalTime", call.json().get("dismissalTime"));
            driver.add("terminationTime", call.json().get("dismissalTime"));
            driver.add("time", call.json().get("dismissalTime"));
            driver.addProperty("dimissionReason", "0");
            driver.addProperty("isInvited", 0);
            MiscEndpoints.endEmployment(call, driver);
            return "";
        });
        s.route("driver/workRecord", DriverEndpoints::workRecords);

        // The driver's task tab and order search (module/main/fragment/order/driver,
        // module/order/search/driver): emergencies and repairs are the driver's records; an order
        // of the driver (driverId) opens its machine over Bluetooth with the command the server
        // gives; deleting takes the order off the driver's list only; closing ends an unconfirmed
        // make-up order (originalOrderState 2); OrderEndpoints answers the driver's calls of the paths
        // both sides use (order/closeOrder, order/confirm) with these.
        s.route("driver/emergency/list", Records.page("emergency"));
        s.route("driver/emergency/delete", Records.delete("emergency"));
        s.route("driver/repair/list", Records.page("repair"));
        s.route("driver/repair/delete", Records.delete("repair"));
        s.route("driver/apply_operate", DriverEndpoints::applyOperate);
        s.route("order/applySwitchDriver", DriverEndpoints::applyOperate);
        s.route("order/switchDriverStatus", DriverEndpoints::openCommand);
        s.route("driver/open_deviced", DriverEndpoints::opened);
        s.route("order/driver_delete_order", DriverEndpoints::driverDelete);
        s.route("order/completeOrder", DriverEndpoints::driverClose);
    }

    /** The caller's (the driver's) order named by order_id or orderId; code 404 otherwise. */
    private static JsonObject driverOrder(Call call) {
        String id = call.str("order_id") != null ? call.need("order_id") : call.need("orderId");
        JsonObject order = call.server.records.get("order", (long) Double.parseDouble(id));
        if (order == null || !order.has("driverId") || order.get("driverId").getAsLong() != call.userId()) {
            throw new Call.Fail(404, "订单不存在");
        }
        return order;
    }

    private static boolean open(JsonObject order) {
        return order.get("orderState").getAsInt() == 0 && num(order, "originalOrderState") != 2;
    }

    private static int num(JsonObject order, String key) {
        return order.has(key) && !order.get(key).isJsonNull() ? order.get(key).getAsInt() : 0;
    }

    /** The caller's order, refused while it is a make-up order its customer has not confirmed or
     *  paid (originalOrderState -1 or 0). */
    private static JsonObject paidOrder(Call call) {
        JsonObject order = driverOrder(call);
        if (order.has("originalOrderState") && (num(order, "originalOrderState") == -1 || num(order, "originalOrderState") == 0)) {
            throw new Call.Fail(400, "订单未支付");
        }
        return order;
    }

    /** The driver asks the owner to operate the machine of an open, paid order (applyState 1). */
    private static Object applyOperate(Call call) {
        JsonObject order = paidOrder(call);
        if (!open(order)) {
            throw new Call.Fail(400, "订单状态不能申请作业");
        }
        order.addProperty("applyState", 1);
        return "";
    }

    /** The hex command that opens the machine of an open, paid order: "OPEN:<equipmentId>:<order id>" in ASCII. */
    private static Object openCommand(Call call) {
        JsonObject order = paidOrder(call);
        if (!order.has("equipmentId") || order.get("equipmentId").getAsString().isEmpty()) {
            throw new Call.Fail(400, "该车辆未安装设备");
        }
        if (!open(order)) {
            throw new Call.Fail(400, "订单状态不能开启设备");
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : ("OPEN:" + order.get("equipmentId").getAsString() + ":" + order.get("id").getAsLong())
                .getBytes(java.nio.charset.StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02X", b));
        }
        order.addProperty("openCommand", hex.toString());
        return hex.toString();
    }

    /** The device took the command: the machine is open and the order and its vehicle are at work
     *  (workStatus 1, the vehicle's workState 1). */
    private static Object opened(Call call) {
        JsonObject order = driverOrder(call);
        if (!order.has("openCommand")) {
            throw new Call.Fail(400, "设备未开启");
        }
        order.addProperty("bluetoothState", 1);
        order.addProperty("workStatus", 1);
        VehicleEndpoints.work(call, order, 1);
        return "";
    }

    /** Takes an order that is not at work off the driver's list; the owner keeps it. */
    static Object driverDelete(Call call) {
        JsonObject order = driverOrder(call);
        if (open(order) && num(order, "workStatus") == 1) {
            throw new Call.Fail(400, "订单作业中，不能删除");
        }
        order.add("deletedDriverId", order.remove("driverId"));
        return "";
    }

    /** Closes a make-up order nobody has confirmed yet (originalOrderState -1 or 0). */
    static Object driverClose(Call call) {
        JsonObject order = driverOrder(call);
        int original = num(order, "originalOrderState");
        if (order.get("orderState").getAsInt() != 0 || original != -1 && original != 0) {
            throw new Call.Fail(400, "该订单不能关闭");
        }
        order.addProperty("originalOrderState", 2);
        return "";
    }

    /**
     * driver/workRecord {driveId (the "myDriver" id), page, pageSize}: the caller's orders that
     * driver worked (on the order by driverId or in its driver list; workStatus 1, the machine
     * opened, or orderState 1, finished), newest first, as WorkRecord rows; code 404 for a driver
     * that is not the caller's.
     */
    private static Object workRecords(Call call) {
        long mineId = (long) Double.parseDouble(call.need("driveId"));
        JsonObject mine = call.server.records.get("myDriver", mineId);
        if (mine == null || call.server.records.owner("myDriver", mineId) != call.userId()) {
            throw new Call.Fail(404, "司机不存在");
        }
        String driver = (mine.has("driverId") ? mine.get("driverId") : mine.get("id")).getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.server.records.list("order", 0)) {
            boolean onOrder = VehicleEndpoints.str(order, "driverId").equals(driver);
            if (order.has("driver") && order.get("driver").isJsonArray()) {
                for (JsonElement d : order.getAsJsonArray("driver")) {
                    onOrder |= VehicleEndpoints.str(d.getAsJsonObject(), "id").equals(driver);
                }
            }
            if (onOrder && VehicleEndpoints.num(order, "ownerId") == call.userId()
                    && (num(order, "workStatus") == 1 || num(order, "orderState") == 1)) {
                rows.add(0, workRecord(call, order));
            }
        }
        return Records.paged(call, rows);
    }

    /** One worked order as a WorkRecord: the type of its vehicle, its plate, tonnage and times. */
    private static JsonObject workRecord(Call call, JsonObject order) {
        JsonObject vehicle = call.server.records.get(VehicleEndpoints.VEHICLE, num(order, "vehicleId"));
        JsonObject row = new JsonObject();
        row.add("id", order.get("id"));
        row.add("orderNumber", order.get("orderNumber"));
        row.addProperty("vehicleType", vehicle == null ? 0 : VehicleEndpoints.num(vehicle, "vehicleTypeId"));
        row.add("license", order.get("licensePlate"));
        row.add("tonnage", order.get("tonnageModel"));
        row.addProperty("evaluation", num(order, "evaluate"));
        row.add("workAddress", order.get("workAddress"));
        row.add("workTime", order.get("workTime"));
        row.addProperty("hireType", num(order, "hireType"));
        row.addProperty("night", num(order, "isNight") == 1);
        return row;
    }

    /** The caller's drivers of the status asked for, with their contract period: an invitation
     *  with its answer (0 waiting, 1 accepted, 2 refused) as status, a working driver with his job
     *  status (作业中 at an open order's work, 待作业 with an open order, else 空闲中) and whether
     *  wages are overdue (an unsettled salary past its pay day). */
    private static List<JsonObject> drivers(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : call.server.records.list("myDriver", call.userId())) {
            if (num(mine, "status") != call.num("status", 0)) {
                continue;
            }
            JsonObject row = mine.deepCopy();
            row.addProperty("contract", VehicleEndpoints.str(mine, "contractBegin") + "至"
                    + VehicleEndpoints.str(mine, "contractEnd"));
            if (num(mine, "status") == 2) {
                JsonObject invite = call.server.records.get("invite", num(mine, "inviteId"));
                row.addProperty("status", invite == null ? "2" : invite.get("invititation").getAsString());
            }
            String job = "空闲中";
            for (JsonObject order : call.server.records.list("order", 0)) {
                if (num(order, "ownerId") == call.userId() && num(order, "driverId") == num(mine, "driverId")
                        && open(order)) {
                    job = num(order, "workStatus") == 1 || job.equals("作业中") ? "作业中" : "待作业";
                }
            }
            row.addProperty("jobStatus", job);
            row.addProperty("unpaidWages", "0");
            for (JsonObject salary : call.server.records.list("salary", call.userId())) {
                if (num(salary, "driverId") == num(mine, "driverId") && !salary.get("settled").getAsBoolean()
                        && salary.get("grantDate").getAsString().compareTo(LocalDate.now().toString()) < 0) {
                    row.addProperty("unpaidWages", "1");
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** driver/ownerEntryTonnageList: the tonnages of the caller's entered vehicles (Weight: the
     *  tonnage model's id and text), each once. */
    private static Object entryTonnages(Call call) {
        JsonArray out = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject vehicle : call.server.records.list(VehicleEndpoints.VEHICLE, call.userId())) {
            if (!seen.contains(num(vehicle, "tonnageModel"))) {
                seen.add(num(vehicle, "tonnageModel"));
                JsonObject weight = new JsonObject();
                weight.addProperty("id", num(vehicle, "tonnageModel"));
                weight.addProperty("vehicleTonnage", VehicleEndpoints.tonnageText(vehicle));
                out.add(weight);
            }
        }
        return out;
    }

    /**
     * Invites the driver of that phone (or, from the driver's detail, of the caller's "myDriver"
     * record in driverId, a driver who left) to drive a tonnage of the caller's vehicles (its model
     * id in tonnageModel) for the contract period sent (else a year from today, as the invite dialog
     * proposes): an "invite" for the driver naming the owner and the tonnage, and an invited
     * "myDriver" of the owner naming the driver (that record again when re-invited), with the
     * tonnage's monthly salary (its driverSalary in vehicle/listTonnage), which he earns once he
     * accepts.
     */
    private static Object invite(Call call) {
        JsonObject again = call.str("driverId") == null ? null : call.server.records.get("myDriver", call.num("driverId", 0));
        if (call.str("driverId") != null && (again == null || num(again, "status") == 1
                || call.server.records.owner("myDriver", again.get("id").getAsLong()) != call.userId())) {
            throw new Call.Fail(400, "该司机不能邀请");
        }
        Accounts.Account driver = again != null ? call.server.accounts.byId(again.get("driverId").getAsLong())
                : call.server.accounts.get(call.need("phone"));
        if (driver == null) {
            throw new Call.Fail(404, "该司机未注册");
        }
        JsonObject tonnage = new JsonObject();
        tonnage.addProperty("tonnageModel", call.need("tonnageModel"));
        int kind = num(tonnage, "tonnageModel") / 100;
        String tons = VehicleEndpoints.tonnageText(tonnage);
        String begin = call.str("contractBegintime") != null ? call.str("contractBegintime")
                : LocalDate.now().toString();
        String end = call.str("contractEndTime") != null ? call.str("contractEndTime")
                : LocalDate.now().plusYears(1).toString();
        JsonObject mine = new JsonObject();
        mine.addProperty("status", 2);
        mine.addProperty("driverId", driver.id);
        mine.addProperty("name", TaskEndpoints.nameOf(driver));
        mine.addProperty("mobile", driver.user.getMobile());
        mine.addProperty("phone", driver.user.getMobile());
        mine.addProperty("header", driver.user.getHeadImage());
        mine.addProperty("type", CertificateEndpoints.SKILL_NAMES[
                Arrays.binarySearch(CertificateEndpoints.SKILL_IDS, kind)]);
        mine.addProperty("time", TalentEndpoints.now());
        mine.addProperty("inviteTonnage", tons.replaceAll("[^0-9]", ""));
        mine.addProperty("vehicleTypeId", kind);
        mine.addProperty("salary", CertificateEndpoints.driverSalary(num(tonnage, "tonnageModel")));
        mine.addProperty("contractBegin", begin);
        mine.addProperty("contractEnd", end);
        mine.addProperty("terminationTime", "");
        mine.addProperty("isInvited", 1);
        if (again == null) {
            mine = call.server.records.add("myDriver", call.userId(), mine);
        } else {
            mine.addProperty("isDismissal", 0);
            mine.entrySet().forEach(field -> again.add(field.getKey(), field.getValue()));
            mine = again;
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("driverId", driver.id);
        invite.addProperty("invititation", 0);
        invite.addProperty("myDriverId", mine.get("id").getAsLong());
        invite.addProperty("name", TaskEndpoints.nameOf(call.account));
        invite.addProperty("mobile", call.user().getMobile());
        invite.addProperty("header", call.user().getHeadImage());
        invite.addProperty("createTime", TalentEndpoints.now());
        invite.add("vehicleTonage", mine.get("inviteTonnage"));
        invite.addProperty("vehicleTypeId", kind);
        invite.addProperty("tonnageModel", tons);
        invite.addProperty("contractBeginTime", begin);
        invite.addProperty("contractEndTime", end);
        mine.add("inviteId", call.server.records.add("invite", call.userId(), invite).get("id"));
        return "";
    }
}
