package com.allalix.haofenshu.mine.util;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Measures the image cache that the clear-cache screen empties: Glide keeps it in its default
 * folder of the external or the internal cache directory.
 */
public class CacheManager {

    public static String getCacheSize(Context context) {
        long size = sizeOf(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += sizeOf(new File(external, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        }
        return Formatter.formatFileSize(context, size);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
