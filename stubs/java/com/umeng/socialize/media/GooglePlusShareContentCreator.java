// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a GooglePlusShareContent from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class GooglePlusShareContentCreator implements Parcelable.Creator<GooglePlusShareContent> {

    @Override
    public GooglePlusShareContent createFromParcel(Parcel source) {
        return new GooglePlusShareContent(source);
    }

    @Override
    public GooglePlusShareContent[] newArray(int size) {
        return new GooglePlusShareContent[size];
    }
}
