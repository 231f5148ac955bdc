/*
 * Sends the share that ShareHelper deferred: it posts the content already set on the social
 * service to the chosen media, recycles the image if it is a Bitmap, clears it and dismisses the
 * share dialog.
 */
package com.allalix.haofenshu.university.share;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareDismissRunnable implements Runnable {

    final ShareHelper outer;
    final SHARE_MEDIA media;

    ShareDismissRunnable(ShareHelper outer, SHARE_MEDIA media) {
        this.outer = outer;
        this.media = media;
    }

    @Override
    public void run() {
        // The cast picks the postShare overload that takes an SnsPostListener, so no result is
        // reported back.
        outer.socialService.postShare(outer.activity, media, (SocializeListeners.SnsPostListener) null);

        if (outer.image instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) outer.image;
            bitmap.recycle();
        }
        outer.image = null;

        outer.dialog.dismiss();
    }
}
