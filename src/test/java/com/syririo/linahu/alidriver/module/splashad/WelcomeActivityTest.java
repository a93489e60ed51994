/*
 * Checks WelcomeActivity's first-run agreement dialog and the later-run path, with AppSession's
 * first flag deciding which one shows. assertReadable is public so other dialog tests can reuse
 * it. It lays out the dialog and paints its window and card backgrounds into a bitmap, checking
 * for a transparent window, an opaque card smaller than the screen, and text colours that differ
 * from the card. Declining finishes the app without setting the flag. Accepting makes the next
 * launch skip the dialog, and MainActivity starts only once the looper is advanced by a second.
 */
package com.syririo.linahu.alidriver.module.splashad;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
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

    /**
     * Looks at the dialog as a person sees it: a light card smaller than the screen on a see-through
     * window, and each text's colour shows on the card.
     */
    public static void assertReadable(Dialog dialog, int... textIds) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = dialog.getWindow().getDecorView();
        View card = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The card must be narrower than the window and under half its height, which with the
        // w360dp-h640dp qualifier means a compact dialog, not a full-screen one.
        assertTrue(card.getWidth() < window.getWidth() && card.getHeight() < window.getHeight() / 2);
        // A 100x100 scratch bitmap: each background is scaled to fill it, and its centre pixel
        // (50, 50) is sampled.
        Bitmap pixels = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        window.getBackground().setBounds(0, 0, 100, 100);
        window.getBackground().draw(new Canvas(pixels));
        // Alpha 0 at the centre means the window background is fully transparent, so only the card
        // shows.
        assertEquals(0, Color.alpha(pixels.getPixel(50, 50)));
        card.getBackground().setBounds(0, 0, 100, 100);
        card.getBackground().draw(new Canvas(pixels));
        int cardColour = pixels.getPixel(50, 50);
        // The card must be fully opaque, otherwise the sampled colour would mix with what lies
        // behind it.
        assertEquals(255, Color.alpha(cardColour));
        for (int id : textIds) {
            // Each text colour is painted over a card-coloured fill; drawColor blends with alpha,
            // so a translucent text colour is judged as it would look on the card, and an equal
            // pixel means the text would not be seen.
            pixels.eraseColor(cardColour);
            new Canvas(pixels).drawColor(((TextView) dialog.findViewById(id)).getCurrentTextColor());
            assertNotEquals(cardColour, pixels.getPixel(50, 50));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void declineClosesTheApp() {
        // Clearing the flag makes this a first run, so the agreement dialog is shown.
        AppSession.setFirstFlag(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertReadable(ShadowDialog.getLatestDialog(), R.id.tvDesc, R.id.tvNo, R.id.tvYes);
        TextView no = ShadowDialog.getLatestDialog().findViewById(R.id.tvNo);
        assertEquals("不同意", no.getText().toString());
        no.performClick();
        assertTrue(welcome.isFinishing());
        // Declining leaves the flag unset, so the next launch asks again.
        assertNull(AppSession.getFirstFlag());
    }

    @Test
    public void acceptOpensMainAfterSplashAndLaterRunsSkipTheAgreement() {
        AppSession.setFirstFlag(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView yes = ShadowDialog.getLatestDialog().findViewById(R.id.tvYes);
        assertEquals("同意", yes.getText().toString());                  // as the agreement's text asks
        yes.performClick();
        // Nothing starts on the tap itself; the main screen follows the splash delay, which
        // advancing the looper by one second releases.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // The reset drops the first launch's dialog, so the null check below concerns only the
        // second launch.
        ShadowDialog.reset();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
