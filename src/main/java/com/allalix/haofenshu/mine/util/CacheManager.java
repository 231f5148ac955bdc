package com.allalix.haofenshu.mine.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
 * Measures the image cache that the clear-cache screen empties: Glide keeps it in the Pictures
 * folder of the external or the internal cache directory (see GlideConfiguration).
 */
public class CacheManager {

    public static String getCacheSize(Context context) {
        // Internal cache always counts; external only when getExternalCacheDir gives a directory,
        // as it returns null when storage is unavailable.
        long size = sizeOf(new File(context.getCacheDir(), Environment.DIRECTORY_PICTURES));
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += sizeOf(new File(external, Environment.DIRECTORY_PICTURES));
        }
        return Formatter.formatFileSize(context, size);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file or a missing path; length() is then the file's
            // size, or 0 when missing.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
