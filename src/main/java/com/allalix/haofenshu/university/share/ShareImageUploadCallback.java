/*
 * Continuation run on the UI thread once ShareHelper's image upload for a QZONE share finishes. It
 * hides the loading dialog, then either shows a network error when no image address came back, or
 * builds QZoneShareContent from the helper's title, text and extra fields. That content uses the
 * returned address as its target and goes to shareWithDelay.
 */
package com.allalix.haofenshu.university.share;

import android.text.TextUtils;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QZoneShareContent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;

class ShareImageUploadCallback implements Continuation<String, Object> {
    final ShareHelper outer;

    ShareImageUploadCallback(final ShareHelper outer) {
        this.outer = outer;
    }

    @Override
    public Object then(Task<String> task) throws Exception {
        ((BaseActivity) outer.activity).dismissLoadingDialog();

        // getResult is null when the upload task faulted or was cancelled, so those outcomes land
        // in the empty branch instead of throwing here.
        String imgUrl = task.getResult();
        if (TextUtils.isEmpty(imgUrl)) {
            // The toast is skipped while the activity is finishing, so none is shown over a
            // closing screen.
            if (!outer.activity.isFinishing()) {
                Toast.makeText(outer.activity, outer.activity.getString(R.string.error_msg_network),
                        Toast.LENGTH_SHORT).show();
            }
            return null;
        } else {
            QZoneShareContent qzone = new QZoneShareContent();
            if (!TextUtils.isEmpty(outer.title)) {
                qzone.setTitle(outer.title);
            }
            // Written after title, so extraText wins when both are set; extraLink overrides text
            // in the same way below.
            if (!TextUtils.isEmpty(outer.extraText)) {
                qzone.setTitle(outer.extraText);
            }
            // the uploaded image address is the share target
            qzone.setTargetUrl(imgUrl);
            if (!TextUtils.isEmpty(outer.text)) {
                qzone.setContent(outer.text);
            }
            if (!TextUtils.isEmpty(outer.extraLink)) {
                qzone.setContent(outer.extraLink);
            }
            if (outer.image != null) {
                qzone.setShareMedia(outer.createUmImage());
            }


            // Called on the UI thread, which the Handler inside shareWithDelay needs.
            outer.shareWithDelay(SHARE_MEDIA.QZONE, qzone);
        }

        // The address becomes the result of the continuation Task; the failure branch yields null
        // instead.
        return imgUrl;
    }
}
