/*
 * Exercises the owner's driver management through real screens backed by a shared test backend,
 * switching the logged-in account between the owner and drivers. Small helpers open a screen and
 * drain pending work (show), and lay out a list and take its first row (row, driverRow). Larger
 * helpers bundle recurring flows: hiring by invite and acceptance, assigning the truck from the
 * car list, applying for leave, and acting on a working driver through a date dialog. Each test
 * seeds accounts and a truck directly in the backend, then asserts what both sides see. reset
 * calls closeAll after every test.
 */
package com.syririo.linahu.alidriver.module.driver;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.carmanager.driver.DistributeDriverActivity;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.carowner.MyCarOwnerActivity;
import com.syririo.linahu.alidriver.module.carowner.history.HistoryCarOwnerActivity;
import com.syririo.linahu.alidriver.module.driver.add.AddDriverActivity;
import com.syririo.linahu.alidriver.module.driver.info.DriverInfoActivity;
import com.syririo.linahu.alidriver.module.driver.list.DriverListActivity;
import com.syririo.linahu.alidriver.module.invite.MyInviteActivity;
import com.syririo.linahu.alidriver.module.leave.carowner.LeaveManagerActivity;
import com.syririo.linahu.alidriver.module.leave.driver.LeaveManagerDriverActivity;
import com.syririo.linahu.alidriver.module.leave.driver.apply.LeaveApplyActivity;
import com.syririo.linahu.alidriver.module.purse.salary.OwnerSalaryTest;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.SalaryListActivity;
import com.syririo.linahu.alidriver.module.purse.salary.list.driver.MySalaryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.closeAll;
import static com.syririo.linahu.alidriver.module.main.fragment.order.DriverTaskTabsTest.open;
import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's drivers: invited, accepted, working, a vehicle's default driver, renewed and dismissed. */
@RunWith(RobolectricTestRunner.class)
public class MyDriversTest {

    /**
     * Two driver phone numbers: DRIVER is hired in both tests, SECOND only in
     * aSecondDriverHasHisOwner.
     */
    private static final String DRIVER = "13900000009", SECOND = "13900000008";

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @After
    public void reset() {
        closeAll();
    }

    /**
     * Builds the screen through the shared open helper, then drains pending work with idle, so the
     * caller gets an activity that has already bound its loaded data; intent is null for screens
     * that need no extras.
     */
    private static <T extends Activity> T show(Class<T> screen, android.content.Intent intent) {
        T activity = open(Robolectric.buildActivity(screen, intent));
        idle();
        return activity;
    }

    /** The first row of the list, laid out. */
    private static View row(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        layOut(rows);
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, so layOut must
        // come first; an empty list would make this throw.
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The owner's driver list on one tab, which then reads apart from the other tabs; its only row. */
    private static View driverRow(int tab) {
        DriverListActivity list = show(DriverListActivity.class, null);
        // The comparison tab is tvWorking when tvInvite is asked for, and tvInvite for any other
        // tab, so the color check always pits the chosen tab against a different one.
        TextView chosen = list.findViewById(tab), other = list.findViewById(tab == R.id.tvInvite ? R.id.tvWorking : R.id.tvInvite);
        chosen.performClick();
        idle();
        // Differing text colors prove the click really selected the tab; exactly one driver is
        // then expected on it.
        assertNotEquals(other.getCurrentTextColor(), chosen.getCurrentTextColor());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rcv_driver)).getAdapter().getItemCount());
        return row(list, R.id.rcv_driver);
    }

    /** From the working driver's row, the detail's button; writes the date into its dialog and confirms. */
    private DriverInfoActivity actOnDriver(int button, int dateView, String date) {
        View working = driverRow(R.id.tvWorking);
        tap(working, "查看详情");
        idle();
        // The detail is built from the next intent started on the application, which the 查看详情 tap
        // queued.
        DriverInfoActivity info = show(DriverInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        info.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();                            // its date field above 取消/确定
        assertTrue(dialog.findViewById(dateView).getBottom() <= dialog.findViewById(R.id.tvCancel).getTop());
        dialog.findViewById(R.id.tvSure).performClick();                           // no date picked yet
        idle();
        // The first confirm, made before any date is set, must raise a toast starting with 请选择, so
        // the dialog checks for a date before it acts.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择"));
        ((TextView) dialog.findViewById(dateView)).setText(date);
        dialog.findViewById(R.id.tvSure).performClick();
        idle();
        return info;
    }

    /** The owner's 25-ton truck crane, as entry and the audit leave it. */
    private JsonObject truck(long owner) {
        JsonObject truck = new JsonObject();
        truck.addProperty("licensePlate", "苏A12345");
        truck.addProperty("tonnageModel", 101);
        truck.addProperty("vehicleTypeId", 1);
        truck.addProperty("auditingState", 1);
        // The record is stored under the owner id and returned; tests later read driverId from
        // this returned object to see the assignment.
        return backend.server.records.add("vehicle", owner, truck);
    }

    /** The owner (logged in) invites the driver of this phone, who accepts; the owner is logged in again. */
    private void hire(String phone) {
        AddDriverActivity add = show(AddDriverActivity.class, null);
        ((EditText) add.findViewById(R.id.etPhone)).setText(phone);
        add.findViewById(R.id.tvSure).performClick();
        idle();
        // The invite is accepted as the invited driver, so the session switches to that phone with
        // the 驾驶员 role; accepting goes through a confirmation dialog's tvSure.
        backend.logIn(phone, "驾驶员");
        row(show(MyInviteActivity.class, null), R.id.rcv_invite).findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        // Callers rely on the owner being logged in again when hire returns.
        backend.logIn(TestBackend.MOBILE, "车主");
    }

    /** The owner (logged in) gives his truck, in the car list's 分配, to the driver of that row of the choices. */
    private static void assignTruck(int choice) {
        // The car list is kept as a controller so it can be paused while the distribute screen is
        // in front and resumed after the choice is confirmed.
        ActivityController<CarListActivity> cars = Robolectric.buildActivity(CarListActivity.class);
        row(open(cars), R.id.rcv_car).findViewById(R.id.btnSelectDriver).performClick();
        cars.pause();
        DistributeDriverActivity distribute = show(DistributeDriverActivity.class, shadowOf(cars.get()).getNextStartedActivity());
        RecyclerView choices = distribute.findViewById(R.id.rcv_driver);
        layOut(choices);
        // choice is an adapter position among the offered drivers; the list is laid out first so
        // that holder exists.
        choices.findViewHolderForAdapterPosition(choice).itemView.findViewById(R.id.llCheck).performClick();
        distribute.findViewById(R.id.tvSure).performClick();
        idle();
        cars.resume();
    }

    /** The driver (logged in) applies for a day's leave from his leave list's 申请请假, the list paused behind the form. */
    private static void applyForLeave(String day) {
        ActivityController<LeaveManagerDriverActivity> leaves = Robolectric.buildActivity(LeaveManagerDriverActivity.class);
        // tvText is the list's 申请请假 button; its click starts the form whose intent is read after
        // the pause.
        open(leaves).findViewById(R.id.tvText).performClick();
        idle();
        leaves.pause();
        LeaveApplyActivity apply = show(LeaveApplyActivity.class, shadowOf(leaves.get()).getNextStartedActivity());
        ((TextView) apply.findViewById(R.id.tvStartDate)).setText(day);           // as the date pickers write them
        ((TextView) apply.findViewById(R.id.tvEndDate)).setText(day);
        ((TextView) apply.findViewById(R.id.etReason)).setText("回家");
        apply.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The list is resumed only after the submit, as when the form closes over it.
        leaves.resume();
    }

    /** The owner's second driver, hired while the first still works for him: the truck the owner
     *  gives him shows in his 我的车主, and his leave reaches the owner, who grants it. */
    @Test
    public void aSecondDriverHasHisOwner() {
        // The truck belongs to the owner the rule logs in.
        JsonObject truck = truck(backend.server.accounts.get(TestBackend.MOBILE).id);
        backend.server.accounts.add(DRIVER, "123456", "驾驶员");
        // Only the second driver's id is kept, to compare with the truck's driverId after
        // assignment.
        long second = backend.server.accounts.add(SECOND, "123456", "驾驶员").id;
        hire(DRIVER);
        hire(SECOND);
        assignTruck(1);                                                            // the second
        assertEquals(second, truck.get("driverId").getAsLong());

        backend.logIn(SECOND, "驾驶员");
        // The second driver's 我的车主 shows the plate of the truck just assigned to him.
        assertEquals("苏A12345", text(show(MyCarOwnerActivity.class, null), R.id.tvCarPlateNum));
        // Leave is for today in ISO form, as LocalDate.toString writes it.
        applyForLeave(LocalDate.now().toString());

        backend.logIn(TestBackend.MOBILE, "车主");
        LeaveManagerActivity manager = show(LeaveManagerActivity.class, null);
        // Exactly one leave request, the second driver's, reaches the owner.
        assertEquals(1, ((RecyclerView) manager.findViewById(R.id.rcv_leave)).getAdapter().getItemCount());
        row(manager, R.id.rcv_leave).findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        backend.logIn(SECOND, "驾驶员");
        // Back as that driver, his own first leave row reads 已准假.
        assertEquals("已准假", text(row(show(LeaveManagerDriverActivity.class, null), R.id.rcv_leave), R.id.tvStatus));
    }

    @Test
    public void anInvitedDriverWorksIsRenewedAndDismissed() {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        backend.server.user(TestBackend.MOBILE).setUserName("王老板");
        long driver = backend.server.accounts.add(DRIVER, "123456", "驾驶员").id;
        backend.server.user(DRIVER).setUserName("李师傅");
        JsonObject truck = truck(owner);
        // begin is today and end the same day one year on; later contract texts are built from
        // them, so the test passes on whatever day it runs.
        String begin = LocalDate.now().toString();
        String end = LocalDate.now().plusYears(1).toString();

        AddDriverActivity add = show(AddDriverActivity.class, null);
        // The tonnage list's first row reads 25吨; the same tonnage wording returns in the invite
        // text and the re-invite dialog.
        assertEquals("25吨", text(row(add, R.id.rcv_weight), R.id.tvWeight));
        ((EditText) add.findViewById(R.id.etPhone)).setText(DRIVER);
        add.findViewById(R.id.tvSure).performClick();
        idle();
        // A successful invite finishes the add screen.
        assertTrue(add.isFinishing());
        View invited = driverRow(R.id.tvInvite);
        assertEquals("等待答复", text(invited, R.id.tvStatus));
        assertEquals(View.VISIBLE, invited.findViewById(R.id.tvTime).getVisibility());   // when he was invited

        backend.logIn(DRIVER, "驾驶员");
        MyInviteActivity invites = show(MyInviteActivity.class, null);
        assertEquals("邀请你驾驶25汽车吊", text(row(invites, R.id.rcv_invite), R.id.tvInviteInfo));
        row(invites, R.id.rcv_invite).findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        // 我的车主 joins begin and end with 至 and no spaces, unlike the detail screen's contract text.
        assertEquals(begin + "至" + end, text(show(MyCarOwnerActivity.class, null), R.id.tvContractTerm));
        View pay = row(show(MySalaryActivity.class, null), R.id.rcv_salary);      // 我的薪资: 25吨's driverSalary
        assertEquals("王老板", text(pay, R.id.tvRealName));
        assertEquals("5000.00", text(pay, R.id.tvRealSalary));

        backend.logIn(TestBackend.MOBILE, "车主");
        View due = row(show(SalaryListActivity.class, null), R.id.rcv_salary);    // 工资待发
        assertEquals("李师傅", text(due, R.id.tvRealName));
        assertEquals("5000.00", text(due, R.id.tvSalary));
        View working = driverRow(R.id.tvWorking);
        assertEquals("李师傅", text(working, R.id.tvRealName));
        // A newly accepted driver is listed as 空闲中.
        assertEquals("空闲中", text(working, R.id.tvWorkStatus));
        // Position 0 is the only driver offered, the one just hired.
        assignTruck(0);
        assertEquals(driver, truck.get("driverId").getAsLong());
        // Renewal writes a new end date into the dialog's tvEndDate; the detail keeps begin as the
        // start and shows both with spaces around 至.
        DriverInfoActivity info = actOnDriver(R.id.tvContinue, R.id.tvEndDate, "2030-12-31");
        assertEquals(begin + " 至 2030-12-31", text(info, R.id.tvContract));

        backend.logIn(DRIVER, "驾驶员");
        assertEquals("苏A12345", text(show(MyCarOwnerActivity.class, null), R.id.tvCarPlateNum));
        applyForLeave(begin);
        // The leave is stored under the driver's id and carries the id of the owner who employs
        // him.
        assertEquals(owner, backend.server.records.list("leave", driver).get(0).get("ownerId").getAsLong());

        backend.logIn(TestBackend.MOBILE, "车主");
        // Dismissal takes its date in tvDate; afterwards the driver is listed on the 离职 tab.
        actOnDriver(R.id.tvFire, R.id.tvDate, "2030-06-30");
        View dismissed = driverRow(R.id.tvLeave);
        // getRootView climbs from the row to the list screen, whose tab reads 离职.
        assertEquals("离职", text(dismissed.getRootView(), R.id.tvLeave));
        assertEquals("解除聘用关系", text(dismissed, R.id.tvStatus));
        backend.logIn(DRIVER, "驾驶员");
        // His history keeps the past owner, with the term ending on the dismissal date.
        View past = row(show(HistoryCarOwnerActivity.class, null), R.id.rcv_car_owner);
        assertEquals("王老板", text(past, R.id.tvRealName));
        assertEquals(begin + "至2030-06-30", text(past, R.id.tvContractTerm));

        backend.logIn(TestBackend.MOBILE, "车主");                                 // 司机详情 → 邀请 him again
        // Kept as a controller so the list can be paused under the detail and its invite dialog,
        // then resumed to re-check its tabs.
        ActivityController<DriverListActivity> drivers = Robolectric.buildActivity(DriverListActivity.class);
        open(drivers).findViewById(R.id.tvLeave).performClick();
        idle();
        tap(row(drivers.get(), R.id.rcv_driver), "查看详情");
        idle();
        drivers.pause();
        // From the dismissed driver's detail, tvInvite opens the re-invite dialog.
        show(DriverInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.tvInvite).performClick();
        idle();
        Dialog invite = ShadowDialog.getLatestDialog();
        RecyclerView weights = invite.findViewById(R.id.rcv_weight);
        layOut(weights);
        // The tonnage must be picked in the dialog's own list before confirming.
        tap(weights.findViewHolderForAdapterPosition(0).itemView, "25吨");
        idle();
        ((TextView) invite.findViewById(R.id.tvStartDate)).setText(LocalDate.now().getYear() + "-1-5");  // its default on 5 January
        ((TextView) invite.findViewById(R.id.tvEndDate)).setText("2031-12-31");
        invite.findViewById(R.id.tvSure).performClick();
        idle();
        // The confirm must report 邀请已发送.
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        drivers.resume();
        drivers.get().findViewById(R.id.tvInvite).performClick();
        idle();
        // The re-invited driver now waits on the invite tab, and the next check shows the 离职 tab
        // empty: he is no longer listed as dismissed.
        assertEquals("等待答复", text(row(drivers.get(), R.id.rcv_driver), R.id.tvStatus));
        drivers.get().findViewById(R.id.tvLeave).performClick();
        idle();
        assertEquals(0, ((RecyclerView) drivers.get().findViewById(R.id.rcv_driver)).getAdapter().getItemCount());
        backend.logIn(DRIVER, "驾驶员");
        View renewed = row(show(MyInviteActivity.class, null), R.id.rcv_invite);
        // The new invite carries the end date set in the dialog and still offers tvAccept.
        assertEquals("2031-12-31", text(renewed, R.id.tvContractTermEnd));
        assertEquals(View.VISIBLE, renewed.findViewById(R.id.tvAccept).getVisibility());
        renewed.findViewById(R.id.tvAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        MySalaryActivity salaries = show(MySalaryActivity.class, null);           // 我的薪资 of January
        salaries.findViewById(R.id.llDate).performClick();
        idle();
        View months = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        OwnerSalaryTest.findWheel(months).setValue(1);                             // this year; January is chosen
        tap(months, "确定");
        idle();
        // January's salary row shows the same 5000.00 as the first contract.
        assertEquals("5000.00", text(row(salaries, R.id.rcv_salary), R.id.tvRealSalary));
    }
}
