/*
 * Drives the messages flow through real screens: one unread message is stored for the signed-in
 * account, the main screen's messages tab is opened, and a category row's title and count are
 * read. That row's click, and then the list row's click, each start the next activity, and the
 * test builds that activity from the captured intent. The backend rule supplies the accounts and
 * records, and the main looper is idled after each step that loads data so posted results reach
 * the views.
 */
package com.syririo.linahu.alidriver.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.message.detail.MessageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab shows each category's unread count; a category lists its messages; a message opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    /** Lays the list out as the screen would and gives the row at position. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds view holders only for the children it has laid out. The exact 1080 by
        // 5000 pass lets findViewHolderForAdapterPosition find rows as far down as position 3; a
        // row outside the laid-out height would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryCountThenListThenDetail() {
        JsonObject message = new JsonObject();
        message.addProperty("type", 3);
        message.addProperty("content", "您有一个新订单");
        message.addProperty("createTime", "2026-12-12 10:00:00");
        message.addProperty("isChecked", false);
        message.addProperty("orderId", "1");
        // With isChecked false the message is unread, and the category badge below is expected to
        // read 1 for it. It is stored under the signed-in account's id.
        backend.server.records.add("message", backend.server.accounts.get(TestBackend.MOBILE).id, message);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the category at adapter position 3 to be the order messages, titled
        // 订单消息.
        View orders = row(main.getSupportFragmentManager().findFragmentByTag("messageFragment").getView()
                .findViewById(R.id.rcvMessage), 3);
        assertEquals("订单消息", ((TextView) orders.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1", ((TextView) orders.findViewById(R.id.tvMessageCount)).getText().toString());

        orders.performClick();
        // The click may start more than one activity, so the loop drops intents until one targets
        // MessageListActivity. When no intents are left, getNextStartedActivity gives null and the
        // test fails on getComponent.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        while (!listIntent.getComponent().getClassName().equals(MessageListActivity.class.getName())) {
            listIntent = shadowOf(main).getNextStartedActivity();
        }
        // Building the list from the captured intent runs it with the extras the messages tab put
        // there. Idling then lets its load reach the adapter before its single row is counted.
        Activity list = Robolectric.buildActivity(MessageListActivity.class, listIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rcv_message);
        assertEquals(1, rows.getAdapter().getItemCount());

        // cl_message is the clickable area of the row. Its click starts the detail, whose content
        // must match the stored message text.
        row(rows, 0).findViewById(R.id.cl_message).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, detailIntent).setup().get();
        assertEquals("您有一个新订单", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
    }
}
