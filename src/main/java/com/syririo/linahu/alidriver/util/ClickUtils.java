package com.syririo.linahu.alidriver.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against repeated taps: a second tap on the same view within MIN_CLICK_INTERVAL ms does
 * not count.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    /** So that even a tap right after boot counts. */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;
    private static int lastViewId = View.NO_ID;

    public static synchronized boolean isClickAllowed(View view) {
        // elapsedRealtime is unaffected by changes to the wall clock, so setting the time cannot
        // open or block the interval.
        long now = SystemClock.elapsedRealtime();
        int viewId = view == null ? View.NO_ID : view.getId();
        // Only a repeat on the same id is blocked, and a tap on another view always passes. Views
        // without an id, and a null view, share NO_ID and so block each other.
        if (viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return true;
    }
}
