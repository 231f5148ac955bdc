/*
 * A Glide module that sets global options when Glide is built. These are the view tag id Glide
 * stores its requests under, ARGB_8888 decoding, a 50 MB disk cache and a 5 MB memory cache. The
 * disk cache goes in a pictures subfolder of the external cache directory when external storage is
 * mounted, and of the internal cache otherwise. registerComponents adds nothing.
 */
package com.allalix.haofenshu.view.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.allalix.haofenshu.R;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    /**
     * Only the MEDIA_MOUNTED state counts; read-only, removed and a null state all return false.
     */
    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        if(state != null) {
            return state.equals(Environment.MEDIA_MOUNTED);
        } else {
            return false;
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide then keeps its request in each view's tag under this id, so the app's own setTag
        // calls on those views don't overwrite it.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_request);
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

        if(isExternalStorageMounted()) {
            // 50 * 1024 * 1024 is 52,428,800 bytes for each cache directory.
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, Environment.DIRECTORY_PICTURES, 50 * 1024 * 1024));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, Environment.DIRECTORY_PICTURES, 50 * 1024 * 1024));
        }

        // The memory cache holds 5 * 1024 * 1024 = 5,242,880 bytes of decoded images.
        builder.setMemoryCache(new LruResourceCache(5 * 1024 * 1024));
    }

}
