package com.allalix.haofenshu.view.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.h;
import com.bumptech.glide.load.engine.a.j;
import com.bumptech.glide.load.engine.a.l;
import com.bumptech.glide.m;
import com.bumptech.glide.n;
import com.allalix.haofenshu.R;

/**
 * Applies app-wide Glide settings; the registry hook is left empty, only the builder is
 * configured.
 */
public class GlideConfiguration implements com.bumptech.glide.e.a {
    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        if(state != null) {
            return state.equals(Environment.MEDIA_MOUNTED);
        } else {
            return false;
        }
    }

    @Override
    public void a(Context context, m glide) {

    }

    @Override
    public void a(Context context, n builder) {
        // Sets the view tag id Glide uses for its request, so views can keep their own tags.
        com.bumptech.glide.request.b.n.a(R.id.glide_request);
        builder.a(DecodeFormat.PREFER_ARGB_8888);

        if(isExternalStorageMounted()) {
            // Disk cache of 50 * 1024 * 1024 = 52,428,800 bytes; external storage is used only
            // when mounted, otherwise internal storage.
            builder.a(new h(context, Environment.DIRECTORY_PICTURES, 50 * 1024 * 1024));
        } else {
            builder.a(new j(context, Environment.DIRECTORY_PICTURES, 50 * 1024 * 1024));
        }

        // Memory cache capped at 5 * 1024 * 1024 = 5,242,880 bytes.
        builder.a(new l(5 * 1024 * 1024));
    }

}
