// Stand-in for the Umeng share SDK (not served by any registry): what can be shared (text, image, video, music).
package com.umeng.socialize.media;

import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMediaObject extends Parcelable {

    enum MediaType {
        TEXT, IMAGE, VIDEO, MUSIC
    }

    /** Told when the media data has been fetched. */
    interface FetchMediaDataListener {
    }

    /** The media's url (or file name), "" when none. */
    String toUrl();

    /** Fetches the media data, then tells the listener. */
    void toByte(FetchMediaDataListener listener);

    /** Whether the media is given by url. */
    boolean isUrlMedia();

    /** The platform this content is for; null for plain media. */
    SHARE_MEDIA getTargetPlatform();

    MediaType getMediaType();

    /** Whether the content is valid to share. */
    boolean isMultiMedia();

    /** Form fields to upload. */
    Map<String, Object> toUrlExtraParams();

    /** The raw data, null when none. */
    byte[] toByte();
}
