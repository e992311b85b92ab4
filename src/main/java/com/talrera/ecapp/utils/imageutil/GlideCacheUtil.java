/*
 * Measures and clears the image loader's disk cache through one lazily created shared instance.
 * The size is summed by walking the default internal cache folder recursively and is shown in
 * 1024-based units. Clearing hands Glide's disk clear to a new thread that holds the application
 * context.
 */
package com.talrera.ecapp.utils.imageutil;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * The disk cache's size as text, e.g. "1.25MB".
     */
    public String getCacheSize(Context context) {
        // Only the default internal folder name is measured; a missing folder counts as 0 and
        // gives "0B".
        File dir = new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        return formatSize(folderSize(dir));
    }

    /**
     * Clears the disk cache off the main thread (Glide requires a background thread for it).
     */
    public void clearImageDiskCache(final Context context) {
        // The application context is used so the background thread does not keep the caller's
        // context alive.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can return null for an unreadable directory; that directory then counts as
        // zero.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // E.g. 1536000 bytes is 1500 KB, which is not under 1 MB, so it shows as "1.46MB"; 512
        // bytes stays "512B".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return bytes + "B";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", gb);
    }
}
