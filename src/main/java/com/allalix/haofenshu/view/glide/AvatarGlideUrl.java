package com.allalix.haofenshu.view.glide;

import com.bumptech.glide.load.b.e;
import com.bumptech.glide.load.b.f;
import com.allalix.haofenshu.util.Logger;

import java.net.URL;

public class AvatarGlideUrl extends e {

    public AvatarGlideUrl(String url) {
        super(url);
    }

    public AvatarGlideUrl(String url, f headers) {
        super(url, headers);
    }

    public AvatarGlideUrl(URL url) {
        super(url);
    }

    public AvatarGlideUrl(URL url, f headers) {
        super(url, headers);
    }

    /**
     * Cache key for this URL.
     */
    @Override
    public String d() {
        String url = b();
        // For these CDN links carrying an access key, the query is dropped so the same file keeps
        // one cache key whatever the signature.
        if (url.startsWith("http://kssws.ks-cdn.com/") && url.contains("?") && url.contains("KSSAccessKeyId")) {
            url = url.substring(0, url.lastIndexOf("?"));
            Logger.debug("AvatarFileNameGenerator", url);
        }
        return url;
    }
}
