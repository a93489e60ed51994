/*
 * Robolectric tests of the bank card and Alipay accounts bound to the wallet. Records are put in
 * the backend for the test mobile's account, either seeded directly or bound through the bind
 * screen with an SMS code the backend issues. unbindFromWallet() then opens the wallet, checks
 * which info screen its entry starts, builds that screen from the started intent and unbinds with
 * confirmation. Each test checks the backend no longer holds the record and the info screen
 * finishes.
 */
package com.syririo.linahu.alidriver.module.purse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.bind.alipay.BindAliPayActivity;
import com.syririo.linahu.alidriver.module.purse.bind.alipay.info.AliPayInfoActivity;
import com.syririo.linahu.alidriver.module.purse.bind.bankcard.info.BankCardInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound bank card and Alipay account: opened from the wallet, unbound after confirming. */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountsTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    /**
     * Account id of the test mobile, used as the owner of every record these tests add or look up.
     */
    private long me() {
        return backend.server.accounts.get(TestBackend.MOBILE).id;
    }

    /** Clicks the wallet's entry, then unbinds on the screen it opens and confirms. */
    private <T extends Activity> Activity unbindFromWallet(int entry, Class<T> infoScreen) {
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        // Lets the wallet's load of bound accounts finish before its entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        purse.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(purse).getNextStartedActivity();
        // Fails if the entry starts any screen other than infoScreen.
        assertEquals(infoScreen.getName(), opened.getComponent().getClassName());
        // Built from the started intent so the info screen gets the extras the wallet passed.
        Activity info = Robolectric.buildActivity(infoScreen, opened).setup().get();
        info.findViewById(R.id.btnUnBind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so the caller can check the screen finishes after unbinding.
        return info;
    }

    @Test
    public void unbindsBankCard() {
        JsonObject card = new JsonObject();
        card.addProperty("user_name", "某公司");
        card.addProperty("bank_number", "6222000011112222");
        card.addProperty("bank_name", "工商银行");
        // Seeded before the wallet opens, so its bank card entry leads to the card's info screen.
        backend.server.records.add("bankCard", me(), card);
        Activity info = unbindFromWallet(R.id.cl_bankcard, BankCardInfoActivity.class);
        // mine gives null once the account holds no bank card record.
        assertNull(backend.server.records.mine("bankCard", me()));
        assertTrue(info.isFinishing());
    }

    @Test
    public void bindsAndUnbindsAliPay() {
        Activity bind = Robolectric.buildActivity(BindAliPayActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.etName)).setText("张三");
        ((EditText) bind.findViewById(R.id.etAccount)).setText("zhangsan@example.com");
        ((EditText) bind.findViewById(R.id.etYZCode)).setText(backend.server.accounts.sendSms(TestBackend.MOBILE));
        bind.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bound account is stored under the alipay_account field.
        assertEquals("zhangsan@example.com",
                backend.server.records.mine("aliPay", me()).get("alipay_account").getAsString());
        assertTrue(bind.isFinishing());

        // The Alipay entry is tapped after binding, so the wallet must find the new record.
        Activity info = unbindFromWallet(R.id.cl_alipay, AliPayInfoActivity.class);
        assertNull(backend.server.records.mine("aliPay", me()));
        assertTrue(info.isFinishing());
    }
}
