package com.syririo.linahu.alidriver.module.breakfaithuser;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.breakfaithuser.adapter.BreakFaithUserAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * BaseActivity through its smallest screen: on start it binds the delegate's views and attaches
 * the presenter, whose page-1 request reaches the backend; on pause the delegate disposes a
 * request still pending, so it never goes out. The backend stand-in has no break-faith list, so
 * the request fails and the screen offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakFaithUserActivityTest {

    private static final String PATH = "order/breakFaithUserList";

    @Rule
    public TestBackend backend = new TestBackend();

    /** Requests subscribe on the io scheduler; this one runs them only when told. */
    private final TestScheduler io = new TestScheduler();

    @Before
    public void holdRequests() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void releaseRequests() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startsBoundAndAttachedAndDropsItsRequestOnPause() {
        ActivityController<BreakFaithUserActivity> screen = Robolectric.buildActivity(BreakFaithUserActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rcv_user);
        View content = (View) screen.get().findViewById(R.id.refresh_layout).getParent();
        assertTrue(list.getAdapter() instanceof BreakFaithUserAdapter);
        assertEquals(View.GONE, content.getVisibility()); // the presenter's showLoading reached the view

        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        Call call = backend.server.lastCall(PATH);
        assertEquals(1, call.num("page", 0));
        assertEquals(20, call.num("pageSize", 0));
        View retry = screen.get().findViewById(com.classic.common.R.id.multiplestatusview_retry);
        assertTrue(retry.isShown());

        retry.performClick();
        assertFalse(retry.isShown());
        screen.pause();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(call, backend.server.lastCall(PATH));
    }
}
