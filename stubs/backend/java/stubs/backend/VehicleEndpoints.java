/* Stand-in for the app's backend (test sources only, never packaged with the app): vehicle entry and
   car management (module/enter, module/carmanager): the owner's vehicles by kind, their counts,
   status, work tonnages, the trailer QR-code applications and their shipping addresses. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.util.AesCrypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vehicles are "vehicle" records of their owner holding the fields the entry form sent, plus
 * vehicleTypeId (1 truck crane, 2 crawler crane, 3 excavator, 8 tower crane) and the states the
 * back office keeps (auditingState, shelfState, openState, vehicleState, workState: 3 idle, 1 at
 * work from its opening for an order until the order finishes). vehicle/vehicleDetail
 * answers one object that carries each kind's bean fields, mapped from the form's names.
 */
final class VehicleEndpoints {

    static final String VEHICLE = "vehicle";
    static final String ADDRESS = "shipAddress";
    static final String QR = "qrCodeApply";
    /** The price of a trailer QR code (vehicle/trailer/money). */
    static final String QR_PRICE = "100.00";
    private static final int[] KINDS = {1, 2, 3, 8};
    private static final String[] KIND_NAMES = {"汽车吊", "履带吊", "挖机", "塔吊"};
    /** The work tonnages a truck crane can be asked for (vehicle/listWorkTonnage). */
    private static final int[] WORK_TONS = {8, 12, 16, 25, 35, 50, 70, 80, 100};

    static void install(BackendServer s) {
        // Entry (module/enter): one path per kind; an "id" edits the caller's vehicle
        s.route("vehicle/truckCraneEnter", call -> enter(call, 1, "licensePlate"));
        s.route("vehicle/crawlerCraneEnter", call -> enter(call, 2, "engineNumber"));
        s.route("vehicle/diggingEnter", call -> enter(call, 3, "engineNumber"));
        s.route("vehicle/townerEnter", call -> enter(call, 8, "certificateNumber"));
        s.route("vehicle/vehicleDetail", call -> detail(call, mine(call, call.need("id"))));
        s.route("vehicle/listVehicleType", VehicleEndpoints::counts);
        s.route("vehicle/listWorkTonnage", call -> workTonnages(upTo(call.need("tonnageModel")), null));
        s.route("vehicle/getWorkTonnage", call -> {
            JsonObject vehicle = mine(call, call.need("id"));
            return workTonnages(upTo(tonnageText(vehicle)), str(vehicle, "workTonnage"));
        });
        s.route("vehicle/towerDetail", VehicleEndpoints::towerDetail);

        // Car management (module/carmanager)
        s.route("vehicle/vehicleSearch", VehicleEndpoints::search);
        s.route("vehicle/vehicleStatusChange", VehicleEndpoints::changeStatus);
        s.route("vehicle/tonnageChange", call -> {
            mine(call, call.need("id")).addProperty("workTonnage", call.need("workTonnage"));
            return "";
        });
        s.route("vehicle/vehicleDelete", call -> {
            mine(call, call.need("id"));
            s.records.delete(VEHICLE, id(call.need("id")));
            return "";
        });
        s.route("vehicle/driverSwitch", VehicleEndpoints::switchDriver);
        s.route("order/listOwnerDriver", VehicleEndpoints::ownerDrivers);
        s.route("vehicle/device/openDigging", call -> {
            JsonObject vehicle = mine(call, call.need("id"));
            vehicle.addProperty("openState", 1);
            vehicle.addProperty("workState", 1);
            vehicle.addProperty("openCount", num(vehicle, "openCount") + 1);
            return "";
        });

        // Trailer QR codes and their shipping addresses
        s.route("vehicle/trailer/money", call -> QR_PRICE);
        s.route("vehicle/trailer/address/list", call -> s.records.list(ADDRESS, call.userId()));
        s.route("vehicle/trailer/address/add", call -> {
            JsonObject address = s.records.add(ADDRESS, call.userId(), checkedAddress(call));
            return String.valueOf(address.get("id").getAsLong());
        });
        s.route("vehicle/trailer/address/update", call -> {
            JsonObject address = s.records.get(ADDRESS, id(call.need("id")));
            if (address == null || s.records.owner(ADDRESS, id(call.need("id"))) != call.userId()) {
                throw new Call.Fail(404, "地址不存在");
            }
            JsonObject fields = checkedAddress(call);
            for (String key : fields.keySet()) {
                address.add(key, fields.get(key));
            }
            return "";
        });
        s.route("vehicle/trailer/address/delete", Records.delete(ADDRESS));
        s.route("vehicleSales/all_address", call -> provinces());
        s.route("salary/walletPay/trailer", VehicleEndpoints::payQrCodeFromWallet);
        s.route("salary/alipay/trailer", call -> payQrCodeOutside(call, "alipay").get("orderNo").getAsString());
        s.route("salary/wxpay/trailer", call -> payQrCodeOutside(call, "wxpay"));
    }

    // ---- entry ----

    /** Stores the form as a vehicle of this kind (required: the kind's number, tonnage, place). */
    private static Object enter(Call call, int kind, String numberKey) {
        JsonObject form = call.json();
        for (String key : new String[]{numberKey, "tonnageModel", "province", "city", "address", "logo"}) {
            call.need(key);
        }
        if (call.str("id") != null) {
            JsonObject vehicle = mine(call, call.str("id"));
            for (String key : form.keySet()) {
                vehicle.add(key, form.get(key));
            }
            vehicle.addProperty("auditingState", 0);
            return "";
        }
        JsonObject vehicle = form.deepCopy();
        vehicle.addProperty("vehicleTypeId", kind);
        vehicle.addProperty("auditingState", 0);
        vehicle.addProperty("shelfState", 0);
        vehicle.addProperty("openState", 0);
        vehicle.addProperty("vehicleState", 0);
        vehicle.addProperty("workState", 3);
        vehicle.addProperty("openCount", 0);
        vehicle = call.server.records.add(VEHICLE, call.userId(), vehicle);
        vehicle.addProperty("deviceID", "DEV" + vehicle.get("id").getAsLong());
        vehicle.addProperty("sequenceNumber", "SN" + (100000 + vehicle.get("id").getAsLong()));
        return String.valueOf(vehicle.get("id").getAsLong());
    }

    /** The stored vehicle in the field names of VehicleTruck, VehicleCrawlerCrane, VehicleDigging,
     *  VehicleTower and VehicleDetail. */
    static JsonObject detail(Call call, JsonObject v) {
        JsonObject out = v.deepCopy();
        int kind = num(v, "vehicleTypeId");
        long id = v.get("id").getAsLong();
        out.addProperty("truckCraneId", id);
        out.addProperty("crawlerCraneId", id);
        out.addProperty("diggingMachineId", id);
        out.addProperty("plateNumber", str(v, "licensePlate"));
        out.addProperty("crawlerCraneNumber", str(v, "engineNumber"));
        out.addProperty("diggingMachineNumber", str(v, "engineNumber"));
        out.addProperty("tonnage", tonnageText(v));
        out.addProperty("model", tonnageText(v));
        out.addProperty("tonnageModelId", num(v, "tonnageModel"));
        out.addProperty("jobTonnage", jobTonnage(str(v, "workTonnage")));
        out.addProperty("isTower", num(v, "isTakuang"));
        out.addProperty("broken", num(v, "isBroken"));
        out.addProperty("parkAddress", str(v, "address"));
        String[] photoKeys = {"carCranePhoto", "crawlerCranePhoto", "diggerPhoto", "tadiaoPhoto"};
        out.addProperty("physicalPhotographs", str(v, photoKeys[Arrays.binarySearch(new int[]{1, 2, 3, 8}, kind)]));
        out.addProperty("drivingLicense", str(v, "drivingLicensePohot"));
        out.addProperty("insurancePhotos", str(v, "insurancePhoto"));
        out.addProperty("certificate", str(v, "certificatePhoto"));
        out.addProperty("commercialInsurance", str(v, "commercialInsurancePhoto"));
        out.addProperty("annualSurvey", str(v, "yearReportPhoto"));
        out.addProperty("registrationCertificate", str(v, "equipmentPhoto"));
        out.addProperty("openState", String.valueOf(num(v, "openState")));
        return out;
    }

    /** vehicle/listVehicleType: the caller's vehicle count of each kind. */
    private static Object counts(Call call) {
        JsonArray out = new JsonArray();
        for (int kind : KINDS) {
            int count = 0;
            for (JsonObject v : call.server.records.list(VEHICLE, call.userId())) {
                count += num(v, "vehicleTypeId") == kind ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("vehicleId", kind);
            item.addProperty("vehicleName", KIND_NAMES[Arrays.binarySearch(KINDS, kind)]);
            item.addProperty("count", count);
            out.add(item);
        }
        return out;
    }

    /** The tonnage's text as vehicle/listTonnage lists it (id = type * 100 + position, from 1). */
    static String tonnageText(JsonObject v) {
        int id = num(v, "tonnageModel");
        int[] tons = id / 100 == 3 ? new int[]{20, 36} : new int[]{25, 50, 80};
        int i = id % 100 - 1;
        return i >= 0 && i < tons.length ? tons[i] + "吨" : "";
    }

    private static int upTo(String tonnageText) {
        String digits = tonnageText.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The work tonnages up to the vehicle's own; checked where ids (comma-separated) name them. */
    private static JsonArray workTonnages(int max, String checkedIds) {
        List<String> checked = checkedIds == null ? new ArrayList<>() : Arrays.asList(checkedIds.split(","));
        JsonArray out = new JsonArray();
        for (int i = 0; i < WORK_TONS.length && WORK_TONS[i] <= max; i++) {
            JsonObject weight = new JsonObject();
            weight.addProperty("id", i + 1);
            weight.addProperty("workTonnage", WORK_TONS[i] + "吨");
            weight.addProperty("checked", checked.contains(String.valueOf(i + 1)));
            out.add(weight);
        }
        return out;
    }

    private static String jobTonnage(String ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            if (id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= WORK_TONS.length) {
                out.append(out.length() == 0 ? "" : ",").append(WORK_TONS[Integer.parseInt(id) - 1]).append("吨");
            }
        }
        return out.toString();
    }

    /** vehicle/towerDetail {id}: the arm and height figures of a tower crane tonnage model. */
    private static Object towerDetail(Call call) {
        int model = call.num("id", 0);
        int step = Math.max(1, model % 100);
        JsonObject out = new JsonObject();
        out.addProperty("id", model);
        out.addProperty("armLength", 40 + 10 * step);
        out.addProperty("ratedWeight", 4 + 2 * step);
        out.addProperty("armendWeight", 1.0 + 0.5 * step);
        out.addProperty("basicHeight", 30 + 5 * step);
        out.addProperty("highestHeight", 100 + 20 * step);
        return out;
    }

    // ---- car management ----

    /** vehicle/vehicleSearch {page, pageSize, vehicleTypeId, vehicleState, workState, driver (2 has
     *  one, 1 has none)}. */
    private static Object search(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : call.server.records.list(VEHICLE, call.userId())) {
            boolean hasDriver = !str(v, "driver").isEmpty();
            if (call.str("vehicleTypeId") != null && num(v, "vehicleTypeId") != call.num("vehicleTypeId", 0)
                    || call.str("vehicleState") != null && num(v, "vehicleState") != call.num("vehicleState", 0)
                    || call.str("workState") != null && num(v, "workState") != call.num("workState", 0)
                    || call.str("driver") != null && hasDriver != (call.num("driver", 0) == 2)) {
                continue;
            }
            int kind = num(v, "vehicleTypeId");
            JsonObject row = new JsonObject();
            row.addProperty("id", v.get("id").getAsLong());
            row.addProperty("vehicleId", v.get("id").getAsLong());
            row.addProperty("vehicleLogo", str(v, "logo").split(",")[0]);
            row.addProperty("vehicleType", KIND_NAMES[Arrays.binarySearch(KINDS, kind)]);
            row.addProperty("vehicleTypeId", kind);
            row.addProperty("plateNumber", str(v, "licensePlate"));
            row.addProperty("tonnage", tonnageText(v));
            row.addProperty("vehicleStatus", num(v, "vehicleState"));
            row.addProperty("workStatus", num(v, "workState"));
            row.addProperty("driver", str(v, "driver"));
            row.addProperty("userHeadImage", str(v, "driverHeadImage"));
            row.addProperty("auditState", num(v, "auditingState"));
            rows.add(row);
        }
        return Records.paged(call, rows);
    }

    /** The work state of the order's vehicle (an order without one changes nothing). */
    static void work(Call call, JsonObject order, int state) {
        JsonObject vehicle = call.server.records.get(VEHICLE, num(order, "vehicleId"));
        if (vehicle != null) {
            vehicle.addProperty("workState", state);
        }
    }

    /** vehicle/vehicleStatusChange {id, status}: 0 normal, 1 under repair, 2 rescue (with its place). */
    private static Object changeStatus(Call call) {
        JsonObject vehicle = mine(call, call.need("id"));
        int status = Integer.parseInt(call.need("status"));
        if (status == 2) {
            for (String key : new String[]{"province", "city", "area", "address", "location", "latitude", "longitude"}) {
                vehicle.addProperty(key, call.need(key));
            }
        }
        vehicle.addProperty("vehicleState", status);
        return "";
    }

    /** vehicle/driverSwitch {vehicleId, driveId}: the owner's driver takes the vehicle. */
    private static Object switchDriver(Call call) {
        JsonObject vehicle = mine(call, call.need("vehicleId"));
        Accounts.Account driver = call.server.accounts.byId(id(call.need("driveId")));
        if (driver == null) {
            throw new Call.Fail(404, "司机不存在");
        }
        vehicle.addProperty("driverId", driver.id);
        vehicle.addProperty("driver", driver.user.getUserName() == null ? driver.user.getMobile() : driver.user.getUserName());
        vehicle.addProperty("driverHeadImage", driver.user.getHeadImage() == null ? "" : driver.user.getHeadImage());
        return "";
    }

    /** order/listOwnerDriver {vehicleType}: the caller's drivers ("ownerDriver" records: driverId,
     *  name, vehicleType, tonnageModel, as hiring leaves them) who drive that kind. */
    private static Object ownerDrivers(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject driver : call.server.records.list("ownerDriver", call.userId())) {
            if (call.str("vehicleType") == null || num(driver, "vehicleType") == call.num("vehicleType", 0)) {
                JsonObject row = driver.deepCopy();
                row.addProperty("id", num(driver, "driverId"));
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject checkedAddress(Call call) {
        JsonObject fields = new JsonObject();
        for (String key : new String[]{"name", "mobile", "province", "city", "area", "address"}) {
            fields.addProperty(key, call.need(key));
        }
        if (!call.need("mobile").matches("1\\d{10}")) {
            throw new Call.Fail(400, "手机号格式不正确");
        }
        fields.addProperty("formatAddress", call.need("province") + call.need("city") + call.need("area") + call.need("address"));
        return fields;
    }

    /** Records the caller's QR-code application for a vehicle and an address; the Call carries its amount. */
    private static Call qrApplication(Call call, String way) {
        mine(call, call.need("vehicle_id"));
        JsonObject address = call.server.records.get(ADDRESS, id(call.need("address_id")));
        if (address == null || call.server.records.owner(ADDRESS, id(call.need("address_id"))) != call.userId()) {
            throw new Call.Fail(404, "请选择收货地址");
        }
        JsonObject application = new JsonObject();
        application.addProperty("vehicleId", id(call.need("vehicle_id")));
        application.addProperty("addressId", address.get("id").getAsLong());
        application.addProperty("way", way);
        application.addProperty("amount", QR_PRICE);
        application.addProperty("paid", false);
        call.server.records.add(QR, call.userId(), application);
        call.json().addProperty("amount", QR_PRICE);
        return call;
    }

    /** Opens the payment order of a new QR-code application; paying it marks the application paid. */
    private static JsonObject payQrCodeOutside(Call call, String way) {
        JsonObject order = call.server.outside.openOrder(qrApplication(call, way), "amount", way);
        List<JsonObject> applications = call.server.records.list(QR, call.userId());
        JsonObject application = applications.get(applications.size() - 1);
        application.addProperty("orderNo", order.get("orderNo").getAsString());
        call.server.outside.onPaid(order.get("orderNo").getAsString(), () -> application.addProperty("paid", true));
        return order;
    }

    /** salary/walletPay/trailer {vehicle_id, address_id, pay_password}: pays from the balance. */
    private static Object payQrCodeFromWallet(Call call) {
        String sent = call.need("pay_password");
        String md5;
        try {
            md5 = AesCrypto.decrypt(sent, call.server.key).toLowerCase();
        } catch (Exception notEncrypted) {
            md5 = sent.toLowerCase();
        }
        if (call.account.payPassword == null) {
            throw new Call.Fail(400, "请先设置支付密码");
        }
        if (!call.account.payPassword.equals(md5)) {
            throw new Call.Fail(400, "支付密码错误");
        }
        double price = Double.parseDouble(QR_PRICE);
        if (call.user().getMoney() < price) {
            throw new Call.Fail(400, "余额不足");
        }
        qrApplication(call, "wallet");
        call.user().setMoney(call.user().getMoney() - price);
        List<JsonObject> applications = call.server.records.list(QR, call.userId());
        applications.get(applications.size() - 1).addProperty("paid", true);
        return "";
    }

    /** vehicleSales/all_address {areaId -1}: the provinces with their cities and districts. */
    private static JsonArray provinces() {
        String[][] places = {{"江苏省", "南京市", "玄武区", "鼓楼区"}, {"江苏省", "苏州市", "姑苏区"}, {"浙江省", "杭州市", "西湖区"}};
        JsonArray out = new JsonArray();
        JsonObject province = null;
        for (String[] place : places) {
            if (province == null || !str(province, "areaName").equals(place[0])) {
                province = new JsonObject();
                province.addProperty("areaName", place[0]);
                province.add("cities", new JsonArray());
                out.add(province);
            }
            JsonObject city = new JsonObject();
            city.addProperty("areaName", place[1]);
            JsonArray counties = new JsonArray();
            for (int i = 2; i < place.length; i++) {
                JsonObject county = new JsonObject();
                county.addProperty("areaName", place[i]);
                counties.add(county);
            }
            city.add("counties", counties);
            province.getAsJsonArray("cities").add(city);
        }
        return out;
    }

    // ---- helpers ----

    /** The caller's vehicle of this id; code 404 when it is not theirs. */
    static JsonObject mine(Call call, String id) {
        JsonObject vehicle = call.server.records.get(VEHICLE, id(id));
        if (vehicle == null || call.server.records.owner(VEHICLE, id(id)) != call.userId()) {
            throw new Call.Fail(404, "车辆不存在");
        }
        return vehicle;
    }

    /** The vehicle of that owner (0: any owner) whose default driver (vehicle/driverSwitch) is that
     *  driver; null if none. */
    static JsonObject drivenBy(Records records, long owner, long driver) {
        for (JsonObject vehicle : records.list(VEHICLE, owner)) {
            if (num(vehicle, "driverId") == driver) {
                return vehicle;
            }
        }
        return null;
    }

    private static long id(String text) {
        return (long) Double.parseDouble(text.trim());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private VehicleEndpoints() {
    }
}
