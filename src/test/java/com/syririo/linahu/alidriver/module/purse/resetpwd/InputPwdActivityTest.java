/*
 * Changes the pay password on InputPwdActivity by tapping its on-screen keyboard three times
 * through type: the old password, then the new one, then the new one again. The test then checks
 * that the server now holds the MD5 of the new password. type is static and is reused by
 * ResetPayPwdBySmsTest.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd.InputPwdActivity;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reset the pay password knowing the old one: old, new, new again on the screen's keyboard. */
@RunWith(RobolectricTestRunner.class)
public class InputPwdActivityTest {

    /**
     * A fresh backend for each test, for the 车主 role.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // Stored exactly as Md5Util.md5 returns it, the same form the final assertion compares
        // against.
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456");
    }

    /** Taps the digits on the pay-password keyboard, as a person would. */
    static void type(View keyboard, String digits) {
        // For each digit, the method searches the first four child rows of the keyboard and clicks
        // every key whose text equals that digit. Every key in those rows must be a TextView, or
        // the cast throws.
        for (char c : digits.toCharArray()) {
            for (int r = 0; r < 4; r++) {
                ViewGroup row = (ViewGroup) ((ViewGroup) keyboard).getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (((TextView) row.getChildAt(k)).getText().toString().equals(String.valueOf(c))) {
                        row.getChildAt(k).performClick();
                    }
                }
            }
            // Idling after each digit lets the screen react before the next tap, for example by
            // moving to the next step after a full entry.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resetsWithTheOldPassword() {
        InputPwdActivity screen = Robolectric.buildActivity(InputPwdActivity.class).setup().get();
        View keyboard = screen.findViewById(R.id.password_keyboard);
        // Three entries in order: the old password, the new one, and the new one confirmed. Only
        // then does the server's stored hash change.
        type(keyboard, "123456");
        type(keyboard, "654321");
        type(keyboard, "654321");
        assertEquals(Md5Util.md5("654321"), backend.server.accounts.get(TestBackend.MOBILE).payPassword);
    }
}
