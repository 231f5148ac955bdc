/*
 * Static helpers that start Glide loads into an ImageView and return the Target from into(). Each
 * one branches on TextUtils.isEmpty: an empty or null url is passed to Glide as the raw String,
 * while any other url is wrapped in AvatarGlideUrl, and both branches cache with
 * DiskCacheStrategy.ALL. The variants differ in transformation, placeholder, animation and whether
 * a listener is told of the result.
 */
package com.allalix.haofenshu.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.view.glide.CircleTransformation;
import com.allalix.haofenshu.view.glide.AvatarGlideUrl;
import com.allalix.haofenshu.view.glide.ColorOverlayTransformation;

public class ImageLoader {

    /**
     * Applies ColorOverlayTransformation built from cornersSize and turns off Glide's crossfade
     * with dontAnimate, so the image appears at once in both branches.
     */
    public static Target<GlideDrawable> loadRoundedImage(Context context, String url, int cornersSize, int placeholderResId, ImageView target) {
        Target<GlideDrawable> request = null;
        if (TextUtils.isEmpty(url)) {
            // In this branch the placeholder is always placeholder_no_paper; placeholderResId is
            // used only for non-empty urls.
            request = Glide.with(context).load(url)
                    .transform(new ColorOverlayTransformation(context, cornersSize))
                    .placeholder(R.drawable.placeholder_no_paper)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } else {
            // Non-empty URLs are wrapped in AvatarGlideUrl, which is the model type the listeners in
            // this class are typed on.
            request = Glide.with(context).load(new AvatarGlideUrl(url))
                    .transform(new ColorOverlayTransformation(context, cornersSize))
                    .placeholder(placeholderResId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
        return request;
    }


    /**
     * Same branching as loadRoundedImage, but crops through CircleTransformation, uses the given
     * placeholder in both branches and keeps Glide's default animation.
     */
    public static Target<GlideDrawable> loadTransformedImage(Context context, String url, int placeholder, ImageView target) {
        Target<GlideDrawable> request = null;
        if (TextUtils.isEmpty(url)) {
            request = Glide.with(context).load(url)
                    .transform(new CircleTransformation(context))
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } else {
            request = Glide.with(context).load(new AvatarGlideUrl(url))
                    .transform(new CircleTransformation(context))
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
        return request;
    }

    public static Target<GlideDrawable> loadImageWithListener(Context context, String url, ImageView target, RequestListener<AvatarGlideUrl, GlideDrawable> listener) {
        Target<GlideDrawable> request = null;
        if (TextUtils.isEmpty(url)) {
            // The listener hears of the failure synchronously, before the load starts, with a null
            // model and target and isFirstResource false; it is not attached to the request below,
            // so it hears nothing more. listener must not be null here.
            listener.onException(new NullPointerException("url is empty"), null, null, false);
            request = Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } else {
            // Here the listener receives Glide's own success or failure callbacks, with the
            // AvatarGlideUrl as the model.
            request = Glide.with(context).load(new AvatarGlideUrl(url))
                    .listener(listener)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
        return request;
    }

    /**
     * Plain load with a placeholder and no transformation or listener.
     */
    public static Target<GlideDrawable> loadImage(Context context, String url, int placeholderResId, ImageView target) {
        Target<GlideDrawable> request = null;
        if (TextUtils.isEmpty(url)) {
            request = Glide.with(context).load(url)
                    .placeholder(placeholderResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } else {
            request = Glide.with(context).load(new AvatarGlideUrl(url))
                    .placeholder(placeholderResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
        return request;
    }

    /**
     * Like loadImageWithListener, but dontTransform skips every transformation, including one the
     * ImageView's scale type would add, and the empty-url branch shows placeholder_no_paper.
     */
    public static Target<GlideDrawable> loadCroppedImageWithListener(Context context, String url, ImageView target, RequestListener<AvatarGlideUrl, GlideDrawable> listener) {
        Target<GlideDrawable> request = null;
        if (TextUtils.isEmpty(url)) {
            // As in loadImageWithListener, the failure is reported before the load and the
            // listener is left off this request.
            listener.onException(new NullPointerException("url is empty"), null, null, false);
            request = Glide.with(context).load(url)
                    .placeholder(R.drawable.placeholder_no_paper)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } else {
            request = Glide.with(context).load(new AvatarGlideUrl(url))
                    .dontTransform()
                    .listener(listener)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
        return request;
    }
}
