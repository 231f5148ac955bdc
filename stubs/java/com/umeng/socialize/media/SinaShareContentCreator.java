// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a SinaShareContent from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class SinaShareContentCreator implements Parcelable.Creator<SinaShareContent> {

    @Override
    public SinaShareContent createFromParcel(Parcel source) {
        return new SinaShareContent(source);
    }

    @Override
    public SinaShareContent[] newArray(int size) {
        return new SinaShareContent[size];
    }
}
