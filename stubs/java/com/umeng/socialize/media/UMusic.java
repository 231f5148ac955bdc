// Stand-in for the Umeng share SDK (not served by any registry): music to share.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    @Override
    public MediaType getMediaType() {
        return MediaType.MUSIC;
    }
}
