package com.syririo.linahu.alidriver;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Tests and the start don't start Bugly's crash reporting: its init does nothing here. */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    /**
     * Replaces the real initializer wherever this shadow is configured, so Bugly never starts.
     */
    @Implementation
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
