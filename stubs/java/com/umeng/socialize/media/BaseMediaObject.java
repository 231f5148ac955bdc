// Stand-in for the Umeng share SDK (not served by any registry): base of the media kinds, holding the url when given by url.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMediaObject implements UMediaObject {

    protected String url = "";

    /** Raw data uploaded for an emoji; subclasses that have it set it. */
    protected byte[] emojiData;

    public BaseMediaObject() {
    }

    public BaseMediaObject(String url) {
        this.url = url;
    }

    protected BaseMediaObject(Parcel parcel) {
        if (parcel != null) {
            url = parcel.readString();
        }
    }

    @Override
    public String toUrl() {
        return url;
    }

    /** The data is held already, so there is nothing to fetch. */
    @Override
    public void toByte(FetchMediaDataListener listener) {
    }

    @Override
    public boolean isUrlMedia() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return null;
    }

    @Override
    public boolean isMultiMedia() {
        return true;
    }

    @Override
    public Map<String, Object> toUrlExtraParams() {
        return new HashMap<String, Object>();
    }

    @Override
    public byte[] toByte() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
