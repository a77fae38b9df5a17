/*
 * Measures and empties the app's internal cache directory, and the external one when it exists, by
 * walking each recursively; both public methods use the same two roots.
 */
package com.example.caocao_business.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/*
 * 缓存大小与清除
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes become KB first, then the loop divides by 1024 while the value is at least 1024
        // and a larger unit remains: 2048 bytes gives 2.0KB, 5,242,880 bytes gives 5.0MB, and
        // anything past that stays in GB.
        double value = size / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal mark, giving text like 2.0KB whatever the device
        // locale.
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied before the delete call because File.delete fails on a
                // non-empty directory; the root passed in is emptied but kept.
                deleteContents(file);
                file.delete();
            }
        }
    }
}
