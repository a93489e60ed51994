/* Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.ScreenUtils): the screen width; written from its callers
 * in this project. */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
