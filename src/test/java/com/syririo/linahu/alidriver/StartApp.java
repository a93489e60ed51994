/*
 * Drives a first launch of the app under Robolectric and prints the visible text of each screen it
 * reaches. The TestBackend rule, built with a null role, starts the local BackendServer, points
 * the app at it and clears any stored token and user. The test then builds WelcomeActivity,
 * accepts its agreement dialog and follows the intent it starts into MainActivity. Next it logs
 * the owner in and opens each bottom tab of a fresh MainActivity. The io scheduler is set to
 * trampoline inside start() and restored in @After, so each request is answered on the test thread
 * before the next line runs.
 */
package com.syririo.linahu.alidriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.splashad.WelcomeActivity;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a first launch: the backend stand-in on loopback, WelcomeActivity, the
 * agreement accepted, MainActivity after the splash; then logs in as an owner and opens each tab.
 * Prints what each screen shows. Not part of the default test run:
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * With a null role, before() logs nobody in and sets the token and user to null, so the app
     * starts logged out.
     */
    @Rule
    public TestBackend backend = new TestBackend(null);

    @Test
    public void start() {
        System.out.println("backend stand-in: " + backend.server.url());
        // Clears the first-launch flag so WelcomeActivity takes its first-run path; the next lines
        // read the agreement dialog from ShadowDialog.
        AppSession.setFirstFlag(null);
        // Each request then completes on the test thread; without this, the prints could run
        // before the answers arrive.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View agreement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        print("WelcomeActivity + agreement", agreement);
        agreement.findViewById(R.id.tvYes).performClick();
        // Advances the paused main looper's clock by two seconds, so tasks WelcomeActivity posted
        // with a delay run and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric does not launch started activities; the recorded intent is handed to a new
        // controller instead.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("MainActivity (not logged in)", main.getWindow().getDecorView());

        // logIn stores the token and the user in AppSession, so the MainActivity built next starts
        // logged in.
        backend.logIn(TestBackend.MOBILE, "车主");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{R.id.tvHome, R.id.tvOrder, R.id.tvMessage, R.id.tvMine}) {
            main.findViewById(tab).performClick();
            // One second of looper time lets each tab's delayed work run before its texts are
            // collected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print("MainActivity, owner, tab " + ((TextView) main.findViewById(tab)).getText(),
                    main.getWindow().getDecorView());
        }
    }

    @After
    public void reset() {
        // Restores the default io scheduler, so later tests in the same JVM do not inherit the
        // trampoline.
        RxJavaPlugins.reset();
    }

    /**
     * Prints the texts in depth-first view-tree order, joined with " | ".
     */
    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("=== " + title + " ===");
        System.out.println(String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped whole; TextViews with empty text are skipped as well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
