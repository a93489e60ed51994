package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system settings screens, e.g. so the user can grant a permission that was denied.
 */
public class SettingsNavigator {

    /**
     * This app's details page in the system settings.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name selects this app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed when context is not an Activity; Android refuses to start an activity from such a
        // context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
