/*
 * Drives the salesman screens under Robolectric against the TestBackend rule's server, seeding
 * records through add and reading the rendered views. One test seeds two customers and two orders,
 * taps the first customer row, and rebuilds the order screen from the Intent that tap started. It
 * then checks that only the order linked to that customer's id is listed. The other test renders
 * the QR image on the mine tab, reads its pixels back through ZXing's QRCodeReader, and compares
 * the decoded text with the register URL carrying the logged-in account's id.
 */
package com.syririo.linahu.alidriver.module.salesman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.salesman.order.SalesmanOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.layOut;
import static com.syririo.linahu.alidriver.module.enter.VehicleEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The salesman workspace: a customer's orders, and my QR code (the salesman's invitation). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesmanWorkspaceTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    /**
     * Stores one record of the given kind under the logged-in account (TestBackend.MOBILE) with a
     * single property holding value's toString text, and returns the stored object; the first test
     * reads the record's id from that returned object.
     */
    private JsonObject add(String kind, String key, Object value) {
        JsonObject rec = new JsonObject();
        rec.addProperty(key, value.toString());
        return backend.server.records.add(kind, backend.server.accounts.get(TestBackend.MOBILE).id, rec);
    }

    @Test
    public void customerShowsOnlyTheirOrders() {
        JsonObject customer = add("customer", "user_name", "钱七");    // the first row
        add("customer", "user_name", "赵六");
        // This order's customer_id is the first customer's id, while 999 matches no seeded
        // customer, so exactly one order should reach that customer's list.
        add("salesmanOrder", "customer_id", customer.get("id")).addProperty("order_number", "D001");
        add("salesmanOrder", "customer_id", 999).addProperty("order_number", "D002");

        SalesmanActivity screen = Robolectric.buildActivity(SalesmanActivity.class).setup().get();
        // Runs queued main-looper work, such as the customer list's load, before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView customers = screen.findViewById(R.id.rcvCustomer);
        layOut(customers);
        // Tapping row 0 only records the started Intent; it is taken from the application shadow
        // and replayed into a new activity, since Robolectric does not launch it.
        customers.getChildAt(0).performClick();
        Intent toOrders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SalesmanOrderActivity orders = Robolectric.buildActivity(SalesmanOrderActivity.class, toOrders).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("钱七", text(orders, R.id.tvCustomerName));
        RecyclerView list = orders.findViewById(R.id.rcvOrder);
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("D001", text(list.getChildAt(0), R.id.tvOrderNum));
    }

    @Test
    public void myQRCodeCarriesMyInvitation() throws Exception {
        SalesmanActivity screen = Robolectric.buildActivity(SalesmanActivity.class).setup().get();
        screen.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The ImageView's drawable is cast to a BitmapDrawable, and the class-level NATIVE
        // graphics mode is what lets real pixels be drawn so the reader can decode them.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The ARGB pixels go through a luminance source and a HybridBinarizer into black and white
        // before QRCodeReader decodes the text.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(backend.server.url() + "h5/#/register?salesmanId=" + backend.server.accounts.get(TestBackend.MOBILE).id, read);
    }
}
