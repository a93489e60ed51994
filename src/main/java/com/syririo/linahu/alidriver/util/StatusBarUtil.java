/*
 * Sets status bar transparency, color and fullscreen state for an activity or window, and reads
 * the status bar height. Each method takes its arguments as SoftReferences and calls get() at
 * every use. A cleared reference or a null Boolean makes the call throw; every method catches
 * that, and the first three log it under the tag CommonUtil.
 */
package com.syririo.linahu.alidriver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syririo.linahu.alidriver.R;

import java.lang.ref.SoftReference;

public class StatusBarUtil {

    public static void transparencyBar(SoftReference<Activity> acitvitySoftReference, SoftReference<Boolean> booleanSoftReference) {

        try {
            // On API 21 and up, content is laid out under the status bar and the bar is drawn with
            // color 0, which is fully transparent, and the Boolean goes to StatusBarCompat as the
            // light-status-bar setting. API 19 and 20 can only make the bar translucent, and older
            // versions fall back to StatusBarCompat with a transparent color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                acitvitySoftReference.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                acitvitySoftReference.get().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                acitvitySoftReference.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                acitvitySoftReference.get().getWindow().setStatusBarColor(0);
                com.githang.statusbar.StatusBarCompat.setLightStatusBar(acitvitySoftReference.get().getWindow(), booleanSoftReference.get());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                acitvitySoftReference.get().getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                com.githang.statusbar.StatusBarCompat.setLightStatusBar(acitvitySoftReference.get().getWindow(), booleanSoftReference.get());
                com.githang.statusbar.StatusBarCompat.setStatusBarColor(acitvitySoftReference.get(),
                        acitvitySoftReference.get().getResources().getColor(android.R.color.transparent),
                        booleanSoftReference.get());
            }
        } catch (Exception e) {
            Log.d("CommonUtil", "方法（transparencyBar）：" + e.toString());
        }
    }

    /**
     * Runs transparencyBar first and then paints the bar with colorTheme, so the theme color
     * replaces the transparent one set there.
     */
    public static void translucentBar(SoftReference<Activity> acitvitySoftReference, SoftReference<Boolean> booleanSoftReference) {

        try {
            transparencyBar(acitvitySoftReference, booleanSoftReference);

            com.githang.statusbar.StatusBarCompat.setStatusBarColor(acitvitySoftReference.get(),
                    acitvitySoftReference.get().getResources().getColor(R.color.colorTheme),
                    booleanSoftReference.get());
        } catch (Exception e) {
            Log.d("CommonUtil", "方法（translucentBar）：" + e.toString());
        }
    }

    /**
     * true sets FLAG_FULLSCREEN and false clears it; returns false only when an exception was
     * caught, for example from a cleared reference.
     */
    public static boolean hideStatusBar(SoftReference<Window> windowSoftReference, SoftReference<Boolean> booleanSoftReference) {

        try {
            if (booleanSoftReference.get()) {
                windowSoftReference.get()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                windowSoftReference.get().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            return true;

        } catch (Exception e) {
            Log.d("CommonUtil", "方法（hideStatusBar）：" + e.toString());
            return false;
        }
    }

    /**
     * Reads the platform status_bar_height dimension in pixels; getIdentifier returns 0 when the
     * dimension is absent, and in that case, or on any exception, 50 is returned.
     */
    public static int getStatusBarHeight(SoftReference<Context> context) {
        int statusBarHeight = 50;

        try {
            Resources resources = context.get().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.get().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {

        }

        return statusBarHeight;
    }
}
