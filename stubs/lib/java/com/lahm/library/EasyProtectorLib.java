/* Stand-in for EasyProtector 1.1 (com.lahm.library): looks for the Xposed hook framework in the process and switches its hooks off; written from its callers in this project. */
package com.lahm.library;

import android.util.Log;

import java.lang.reflect.Field;

public class EasyProtectorLib {

    private static final String TAG = "EasyProtector";
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    /** True when Xposed's bridge class can be loaded, i.e. Xposed hooks this process. */
    public static boolean checkIsXposedExist() {
        return findXposedBridge() != null;
    }

    /**
     * Sets Xposed's own disableHooks switch so its hooks stop running; true when Xposed was
     * there and the switch was set.
     */
    public static boolean checkXposedExistAndDisableIt() {
        Class<?> bridge = findXposedBridge();
        if (bridge == null) {
            return false;
        }
        try {
            Field disableHooks = bridge.getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            disableHooks.set(null, true);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot disable Xposed hooks", e);
            return false;
        }
    }

    private static Class<?> findXposedBridge() {
        try {
            return Class.forName(XPOSED_BRIDGE, false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
