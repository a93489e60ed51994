package com.syririo.linahu.alidriver.util;

import android.content.res.Resources;

/**
 * Unit conversion that needs no Context: it uses the system display metrics.
 */
public class DensityUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        // The +0.5f rounds to the nearest pixel: 1 dp at density 1.5 gives 2, and 3 dp at 2.75
        // (8.25) gives 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
