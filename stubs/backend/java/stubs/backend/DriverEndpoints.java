/* Stand-in for the app's backend (test sources only, never packaged with the app): the owner's
   drivers (module/driver). */
package stubs.backend;

import com.google.gson.JsonObject;

/**
 * The owner's drivers ("myDriver", owned by the owner) carry status: 0 left, 1 invited, 2 working;
 * driver/driverList pages those of the status asked for.
 */
final class DriverEndpoints {

    static void install(BackendServer s) {
        s.route("driver/driverList", Records.page("myDriver", "status"));
        s.route("driver/ownerEntryTonnageList", Records.list("tonnage"));
        s.route("driver/inviteDriver", DriverEndpoints::invite);
        s.route("driver/driverDetails", Records.detail("myDriver", "driverId"));
        s.route("driver/continueContract", call -> {
            ((JsonObject) Records.detail("myDriver", "driverId").handle(call))
                    .add("contractEnd", call.json().get("contractEndTime"));
            return "";
        });
        s.route("driver/dismissDriver", call -> {
            JsonObject driver = (JsonObject) Records.detail("myDriver", "driverId").handle(call);
            driver.addProperty("isDismissal", 1);
            driver.addProperty("status", 0);
            driver.add("dismissalTime", call.json().get("dismissalTime"));
            return "";
        });
    }

    /** Invites the driver of that phone: an "invite" for the driver and an invited "myDriver". */
    private static Object invite(Call call) {
        Accounts.Account driver = call.server.accounts.get(call.need("phone"));
        if (driver == null) {
            throw new Call.Fail(404, "该司机未注册");
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("driverId", driver.id);
        invite.addProperty("invititation", 0);
        invite.add("tonnageModel", call.json().get("tonnageModel"));
        call.server.records.add("invite", call.userId(), invite);
        JsonObject mine = new JsonObject();
        mine.addProperty("status", 1);
        mine.addProperty("mobile", call.need("phone"));
        call.server.records.add("myDriver", call.userId(), mine);
        return "";
    }
}
