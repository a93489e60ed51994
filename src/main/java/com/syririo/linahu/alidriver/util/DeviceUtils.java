package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity sent with logins as "mach".
 */
public class DeviceUtils {

    /**
     * The ANDROID_ID of this device (per app signing key on Android 8+); null when the system has
     * none.
     */
    public static String getAndroidId(Context context) {
        // The value changes after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
