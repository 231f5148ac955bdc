// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a DoubanShareContent from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class DoubanShareContentCreator implements Parcelable.Creator<DoubanShareContent> {

    @Override
    public DoubanShareContent createFromParcel(Parcel source) {
        return new DoubanShareContent(source);
    }

    @Override
    public DoubanShareContent[] newArray(int size) {
        return new DoubanShareContent[size];
    }
}
