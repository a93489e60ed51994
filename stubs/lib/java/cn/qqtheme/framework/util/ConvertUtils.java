/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.util.ConvertUtils): dp to px; written from its callers in this
 * project. */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
