/*
 * A Glide transformation that copies an image onto an ARGB_8888 bitmap and paints a colour over
 * the whole of it. Any image whose longer edge exceeds 4096 pixels is scaled down first, and the
 * aspect ratio is kept; the requested output size is ignored. transform catches any exception from
 * this work, prints it, reports it to the analytics agent and returns the input bitmap unchanged.
 */
package com.allalix.haofenshu.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.Logger;

public class ColorOverlayTransformation extends BitmapTransformation {

    /**
     * An ARGB colour drawn over the image with drawColor's default SRC_OVER mode, so its alpha
     * sets how much of the image shows through.
     */
    private int color;

    public ColorOverlayTransformation(Context context, int color) {
        super(context);
        this.color = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        try {
            toTransform = applyColorOverlay(pool, toTransform);
        } catch (Exception e) {
            e.printStackTrace();
            com.umeng.analytics.MobclickAgent.reportError(App.getInstance(), e);
        }
        return toTransform;
    }

    private Bitmap applyColorOverlay(BitmapPool pool, Bitmap source) throws Exception {
        if (source == null)
            return null;

        int width = source.getWidth();
        int height = source.getHeight();
        int maxEdge = Math.max(width, height);
        // For example, an 8192x2048 image gets a scale of 0.5 and becomes 4096x1024. Width and
        // height are read again from the scaled bitmap because createBitmap rounds the scaled
        // size.
        if (maxEdge > 4096) {
            float scale = 4096f / maxEdge;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            source = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
            width = source.getWidth();
            height = source.getHeight();


        }
        // The result has the size after any downscaling, and comes from the pool when a matching
        // bitmap is free.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();


        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        // The image is drawn first and the colour is drawn after it; in the other order the image
        // would cover the colour.
        canvas.drawRect(rect, paint);
        canvas.drawColor(color);
        Logger.debug("-->" + result.getWidth() + "-->" + result.getHeight());
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
