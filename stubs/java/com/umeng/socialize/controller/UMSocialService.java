// Stand-in for the Umeng share SDK (not served by any registry): shares as the SDK does when no platform client is installed (the share fails), and keeps each share in SHARED for tests.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSocialService {

    /** Status code given to a listener when no client app of the platform is installed. */
    public static final int NO_CLIENT = -1;

    /** Every share asked for, oldest first. */
    public static final List<Share> SHARED = Collections.synchronizedList(new ArrayList<Share>());

    private final SocializeConfig config = new SocializeConfig();
    private UMediaObject media;

    public SocializeConfig getConfig() {
        return config;
    }

    /** Sets the content of the next share; any content is accepted. */
    public boolean setShareMedia(UMediaObject media) {
        this.media = media;
        return true;
    }

    /** Shares the content set last to the platform; with no client installed it fails. */
    public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        SHARED.add(new Share(platform, media));
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, NO_CLIENT);
        }
    }

    /** What one share asked for, copied when it was asked (the app recycles the bitmap after). */
    public static class Share {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String text;
        public final String url;
        public final UMImage image;
        public final byte[] imageData;

        Share(SHARE_MEDIA platform, UMediaObject media) {
            this.platform = platform;
            BaseShareContent content = media instanceof BaseShareContent ? (BaseShareContent) media : null;
            title = content == null ? null : content.getTitle();
            text = content == null ? null : content.getContent();
            url = content == null ? null : content.getTargetUrl();
            image = content == null ? null : content.getImageMedia();
            imageData = image == null ? null : image.toByte();
        }
    }
}
