/*
 * Resets a forgotten pay password, starting from the wallet. The test taps the entry by its text,
 * picks the no-old-password path, and reports the swipe captcha as passed. It then types the SMS
 * code issued by the server and enters the new password twice on the keyboard. Each next screen is
 * built from the intent its predecessor started, which next() fetches after an idle. At the end,
 * the server's stored hash must equal the MD5 of the new password.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd.InputPwdWithCodeActivity;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.syririo.linahu.alidriver.module.carmanager.CarManagerTest.tap;
import static org.junit.Assert.assertEquals;
import static com.syririo.linahu.alidriver.module.purse.resetpwd.InputPwdActivityTest.type;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten pay password, from the wallet's 重置支付密码: swipe captcha, the SMS code, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class ResetPayPwdBySmsTest {

    /**
     * A fresh backend for each test, for the 车主 role.
     */
    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        // The old password is stored so that a reset has something to replace, and the flag marks
        // the pay password as set for the wallet.
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456");
        backend.server.user(TestBackend.MOBILE).setIsSetPayPassword(1);
    }

    private Intent next(Activity screen) {
        // Idles first so that an intent started from posted work is in the queue.
        // getNextStartedActivity takes the intent out of the queue, so each call returns the next
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void resetsWithTheSmsCode() {
        ActivityController<MyPurseActivity> purse = Robolectric.buildActivity(MyPurseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // tap finds the view whose text is exactly 重置支付密码 anywhere in the wallet's window.
        tap(purse.get().getWindow().getDecorView(), "重置支付密码");                  // the wallet's entry, its one word
        Intent reset = next(purse.get());
        // The wallet must open ResetPayPwdActivity.
        assertEquals(ResetPayPwdActivity.class.getName(), reset.getComponent().getClassName());
        purse.pause();
        Activity choose = Robolectric.buildActivity(ResetPayPwdActivity.class, reset).setup().get();
        // tvNo takes the path without the old password, which starts the captcha screen first.
        choose.findViewById(R.id.tvNo).performClick();
        Intent captcha = next(choose);
        // The captcha result is faked as RESULT_OK with isOk true. Only after that does the next
        // intent open the SMS code screen.
        shadowOf(choose).receiveResult(captcha, Activity.RESULT_OK, new Intent().putExtra("isOk", true));
        Activity code = Robolectric.buildActivity(InputValidCodeActivity.class, next(choose)).setup().get();
        ((EditText) code.findViewById(R.id.numberInputView)).setText(backend.server.accounts.sendSms(TestBackend.MOBILE));
        Activity pwd = Robolectric.buildActivity(InputPwdWithCodeActivity.class, next(code)).setup().get();
        View keyboard = pwd.findViewById(R.id.password_keyboard);
        // Entered twice: the new password and then its confirmation.
        type(keyboard, "654321");
        type(keyboard, "654321");
        assertEquals(Md5Util.md5("654321"), backend.server.accounts.get(TestBackend.MOBILE).payPassword);
        purse.resume();                                                            // back to the wallet
    }
}
