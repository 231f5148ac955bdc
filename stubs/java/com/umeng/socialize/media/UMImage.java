// Stand-in for the Umeng share SDK (not served by any registry): an image to share, from a url, bitmap, file, resource or bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UMImage extends BaseMediaObject {

    /** Bitmap, File or byte[]; null when the image is given by url. */
    private final Object source;

    public UMImage(Context context, String url) {
        super(url);
        source = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, byte[] data) {
        source = data;
    }

    public UMImage(Context context, int resId) {
        this(context, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.IMAGE;
    }

    /** The image bytes (a bitmap as PNG); null for a url image or an unreadable file. */
    @Override
    public byte[] toByte() {
        if (source instanceof byte[]) {
            return (byte[]) source;
        }
        if (source instanceof Bitmap) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) source).compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
        if (source instanceof File) {
            try {
                return Files.readAllBytes(((File) source).toPath());
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
