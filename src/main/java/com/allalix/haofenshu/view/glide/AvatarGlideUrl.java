/*
 * Wraps an image URL for Glide and overrides the key Glide caches it under. For URLs on one fixed
 * host that carry a query string with a KSSAccessKeyId parameter, the query is dropped, so copies
 * of an image that differ only in their query share one cache entry.
 */
package com.allalix.haofenshu.view.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.allalix.haofenshu.util.Logger;

import java.net.URL;

public class AvatarGlideUrl extends GlideUrl {

    public AvatarGlideUrl(String url) {
        super(url);
    }

    public AvatarGlideUrl(String url, Headers headers) {
        super(url, headers);
    }

    public AvatarGlideUrl(URL url) {
        super(url);
    }

    public AvatarGlideUrl(URL url, Headers headers) {
        super(url, headers);
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        if (url.startsWith("http://kssws.ks-cdn.com/") && url.contains("?") && url.contains("KSSAccessKeyId")) {
            // The key is cut at the last '?', so a URL ending in
            // a.png?KSSAccessKeyId=k&Signature=s gets a key ending in a.png.
            url = url.substring(0, url.lastIndexOf("?"));
            Logger.debug("AvatarFileNameGenerator", url);
        }
        return url;
    }
}
