/*
 * Opens OneInputActivity with a title and hint as the recharge screen passes them, types a value
 * padded with spaces, and confirms. The screen must finish with result code 1 and the trimmed
 * value under "input".
 */
package com.syririo.linahu.alidriver.module.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syririo.linahu.alidriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One value entered, as the recharge screen asks for its amount. */
@RunWith(RobolectricTestRunner.class)
public class OneInputActivityTest {

    @Test
    public void enteredValueIsReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneInputActivity.class)
                .putExtra("title", "充值金额").putExtra("hint", "请输入充值金额");
        Activity screen = Robolectric.buildActivity(OneInputActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etInput)).setText(" 100 ");
        screen.findViewById(R.id.btnSure).performClick();
        // The expected code is 1, not RESULT_OK (which is -1), so callers must check for 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        // The padded input " 100 " comes back trimmed to "100".
        assertEquals("100", shadowOf(screen).getResultIntent().getStringExtra("input"));
    }
}
