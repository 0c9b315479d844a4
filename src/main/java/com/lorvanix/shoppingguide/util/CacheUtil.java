package com.lorvanix.shoppingguide.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directory. Clearing runs on its own thread and reports
 * 30 (started), 50 (deleted) and 100 (done) to the given handler.
 */
public class CacheUtil {

    /**
     * Sizes use binary units with one decimal: 1023 gives "1023B", 1536 gives "1.5KB", and 3 ×
     * 1024 × 1024 gives "3.0MB". Locale.US keeps the decimal separator a dot.
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
    }

    /**
     * The handler receives 30, 50 and 100 in that order, sent from the worker thread. Only the
     * contents of the cache directory are removed, not the directory itself.
     */
    public static void clearCache(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(30);
                deleteContents(context.getCacheDir());
                handler.sendEmptyMessage(50);
                handler.sendEmptyMessage(100);
            }
        }).start();
    }

    /**
     * A path that cannot be listed returns null children and counts as 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * A directory's children are cleared first, because File.delete fails on a non-empty
     * directory. Failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
