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
    public String a() {
        return url;
    }

    /** The data is held already, so there is nothing to fetch. */
    @Override
    public void a(FetchMediaDataListener listener) {
    }

    @Override
    public boolean b() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    public SHARE_MEDIA f() {
        return null;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public Map<String, Object> i_() {
        return new HashMap<String, Object>();
    }

    @Override
    public byte[] j_() {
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
