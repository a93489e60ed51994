package com.syririo.linahu.alidriver.module.purse.salary;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.SalaryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The owner's salary screens: the drivers' salary ready to pay, disagreeing, the history. */
@RunWith(RobolectricTestRunner.class)
public class OwnerSalaryTest {

    @Rule
    public TestBackend backend = new TestBackend("车主");

    private SalaryListActivity screen;

    @Before
    public void runRequestsInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private JsonObject salary(String mobile, int state) {
        long owner = backend.server.accounts.get(TestBackend.MOBILE).id;
        JsonObject salary = new JsonObject();
        salary.addProperty("ownerId", owner);
        salary.addProperty("driverId", backend.server.accounts.add(mobile, "x", "驾驶员").id);
        salary.addProperty("name", "司机" + mobile);
        salary.addProperty("salary", 8000.0);
        salary.addProperty("grantSalary", 7800.0);
        salary.addProperty("grantDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        salary.addProperty("state", state);
        salary.addProperty("isExtend", 1);
        return backend.server.records.add("salary", owner, salary);
    }

    private RecyclerView list(int fragment) {
        screen = Robolectric.buildActivity(SalaryListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().getFragments().get(fragment);
        RecyclerView list = page.getView().findViewById(R.id.rcv_salary);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void disagreesToPayWithAReason() {
        JsonObject salary = salary("13800000021", 1);
        RecyclerView ready = list(0);
        View row = ready.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.tvIsAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etReason)).setText("少算了加班");
        reason.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, salary.get("state").getAsInt());
        assertEquals("少算了加班", salary.get("refuseReason").getAsString());
    }

    @Test
    public void historyFiltersByState() {
        salary("13800000022", 1);
        salary("13800000023", 2);
        RecyclerView history = list(1);
        int all = history.getAdapter().getItemCount();
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.llStatus).performClick();
        pick(2);
        assertEquals(all - 1, history.getAdapter().getItemCount());
        assertEquals(2, backend.server.lastCall("salary/owner/salaryHistory").num("state", 0));
    }

    @Test
    public void historyFiltersByDriver() {
        salary("13800000024", 1);
        JsonObject second = salary("13800000025", 1);
        RecyclerView history = list(1);
        int all = history.getAdapter().getItemCount();
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.llDriver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(2);
        assertEquals(all - 1, history.getAdapter().getItemCount());
        assertEquals(second.get("driverId").getAsLong(), backend.server.lastCall("salary/owner/salaryHistory").num("driverId", 0));
    }

    private void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        findWheel(picker.getWindow().getDecorView()).setValue(index);
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
