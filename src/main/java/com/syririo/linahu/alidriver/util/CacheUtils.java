package com.syririo.linahu.alidriver.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (mostly downloaded images) for the settings screen: their size and
 * clearing them.
 */
public class CacheUtils {

    /**
     * Total size of the folder and everything in it, formatted with one decimal in KB, MB or GB,
     * e.g. "0.0KB", "12.5MB". Throws when the folder does not exist.
     */
    public static String getFormattedFolderSize(File folder) throws Exception {
        if (folder == null || !folder.exists()) {
            throw new java.io.FileNotFoundException(String.valueOf(folder));
        }
        return formatSize(getFolderSize(folder));
    }

    /**
     * Deletes the contents of the internal and external cache folders; the folders themselves
     * stay.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static long getFolderSize(File file) {
        // A plain file counts its own length; a folder whose listFiles() is null adds nothing.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    static String formatSize(long bytes) {
        // Each unit is 1024 of the one below: 1536 bytes give "1.5KB", and 5242880 give "5.0MB".
        // Locale.US keeps the decimal point a dot.
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    private static void deleteContents(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Folders are emptied before their own delete, since File.delete fails on a non-empty
            // folder. A failed delete is ignored.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
