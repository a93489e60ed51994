package com.syririo.linahu.alidriver.module.breakfaithuser;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syririo.linahu.alidriver.module.breakfaithuser.adapter.BreakFaithUserAdapter;

import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The break-faith list shows 20 users a page and loads the next page at the end of the list; and
 * BaseActivity through this, its smallest screen: on start it binds the delegate's views and
 * attaches the presenter, whose page-1 request reaches the backend; an empty answer shows the
 * empty state with its retry; when the screen is left the delegate disposes a request still pending.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakFaithUserActivityTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void listsTwentyAPageAndLoadsTheNextOnScroll() {
        // 25 users fill one full page of 20 and a second page of 5.
        for (int i = 0; i < 25; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("user_name", "用户" + i);
            // The mobile numbers stay distinct, from 13900001000 to 13900001024.
            user.addProperty("mobile", "1390000" + (1000 + i));
            user.addProperty("idcard_photo", "");
            user.addProperty("co_license", "");
            backend.server.records.add("breakFaithUser", 0, user);
        }
        BreakFaithUserActivity screen = Robolectric.buildActivity(BreakFaithUserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcv_user);
        assertEquals(20, list.getAdapter().getItemCount());

        // A RecyclerView gets no frame here, so without this measure and layout it has no rows and
        // the scroll could not reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400); // the rows are laid out, as on a frame
        // 100000 px is far past 20 rows, so the list hits its end and asks for the next page.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());
        // The load at the end asked for page 2, and its 5 users were appended to the 20.
        assertEquals(2, backend.server.lastCall("order/breakFaithUserList").num("page", 0));
    }

    @Test
    public void startsBoundAndAttachedShowsEmptyAndDropsItsRequestWhenLeft() {
        // A TestScheduler holds the io work until triggerActions, so the screen can be checked
        // while its request is pending. It replaces the rule's trampoline, and the rule's after()
        // resets it.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ActivityController<BreakFaithUserActivity> screen = Robolectric.buildActivity(BreakFaithUserActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rcv_user);
        View content = (View) screen.get().findViewById(R.id.refresh_layout).getParent();
        assertTrue(list.getAdapter() instanceof BreakFaithUserAdapter);
        // The content's parent is GONE while the loading state shows.
        assertEquals(View.GONE, content.getVisibility()); // the presenter's showLoading reached the view

        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        Call call = backend.server.lastCall("order/breakFaithUserList");
        assertEquals(1, call.num("page", 0));
        View retry = screen.get().findViewById(com.classic.common.R.id.multiplestatusview_retry);
        assertTrue(retry.isShown()); // no users: the empty state

        retry.performClick();
        // Retry leaves the empty state for loading again; the retried request waits in the held io
        // queue.
        assertFalse(retry.isShown());
        // The screen is finished and paused before the held work runs, so the retried request is
        // disposed and never reaches the server.
        screen.get().finish();
        screen.pause();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // The last recorded call is still the page-1 call from before the retry.
        assertSame(call, backend.server.lastCall("order/breakFaithUserList"));
    }
}
