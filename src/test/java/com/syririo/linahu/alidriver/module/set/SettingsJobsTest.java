/*
 * Covers four SetActivity jobs and the pay-password screen against the TestBackend server, using
 * its default logged-in account. Feedback text is trimmed before it is stored as an advise record.
 * Clearing the cache deletes files under the app cache dir and resets the size label. Deleting the
 * account removes the user on the server and the local token. Typing six digits twice on the
 * custom keypad stores their MD5 as the pay password and marks the session user as having one.
 */
package com.syririo.linahu.alidriver.module.set;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.login.SetPayPasswordActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.syririo.linahu.alidriver.module.loginnew.LoginFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: feedback is sent, the cache is cleared, the account is deleted; the pay password is set. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public TestBackend backend = new TestBackend().inline();

    @Test
    public void sendsFeedback() {
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.cl_feedback).performClick();
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.etMessage)).setText("  吊车太少  ");
        feedback.findViewById(R.id.tvText).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The spaces typed around the message above must be gone in the stored content.
        assertEquals("吊车太少", backend.server.records.list("advise", 0).get(0).get("content").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearsTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes must read back as 4.0KB and an emptied cache as 0.0KB, which pins the
            // label's kilobyte unit and one-decimal format.
            out.write(new byte[4096]);
        }
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("4.0KB", ((TextView) set.findViewById(R.id.tvCache)).getText().toString());
        set.findViewById(R.id.cl_clear).performClick();
        // The clear runs only after the confirm dialog's tvSure is clicked, and the checks follow
        // with no idle, so the deletion and label update happen within that click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertFalse(cached.exists());
        assertEquals("0.0KB", ((TextView) set.findViewById(R.id.tvCache)).getText().toString());
    }

    @Test
    public void deletesTheAccount() {
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.cl_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertNull(AppSession.getToken());
        assertNull(backend.server.user(TestBackend.MOBILE));
        assertTrue(set.isFinishing());
    }

    @Test
    public void setsThePayPasswordTypedTwice() {
        Activity screen = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        ViewGroup keys = screen.findViewById(R.id.password_keyboard);
        // The twelve digits are the six-digit password entered, then the same six entered again to
        // confirm it.
        for (char digit : "123456123456".toCharArray()) {
            // Maps a digit to a keypad index in rows of three: '1' to '9' become 0 to 8 and '0'
            // becomes 10. For '5', n is 4, so row 4/3 = 1 and column 4%3 = 1; for '0' it is row 3,
            // column 1.
            int n = digit == '0' ? 10 : digit - '1';
            ((ViewGroup) keys.getChildAt(n / 3)).getChildAt(n % 3).performClick();
        }
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the lowercase MD5 hex of the password, not the digits themselves.
        assertEquals(Md5Util.md5("123456").toLowerCase(), backend.server.accounts.get(TestBackend.MOBILE).payPassword);
        assertEquals(1, AppSession.getUser().getIsSetPayPassword());
        assertTrue(screen.isFinishing());
    }
}
