package com.syririo.linahu.alidriver.module.splashad;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First run asks for the agreement; later runs go straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public TestBackend backend = new TestBackend(null);

    /** Draws the text's colour over the dialog's card, as a person sees it, and asserts it shows. */
    public static void assertReadable(Dialog dialog, int... textIds) {
        Drawable card = dialog.getWindow().getDecorView().getBackground();
        Bitmap pixels = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        card.setBounds(0, 0, 100, 100);
        card.draw(new Canvas(pixels));
        int cardColour = pixels.getPixel(50, 50);
        for (int id : textIds) {
            pixels.eraseColor(cardColour);
            new Canvas(pixels).drawColor(((TextView) dialog.findViewById(id)).getCurrentTextColor());
            assertNotEquals(cardColour, pixels.getPixel(50, 50));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void declineClosesTheApp() {
        AppSession.setFirstFlag(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertReadable(ShadowDialog.getLatestDialog(), R.id.tvDesc, R.id.tvNo, R.id.tvYes);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(AppSession.getFirstFlag());
    }

    @Test
    public void acceptOpensMainAfterSplashAndLaterRunsSkipTheAgreement() {
        AppSession.setFirstFlag(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.tvYes);
        yes.performClick();
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        ShadowDialog.reset();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
