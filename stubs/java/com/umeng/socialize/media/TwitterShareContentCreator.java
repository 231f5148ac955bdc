// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a TwitterShareContent from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class TwitterShareContentCreator implements Parcelable.Creator<TwitterShareContent> {

    @Override
    public TwitterShareContent createFromParcel(Parcel source) {
        return new TwitterShareContent(source);
    }

    @Override
    public TwitterShareContent[] newArray(int size) {
        return new TwitterShareContent[size];
    }
}
