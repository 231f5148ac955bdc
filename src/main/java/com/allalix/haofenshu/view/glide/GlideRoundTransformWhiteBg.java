/*
 * A Glide bitmap transformation that paints a white rounded rectangle, then the source image
 * through a shader in the same rounded shape, at the source's own size.
 */
package com.allalix.haofenshu.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners (4dp) of an image drawn over white, so transparent parts show white.
 */
public class GlideRoundTransformWhiteBg extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransformWhiteBg(Context context) {
        super(context);
        // 4dp in pixels: density 2 gives an 8px radius.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the source's size when one is free; otherwise the pool gives
        // null and a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The rectangle is exactly the bitmap's size, so the shader maps source pixels one to one,
        // and the second pass paints the image over the white fill within the same corners.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // One id for every instance, so Glide's cache treats all results of this transformation
        // alike.
        return getClass().getName();
    }
}
