// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a UMEmojiMedia from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class UMEmojiCreator implements Parcelable.Creator<UMEmojiMedia> {

    @Override
    public UMEmojiMedia createFromParcel(Parcel source) {
        return new UMEmojiMedia(source);
    }

    @Override
    public UMEmojiMedia[] newArray(int size) {
        return new UMEmojiMedia[size];
    }
}
