// Stand-in for the Umeng share SDK (not served by any registry): rebuilds a SmsShareMedia from a Parcel.
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class SmsShareMediaCreator implements Parcelable.Creator<SmsShareMedia> {

    @Override
    public SmsShareMedia createFromParcel(Parcel source) {
        return new SmsShareMedia(source);
    }

    @Override
    public SmsShareMedia[] newArray(int size) {
        return new SmsShareMedia[size];
    }
}
