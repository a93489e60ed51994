/* Stand-in for the app's backend (test sources only, never packaged with the app): the drivers'
   salaries (module/purse/salary), computed from the owners' drivers, their overtime and leave. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * A working driver of an owner (the owner's "myDriver" record with status 1, naming the driver's
 * account by driverId or mobile and holding the monthly "salary") earns a salary for every month
 * from its contractBegin (else the current month) up to the current month and its contractEnd
 * (either date as the app writes it, 2027-1-5 or 2027-01-05).
 * Each is one "salary" record of the owner {ownerId, driverId, myDriverId, name, month yyyy-MM,
 * grantDate (the month's last day, its pay day), state 1 agreed / 2 disagreed, isExtend 1 / 0,
 * settled, refuseReason, refuseTime} with these figures:
 * <pre>
 *   basicWages     the monthly salary
 *   overtimeWages  the pay (salary) of the driver's "overtime" records of the month
 *   leaveDays      the days (duration) of the driver's accepted leave (state 1) begun in the month
 *   leaveWages     basicWages / 30 for each leave day
 *   salary         basicWages + overtimeWages (due)
 *   grantSalary    salary - leaveWages (paid, the detail's actualWages)
 * </pre>
 * The figures follow the records until the pay day's run (payDay) settles the salary: an agreed
 * one is paid from the owner's balance to the driver's (it waits while the balance falls short),
 * a disagreed one is closed unpaid (grantSalary 0). The owner's ready list (type 1) holds the unsettled salaries,
 * the history (type 2) the settled ones; the driver's list holds both.
 */
public final class SalaryEndpoints {

    static final int DAYS_PER_MONTH = 30;

    static void install(BackendServer s) {
        s.route("salary/owner/salaryHistory", call -> list(call, "ownerId", "driverId"));
        s.route("salary/driver/salaryHistory", call -> list(call, "driverId", "ownerId"));
        s.route("salary/salaryDetail", SalaryEndpoints::detail);
        s.route("salary/leaveRecord", call -> {
            JsonObject salary = salary(call, "id");
            return leave(call.server, salary, call.need("date"), false);
        });
        s.route("salary/overtimeRecord", call -> overtime(call.server, call.num("id", 0), call.need("date")));
        s.route("salary/rejectSalaryGrant", SalaryEndpoints::reject);
        s.route("salary/driverList", call -> people(call, "ownerId", "driverId", "driver_id"));
        s.route("salary/ownerList", call -> people(call, "driverId", "ownerId", "owner_id"));
    }

    /** The pay day's run (the back office's, at the end of each day): settles every salary whose
     *  grantDate (yyyy-MM-dd) is on or before day. */
    public static synchronized void payDay(BackendServer server, String day) {
        compute(server);
        for (JsonObject salary : server.records.list("salary", 0)) {
            if (salary.get("settled").getAsBoolean() || salary.get("grantDate").getAsString().compareTo(day) > 0) {
                continue;
            }
            if (salary.get("state").getAsInt() == 1) {
                Accounts.Account owner = server.accounts.byId(salary.get("ownerId").getAsLong());
                Accounts.Account driver = server.accounts.byId(salary.get("driverId").getAsLong());
                double pay = salary.get("grantSalary").getAsDouble();
                if (owner.user.getMoney() < pay) {
                    continue;
                }
                owner.user.setMoney(cents(owner.user.getMoney() - pay));
                driver.user.setMoney(cents(driver.user.getMoney() + pay));
            } else {
                salary.addProperty("grantSalary", 0.0);
            }
            salary.addProperty("settled", true);
        }
    }

    /** Makes the salary of each working driver's months and brings the unsettled ones' figures up
     *  to the records. */
    private static synchronized void compute(BackendServer server) {
        YearMonth now = YearMonth.now();
        for (JsonObject driver : server.records.list("myDriver", 0)) {
            Accounts.Account account = driver.has("driverId") ? server.accounts.byId(driver.get("driverId").getAsLong())
                    : driver.has("mobile") ? server.accounts.get(driver.get("mobile").getAsString()) : null;
            if (account == null || !driver.has("salary") || !driver.has("status")
                    || driver.get("status").getAsInt() != 1) {
                continue;
            }
            long owner = server.records.owner("myDriver", driver.get("id").getAsLong());
            YearMonth month = driver.has("contractBegin") ? monthOf(driver.get("contractBegin").getAsString()) : now;
            YearMonth last = driver.has("contractEnd") ? monthOf(driver.get("contractEnd").getAsString()) : now;
            for (; !month.isAfter(now) && !month.isAfter(last); month = month.plusMonths(1)) {
                if (find(server, owner, account.id, month.toString()) == null) {
                    JsonObject salary = new JsonObject();
                    salary.addProperty("ownerId", owner);
                    salary.addProperty("driverId", account.id);
                    salary.addProperty("myDriverId", driver.get("id").getAsLong());
                    salary.addProperty("name", driver.has("name") ? driver.get("name").getAsString() : account.user.getUserName());
                    salary.addProperty("month", month.toString());
                    salary.addProperty("grantDate", month.atEndOfMonth().toString());
                    salary.addProperty("state", 1);
                    salary.addProperty("isExtend", 1);
                    salary.addProperty("settled", false);
                    server.records.add("salary", owner, salary);
                }
            }
        }
        for (JsonObject salary : server.records.list("salary", 0)) {
            if (!salary.get("settled").getAsBoolean()) {
                figures(server, salary);
            }
        }
    }

    /** The month of a date written yyyy-M-d (the invite dialog's default) or yyyy-MM-dd. */
    private static YearMonth monthOf(String date) {
        String[] parts = date.split("-");
        return YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    private static JsonObject find(BackendServer server, long owner, long driver, String month) {
        for (JsonObject salary : server.records.list("salary", owner)) {
            if (salary.get("driverId").getAsLong() == driver && salary.get("month").getAsString().equals(month)) {
                return salary;
            }
        }
        return null;
    }

    private static void figures(BackendServer server, JsonObject salary) {
        JsonObject driver = server.records.get("myDriver", salary.get("myDriverId").getAsLong());
        double base = driver != null ? driver.get("salary").getAsDouble() : salary.get("basicWages").getAsDouble();
        String month = salary.get("month").getAsString();
        double overtime = 0;
        for (JsonObject record : overtime(server, salary.get("driverId").getAsLong(), month)) {
            overtime += record.get("salary").getAsDouble();
        }
        long leaveDays = 0;
        for (JsonObject leave : leave(server, salary, month, true)) {
            leaveDays += leave.has("duration") ? leave.get("duration").getAsLong()
                    : MiscEndpoints.days(leave.get("leaveBeginDate").getAsString(), leave.get("leaveEndDate").getAsString());
        }
        double leaveWages = cents(base / DAYS_PER_MONTH * leaveDays);
        salary.addProperty("basicWages", base);
        salary.addProperty("overtimeWages", cents(overtime));
        salary.addProperty("leaveDays", leaveDays);
        salary.addProperty("leaveWages", leaveWages);
        salary.addProperty("salary", cents(base + overtime));
        salary.addProperty("grantSalary", cents(base + overtime - leaveWages));
    }

    /** The driver's overtime records whose overtimeDate falls in the month. */
    private static List<JsonObject> overtime(BackendServer server, long driverId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : server.records.list("overtime", 0)) {
            if (record.get("driverId").getAsLong() == driverId && record.get("overtimeDate").getAsString().startsWith(month)) {
                out.add(record);
            }
        }
        return out;
    }

    /** The leave (only the accepted, state 1, when accepted) the salary's driver began in the
     *  month while working for the salary's owner. */
    private static List<JsonObject> leave(BackendServer server, JsonObject salary, String month, boolean accepted) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject leave : server.records.list("leave", salary.get("driverId").getAsLong())) {
            if (leave.get("leaveBeginDate").getAsString().startsWith(month)
                    && (!leave.has("ownerId") || leave.get("ownerId").getAsLong() == salary.get("ownerId").getAsLong())
                    && (!accepted || leave.has("state") && leave.get("state").getAsInt() == 1)) {
                out.add(leave);
            }
        }
        return out;
    }

    /** {page, pageSize, time yyyy-MM, type (1 ready, 2 history, else both), state (0 all),
     *  driverId (0 all)}: the caller's salaries, by page, with their totals. The driver's screen
     *  sends the owner it picked in driverId too. */
    private static Object list(Call call, String who, String other) {
        compute(call.server);
        String month = call.str("time");
        int type = call.num("type", 0);
        int state = call.num("state", 0);
        long person = call.num("driverId", 0);
        List<JsonObject> found = new ArrayList<>();
        double all = 0;
        double actual = 0;
        for (JsonObject salary : call.server.records.list("salary", 0)) {
            boolean settled = salary.get("settled").getAsBoolean();
            if (salary.get(who).getAsLong() != call.userId()
                    || (month != null && !month.equals(salary.get("month").getAsString()))
                    || (type == 1 && settled) || (type == 2 && !settled)
                    || (state != 0 && salary.get("state").getAsInt() != state)
                    || (person != 0 && salary.get(other).getAsLong() != person)) {
                continue;
            }
            JsonObject row = salary.deepCopy();
            if (who.equals("driverId")) {
                row.addProperty("name", call.server.accounts.byId(salary.get("ownerId").getAsLong()).user.getUserName());
            }
            found.add(row);
            all += salary.get("salary").getAsDouble();
            actual += salary.get("grantSalary").getAsDouble();
        }
        JsonObject money = new JsonObject();
        money.addProperty("all_salary", cents(all));
        money.addProperty("actual_salary", cents(actual));
        money.addProperty("extend_time", month);
        JsonObject out = new JsonObject();
        out.add("page", Records.paged(call, found));
        out.add("money", money);
        return out;
    }

    private static JsonObject salary(Call call, String idKey) throws Exception {
        compute(call.server);
        return (JsonObject) Records.detail("salary", idKey).handle(call);
    }

    /** {Id}: the salary with its driver, vehicle and owner, its figures and pay day. */
    private static Object detail(Call call) throws Exception {
        JsonObject salary = salary(call, "Id").deepCopy();
        Accounts.Account driver = call.server.accounts.byId(salary.get("driverId").getAsLong());
        JsonObject hired = call.server.records.get("myDriver", salary.get("myDriverId").getAsLong());
        salary.addProperty("driverName", salary.get("name").getAsString());
        salary.addProperty("mobile", driver.user.getMobile());
        salary.addProperty("ownerName", call.server.accounts.byId(salary.get("ownerId").getAsLong()).user.getUserName());
        if (hired != null && hired.has("vehicleTypeId")) {
            salary.add("vehicleType", hired.get("vehicleTypeId"));
        }
        if (hired != null && hired.has("inviteTonnage")) {
            salary.add("tonnageModel", hired.get("inviteTonnage"));
        }
        salary.add("actualWages", salary.get("grantSalary"));
        salary.add("extendTime", salary.get("grantDate"));
        return salary;
    }

    /** {id, reason}: the owner disagrees to pay a salary not yet settled (state 2, isExtend 0). */
    private static Object reject(Call call) throws Exception {
        JsonObject salary = salary(call, "id");
        if (salary.get("ownerId").getAsLong() != call.userId()) {
            throw new Call.Fail(403, "无权操作");
        }
        if (salary.get("settled").getAsBoolean()) {
            throw new Call.Fail(400, "该工资已结算");
        }
        salary.addProperty("state", 2);
        salary.addProperty("isExtend", 0);
        salary.addProperty("refuseReason", call.need("reason"));
        salary.addProperty("refuseTime", LocalDate.now().toString());
        return "";
    }

    /** The people on the other side of the caller's salaries, once each. */
    private static Object people(Call call, String who, String other, String idKey) {
        compute(call.server);
        JsonArray out = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (JsonObject salary : call.server.records.list("salary", 0)) {
            long id = salary.get(other).getAsLong();
            if (salary.get(who).getAsLong() == call.userId() && !seen.contains(id)) {
                seen.add(id);
                JsonObject person = new JsonObject();
                person.addProperty(idKey, id);
                person.addProperty("user_name", other.equals("driverId") ? salary.get("name").getAsString()
                        : call.server.accounts.byId(id).user.getUserName());
                out.add(person);
            }
        }
        return out;
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
