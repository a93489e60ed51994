/* Stand-in for the Easemob customer-service SDK (Kefu: com.hyphenate.*), a closed SDK that talks to
 * Easemob's chat servers: a plain stand-in written from its callers in this project (HomeView,
 * SetActivity, OrderDriverView). */
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {

    /** dp to pixels at the screen's density, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
