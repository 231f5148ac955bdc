/*
 * Static file helpers that read app assets, whole files and streams into bytes or text, write text
 * to a path and take the last segment of a path. readStream is the shared reader that readFile and
 * readAssetText build on; the wrappers print I/O errors and return null or an empty string instead
 * of throwing, while readStream itself throws.
 */
package com.allalix.haofenshu.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Returns null if the asset cannot be opened; the caller owns the returned stream and must
     * close it.
     */
    public static InputStream openAsset(Context context, String assetPath) {
        InputStream is = null;
        AssetManager am = context.getResources().getAssets();
        try {
            is = am.open(assetPath, AssetManager.ACCESS_RANDOM);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    public static String getFileName(String filePath) {
        // For "a/b/c.txt" the result is "c.txt"; split drops trailing empty parts, so "a/b/"
        // yields "b".
        String[] parts = filePath.split("/");
        return parts[parts.length - 1];
    }

    public static void writeText(String filePath, String text) {
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            // getBytes uses the platform default charset, and the target file is truncated and
            // overwritten.
            fos.write(text.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] readFile(File file) {
        byte[] data = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            data = readStream(fis);
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies in 1 KiB chunks until read returns -1, and leaves the input stream open for the
     * caller to close.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmp = new byte[1024];
        int read;
        while ((read = is.read(tmp)) != -1) {
            bos.write(tmp, 0, read);
        }
        byte[] data = bos.toByteArray();
        bos.flush();
        bos.close();
        return data;
    }

    public static String readAssetText(Context context, String assetName) {
        String result = "";
        InputStream is = null;
        try {
            AssetManager am = context.getResources().getAssets();
            is = am.open(assetName, AssetManager.ACCESS_RANDOM);
            // Decoded as UTF-8; on any failure the result stays the empty string set above.
            result = new String(readStream(is), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
