package com.syririo.linahu.alidriver.module.breakfaithuser;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The break-faith list shows 20 users a page and loads the next page at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class BreakFaithUserActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void runRequestsInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void listsTwentyAPageAndLoadsTheNextOnScroll() {
        for (int i = 0; i < 25; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("user_name", "用户" + i);
            user.addProperty("mobile", "1390000" + (1000 + i));
            user.addProperty("idcard_photo", "");
            user.addProperty("co_license", "");
            backend.server.records.add("breakFaithUser", 0, user);
        }
        BreakFaithUserActivity screen = Robolectric.buildActivity(BreakFaithUserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_user);
        assertEquals(20, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400); // the rows are laid out, as on a frame
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(2, backend.server.lastCall("order/breakFaithUserList").num("page", 0));
    }
}
