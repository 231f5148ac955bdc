/*
 * Parcel factory for QZoneShareMedia: createFromParcel hands the parcel to the protected
 * constructor, which reads the fields in the order the base classes wrote them.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class QZoneShareMediaCreator implements Parcelable.Creator<QZoneShareMedia> {

	@Override
	public QZoneShareMedia createFromParcel(Parcel source) {
		return new QZoneShareMedia(source);
	}

	@Override
	public QZoneShareMedia[] newArray(int size) {
		// Elements start as null.
		return new QZoneShareMedia[size];
	}

}
