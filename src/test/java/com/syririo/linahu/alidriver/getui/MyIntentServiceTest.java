/*
 * Checks that a transmit message delivered through Getui makes MyIntentService post a notification
 * and raise the stored badge count. The test registers the service with PushManager, gets the
 * delivery intent from PushService and starts the service with it. It then reads the posted
 * notification and the prefs. The io scheduler is trampolined between @Before and @After, so any
 * io work finishes before the asserts run.
 */
package com.syririo.linahu.alidriver.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.syririo.linahu.alidriver.util.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message pushed through Getui raises the notification and the badge count. */
@RunWith(RobolectricTestRunner.class)
public class MyIntentServiceTest {

    @Before
    public void runInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pushedMessageRaisesTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        PushManager.getInstance().registerPushIntentService(context, MyIntentService.class);
        Intent pushed = PushService.deliverTransmitMessage(context,
                "{\"type\":3,\"title\":\"订单消息\",\"content\":\"您有一个新订单\"}".getBytes());
        // create() then startCommand(flags 0, startId 1) hands the pushed intent to the service,
        // as the system would.
        Robolectric.buildService(MyIntentService.class, pushed).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification posted with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("订单消息", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一个新订单", shadowOf(notification).getContentText().toString());
        // The prefs default is 0 when the key is absent, so one message must leave the count at 1.
        assertEquals(1, SharedPrefsUtil.get(context, "badgeCount", 0));
    }
}
