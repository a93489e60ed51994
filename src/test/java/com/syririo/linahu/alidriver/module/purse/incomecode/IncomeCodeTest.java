/*
 * Tests the round trip between IncomeCodeActivity and SetMoneyActivity. The test clicks
 * set-amount, builds the amount screen from the intent that was started, and types a value that is
 * not a number, which must be refused. It then types a valid amount and feeds the result back into
 * the code screen by hand. The final checks cover both the formatted amount on screen and the
 * amount stored in the server's incomeCode record.
 */
package com.syririo.linahu.alidriver.module.purse.incomecode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The receipt QR code: an amount set on SetMoneyActivity (text that is no number asked again) goes into a new code. */
@RunWith(RobolectricTestRunner.class)
public class IncomeCodeTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Test
    public void codeCarriesTheSetAmount() {
        Activity code = Robolectric.buildActivity(IncomeCodeActivity.class).setup().get();
        // Idles once so the code screen's start-up work finishes before its set-amount entry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        code.findViewById(R.id.tvSetMoney).performClick();
        // The intent started by the click is kept, because the same intent identifies the request
        // when the result is returned.
        Intent toSet = shadowOf(code).getNextStartedActivity();
        Activity set = Robolectric.buildActivity(SetMoneyActivity.class, toSet).setup().get();
        EditText amount = set.findViewById(R.id.etAmount);
        // "88元" has a non-digit suffix, so Sure must show 请输入金额 and keep the screen open.
        amount.setText("88元");
        set.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        amount.setText("88");
        set.findViewById(R.id.btnSure).performClick();
        // Activities built separately do not pass results to each other here. receiveResult hands
        // SetMoneyActivity's result code and intent back to the code screen as its
        // onActivityResult.
        shadowOf(code).receiveResult(toSet, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // 88 is shown with two decimals behind ￥, and the new code's server record holds money 88
        // (within 0.001).
        assertEquals("￥88.00", ((TextView) code.findViewById(R.id.tvMoney)).getText().toString());
        long me = backend.server.accounts.get(TestBackend.MOBILE).id;
        assertEquals(88, backend.server.records.mine("incomeCode", me).get("money").getAsDouble(), 0.001);
    }
}
