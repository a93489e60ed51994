package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd.InputPwdWithCodeActivity;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.syririo.linahu.alidriver.module.purse.resetpwd.InputPwdActivityTest.type;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten pay password: swipe captcha, the SMS code, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class ResetPayPwdBySmsTest {

    @Rule
    public TestBackend backend = new TestBackend("车主").inline();

    @Before
    public void setUp() {
        backend.server.accounts.get(TestBackend.MOBILE).payPassword = Md5Util.md5("123456");
    }

    private Intent next(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void resetsWithTheSmsCode() {
        Activity choose = Robolectric.buildActivity(ResetPayPwdActivity.class).setup().get();
        choose.findViewById(R.id.tvNo).performClick();
        Intent captcha = next(choose);
        shadowOf(choose).receiveResult(captcha, Activity.RESULT_OK, new Intent().putExtra("isOk", true));
        Activity code = Robolectric.buildActivity(InputValidCodeActivity.class, next(choose)).setup().get();
        ((EditText) code.findViewById(R.id.numberInputView)).setText(backend.server.accounts.sendSms(TestBackend.MOBILE));
        Activity pwd = Robolectric.buildActivity(InputPwdWithCodeActivity.class, next(code)).setup().get();
        View keyboard = pwd.findViewById(R.id.password_keyboard);
        type(keyboard, "654321");
        type(keyboard, "654321");
        assertEquals(Md5Util.md5("654321"), backend.server.accounts.get(TestBackend.MOBILE).payPassword);
    }
}
