/* Stand-in for the app's backend (test sources only, never packaged with the app): salesman,
   invitations, leave, break-faith users, complaints and the driver's car owner (module/salesman,
   module/invite, module/leave, module/breakfaithuser, module/complain, module/carowner). */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Links between accounts: an invitation ("invite") is written by an owner for a driverId; a
 * driver's current owner is the driver's one "myOwner" record, whose ownerId (answered as its id)
 * is the owner's account id, and a dismissal makes it a past owner ("historyOwner"); a leave
 * carries the ownerId and name (owner) of the driver's owner when applied, and its state in the
 * words the rows show (status: 待审核, 已准假, 已拒绝); a complaint names its target in complaintId
 * and marks its order (orderId) as complained about (complaint 1).
 * Break-faith users ("breakFaithUser") are public records the tests seed.
 */
final class MiscEndpoints {

    static void install(BackendServer s) {
        // Salesman: the application, customers, commissions, QR code and orders
        s.route("salesman/apply", call -> { call.user().setSalesmanStatus(0); return ""; });
        s.route("salesman/getCustomerList", Records.page("customer", "mobile"));
        s.route("salesman/getOrderList", call -> Records.paged(call, customerOrders(call)));
        s.route("salesman/getCommissionList", MiscEndpoints::commissions);
        s.route("salesman/qrcode", MiscEndpoints::salesmanQrCode);

        // Invitations (driver side)
        s.route("driver/driverOwnerInvite", call -> Records.paged(call, others(call, "invite", "driverId")));
        s.route("driver/dealDriverOwnerInvite", MiscEndpoints::dealInvite);
        s.route("driver/driverOwnerInviteDelete", Records.delete("invite"));

        // Leave: the driver applies, lists and deletes; the owner lists and audits
        s.route("driver/driverLeave", MiscEndpoints::applyLeave);
        s.route("driver/driverLeaveList", Records.page("leave"));
        s.route("driver/driverLeaveDelete", Records.delete("leave"));
        s.route("driver/ownerDealLeaveList", call -> Records.paged(call, others(call, "leave", "ownerId")));
        s.route("driver/ownerDealLeave", call -> {
            JsonObject leave = mustGet(call, "leave");
            if (leave.get("ownerId").getAsLong() != call.userId()) {
                throw new Call.Fail(403, "无权审核");
            }
            leave.addProperty("state", call.num("state", 0) == 2 ? 1 : 2);
            leave.addProperty("status", call.num("state", 0) == 2 ? "已准假" : "已拒绝");
            return "";
        });

        // Break-faith users: the public paged list
        s.route("order/breakFaithUserList", Records.pageAll("breakFaithUser"));

        // Complaints: filed, sent and received
        s.route("perfor/emitComplaint", call -> {
            JsonObject c = call.json().deepCopy();
            call.need("reason");
            c.addProperty("complainter", call.user().getUserName() != null ? call.user().getUserName() : call.user().getMobile());
            c.addProperty("complaintDate", TalentEndpoints.now());
            if (c.has("orderId")) {
                call.server.records.get("order", c.get("orderId").getAsLong()).addProperty("complaint", 1);
            }
            return String.valueOf(call.server.records.add("complaint", call.userId(), c).get("id").getAsLong());
        });
        s.route("perfor/listEmitComplaint", Records.page("complaint"));
        s.route("perfor/listReceivedComplaint", call -> Records.paged(call, others(call, "complaint", "complaintId")));

        // The driver's car owner: current, past (list, delete), insurance photo
        s.route("driver/myOwnerInfo", MiscEndpoints::myOwner);
        s.route("driver/historyOwner", Records.page("historyOwner"));
        s.route("driver/historyOwnerDelete", Records.delete("historyOwner"));
        s.route("driver/driverInsurancePhoto", call -> {
            call.need("insurancePhoto");
            return Records.putMine("myOwner").handle(call);
        });
    }

    /** The caller's (salesman's) orders of the customer in customerId (the order's customer_id). */
    static List<JsonObject> customerOrders(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : call.server.records.list("salesmanOrder", call.userId())) {
            if (order.has("customer_id") && order.get("customer_id").getAsLong() == call.num("customerId", -1)) {
                out.add(order);
            }
        }
        return out;
    }

    /** salesman/qrcode: the salesman's invitation (the app's page with the salesman's id) as a
     *  QR code, a Base64 PNG in img. */
    static Object salesmanQrCode(Call call) throws Exception {
        String invitation = call.server.url() + "h5/#/register?salesmanId=" + call.userId();
        JsonObject code = new JsonObject();
        code.addProperty("img", WalletEndpoints.qrCodePng(invitation, 300));
        return code;
    }

    /** Every account's records of kind whose field names the caller, newest first. */
    static List<JsonObject> others(Call call, String kind, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : call.server.records.list(kind, 0)) {
            if (rec.has(field) && rec.get(field).getAsLong() == call.userId()) {
                out.add(0, rec);
            }
        }
        return out;
    }

    static JsonObject mustGet(Call call, String kind) {
        JsonObject rec = call.server.records.get(kind, (long) Double.parseDouble(call.need("id")));
        if (rec == null) {
            throw new Call.Fail(404, "记录不存在");
        }
        return rec;
    }

    /** Accepting (state 2) links both sides for the invitation's contract period: the owner's
     *  invited driver works (status 1) and can be made a vehicle's default driver ("ownerDriver"
     *  of the owner), the inviting owner becomes the driver's current owner ("myOwner", the user's
     *  ownerName); state 1 rejects. */
    static Object dealInvite(Call call) {
        JsonObject invite = mustGet(call, "invite");
        if (invite.get("driverId").getAsLong() != call.userId() || invite.get("invititation").getAsInt() != 0) {
            throw new Call.Fail(400, "邀请已处理");
        }
        boolean accept = call.num("state", 0) == 2;
        invite.addProperty("invititation", accept ? 1 : 2);
        if (accept) {
            long ownerId = call.server.records.owner("invite", invite.get("id").getAsLong());
            Accounts.Account owner = call.server.accounts.byId(ownerId);
            JsonObject hired = call.server.records.get("myDriver", invite.get("myDriverId").getAsLong());
            hired.addProperty("status", 1);
            JsonObject driver = new JsonObject();
            driver.addProperty("driverId", call.userId());
            driver.add("name", hired.get("name"));
            driver.add("vehicleType", invite.get("vehicleTypeId"));
            driver.add("tonnageModel", invite.get("tonnageModel"));
            call.server.records.add("ownerDriver", ownerId, driver);
            for (JsonObject old : call.server.records.list("myOwner", call.userId())) {
                call.server.records.delete("myOwner", old.get("id").getAsLong());
            }
            JsonObject mine = new JsonObject();
            mine.addProperty("ownerId", ownerId);
            mine.addProperty("userName", invite.has("name") ? invite.get("name").getAsString() : owner.user.getUserName());
            mine.addProperty("mobile", owner == null ? null : owner.user.getMobile());
            mine.add("contractBeginTime", invite.get("contractBeginTime"));
            mine.add("contractEndTime", invite.get("contractEndTime"));
            mine.add("header", invite.get("header"));
            mine.add("tonnageModel", invite.get("tonnageModel"));
            call.server.records.add("myOwner", call.userId(), mine);
            call.user().setOwnerName(mine.get("userName").getAsString());
        }
        return "";
    }

    /** The owner (the caller) has dismissed the driver of the "myDriver" record: the driver's
     *  current owner becomes a past one ("historyOwner", relieveType 1, ended on the dismissal
     *  date) and he is no longer among the owner's drivers to choose from ("ownerDriver"). */
    static void endEmployment(Call call, JsonObject hired) {
        long driverId = hired.get("driverId").getAsLong();
        JsonObject mine = call.server.records.mine("myOwner", driverId);
        if (mine != null && mine.get("ownerId").getAsLong() == call.userId()) {
            call.server.records.delete("myOwner", mine.get("id").getAsLong());
            call.server.accounts.byId(driverId).user.setOwnerName(null);
        }
        JsonObject past = new JsonObject();
        past.addProperty("userName", TaskEndpoints.nameOf(call.account));
        past.addProperty("header", call.user().getHeadImage());
        past.add("contractBeginTime", hired.get("contractBegin"));
        past.add("contractEndTime", hired.get("dismissalTime"));
        past.addProperty("relieveType", 1);
        call.server.records.add("historyOwner", driverId, past);
        for (JsonObject choice : call.server.records.list("ownerDriver", call.userId())) {
            if (choice.get("driverId").getAsLong() == driverId) {
                call.server.records.delete("ownerDriver", choice.get("id").getAsLong());
            }
        }
    }

    /** The caller's (the driver's) current owner with the plate of the owner's vehicle he is the
     *  default driver of (vehicle/driverSwitch), if any. */
    static Object myOwner(Call call) {
        JsonObject mine = call.server.records.mine("myOwner", call.userId());
        if (mine == null) {
            return new JsonObject();
        }
        JsonObject owner = mine.deepCopy();
        owner.add("id", mine.get("ownerId"));
        JsonObject vehicle = VehicleEndpoints.drivenBy(call.server.records, mine.get("ownerId").getAsLong(), call.userId());
        if (vehicle != null && vehicle.has("licensePlate")) {
            owner.add("licensePlate", vehicle.get("licensePlate"));
        }
        return owner;
    }

    static Object applyLeave(Call call) {
        JsonObject leave = call.json().deepCopy();
        call.need("leaveBeginDate");
        call.need("leaveEndDate");
        JsonObject mine = call.server.records.mine("myOwner", call.userId());
        if (mine == null) {
            throw new Call.Fail(400, "您还没有车主");
        }
        leave.addProperty("ownerId", mine.get("ownerId").getAsLong());
        leave.add("owner", mine.get("userName"));
        leave.addProperty("driverName", call.user().getUserName());
        leave.addProperty("createTime", TalentEndpoints.now());
        leave.addProperty("state", 0);
        leave.addProperty("status", "待审核");
        leave.addProperty("duration", days(leave.get("leaveBeginDate").getAsString(), leave.get("leaveEndDate").getAsString()));
        return String.valueOf(call.server.records.add("leave", call.userId(), leave).get("id").getAsLong());
    }

    static long days(String begin, String end) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
            return (f.parse(end).getTime() - f.parse(begin).getTime()) / 86400000L + 1;
        } catch (java.text.ParseException e) {
            return 1;
        }
    }

    /** The salesman's commissions of one type (1 user, 2 owner) of the tab sent as status (0 all,
     *  1 can be withdrawn, 2 cannot yet, 3 withdrawn), kept as state 1, 0 and 2, with the ids and
     *  sum of those that can be withdrawn. */
    static Object commissions(Call call) {
        List<JsonObject> recs = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        double sum = 0;
        int status = call.num("status", 0);
        int state = new int[]{-1, 1, 0, 2}[status];
        for (JsonObject c : call.server.records.list("commission", call.userId())) {
            if (c.get("type").getAsInt() != call.num("type", 1)) {
                continue;
            }
            if (status == 0 || c.get("state").getAsInt() == state) {
                recs.add(c);
            }
            if (c.get("state").getAsInt() == 1) {
                ids.add(c.get("id").getAsLong());
                sum += c.get("commission").getAsDouble();
            }
        }
        JsonObject out = new JsonObject();
        out.add("ids", new com.google.gson.Gson().toJsonTree(ids));
        out.addProperty("totalWithdrawAmount", sum);
        out.add("page", Records.paged(call, recs));
        return out;
    }

    /** Withdraws the caller's commissions of this type named in ids that can be withdrawn. */
    static Object withdraw(Call call, int type) {
        String wanted = "," + call.need("ids").replaceAll("[\\[\\]\"\\s]", "").replaceAll("\\.0\\b", "") + ",";
        for (JsonObject c : call.server.records.list("commission", call.userId())) {
            if (c.get("type").getAsInt() == type && c.get("state").getAsInt() == 1
                    && wanted.contains("," + c.get("id").getAsLong() + ",")) {
                c.addProperty("state", 2);
                c.addProperty("withdraw_time", TalentEndpoints.now());
            }
        }
        return "";
    }

    private MiscEndpoints() {
    }
}
