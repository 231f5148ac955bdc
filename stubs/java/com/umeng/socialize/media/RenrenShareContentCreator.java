// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a RenrenShareContent from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class RenrenShareContentCreator implements Parcelable.Creator<RenrenShareContent> {

    @Override
    public RenrenShareContent createFromParcel(Parcel source) {
        return new RenrenShareContent(source);
    }

    @Override
    public RenrenShareContent[] newArray(int size) {
        return new RenrenShareContent[size];
    }
}
