// Stand-in for the Umeng share SDK (not served by any registry): a video to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    @Override
    public MediaType getMediaType() {
        return MediaType.VIDEO;
    }
}
