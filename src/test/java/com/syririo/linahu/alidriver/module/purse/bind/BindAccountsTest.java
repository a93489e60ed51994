/*
 * Binds a bank card through BindBankCardActivity. The test fills the four text fields, including
 * an SMS code issued by the test server, then clicks submit. It checks that the server stored the
 * card for this account and that the screen is closing.
 */
package com.syririo.linahu.alidriver.module.purse.bind;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.bind.bankcard.BindBankCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a bank card with the SMS code sent to the user's mobile. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountsTest {

    /**
     * A fresh backend for each test, for the 车主 role.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Each id passed here must belong to an EditText, or the cast throws ClassCastException.
     */
    private void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void bindsBankCard() {
        Activity screen = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        fill(screen, R.id.etName, "某公司");
        fill(screen, R.id.etBankAccount, "6222000011112222");
        fill(screen, R.id.etBankName, "工商银行");
        // sendSms returns the code the server expects for this mobile, and it has to be in the
        // field before submit is clicked.
        fill(screen, R.id.etYZCode, backend.server.accounts.sendSms(TestBackend.MOBILE));
        screen.findViewById(R.id.btnSubmit).performClick();
        // Lets the bind request's response run on the main looper before the server record and the
        // finishing flag are read.
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject card = backend.server.records.mine("bankCard", backend.server.accounts.get(TestBackend.MOBILE).id);
        // The number typed into etBankAccount comes back under the server key card_number.
        assertEquals("6222000011112222", card.get("card_number").getAsString());
        assertTrue(screen.isFinishing());
    }
}
