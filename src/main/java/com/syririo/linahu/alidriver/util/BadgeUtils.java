package com.syririo.linahu.alidriver.util;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Sets the unread count on the launcher icon. Launchers have no common API: MIUI reads it from
 * the notification (so a count with a null notification is not shown there), others take a
 * broadcast. A launcher that supports neither just shows no badge.
 */
public class BadgeUtils {

    public static void setBadgeCount(int count, Context context, Notification notification) {
        // Negative counts are sent as 0.
        int badgeCount = Math.max(0, count);
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            setXiaomiBadge(badgeCount, notification);
        } else {
            sendBadgeBroadcast(badgeCount, context);
        }
    }

    /**
     * MIUI: notification.extraNotification.setMessageCount(count).
     */
    private static void setXiaomiBadge(int count, Notification notification) {
        if (notification == null) {
            return;
        }
        try {
            // These are MIUI-only members reached by reflection. If they are missing, the lookup
            // throws; the exception is printed and no badge is set.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The BADGE_COUNT_UPDATE broadcast read by Samsung, LG and other launchers.
     */
    private static void sendBadgeBroadcast(int count, Context context) {
        // The broadcast names the launch activity's class; an app with no launcher entry sends
        // nothing.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
