/*
 * Seeds one customer record under the logged-in account and checks that SalesmanActivity, right
 * after it opens, lists exactly one customer in rcvCustomer.
 */
package com.syririo.linahu.alidriver.module.salesman;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A salesman's workspace lists the customers the salesman brought in. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanCustomerTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void listsCustomers() {
        JsonObject customer = new JsonObject();
        customer.addProperty("user_name", "赵六");
        customer.addProperty("mobile", "13900003333");
        // The owner id is the test account's, the same salesman whose workspace opens below.
        backend.server.records.add("customer", backend.server.accounts.get(TestBackend.MOBILE).id, customer);

        SalesmanActivity screen = Robolectric.buildActivity(SalesmanActivity.class).setup().get();
        // Idle so the customer request completes before the row count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rcvCustomer);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
