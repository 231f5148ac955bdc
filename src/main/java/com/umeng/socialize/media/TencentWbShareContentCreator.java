/*
 * Parcel factory for TencentWbShareContent: createFromParcel passes the parcel to the protected
 * constructor, which reads back content, media, title and description in write order.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

final class TencentWbShareContentCreator implements Parcelable.Creator<TencentWbShareContent> {

	@Override
	public TencentWbShareContent createFromParcel(Parcel source) {
		return new TencentWbShareContent(source);
	}

	@Override
	public TencentWbShareContent[] newArray(int size) {
		// Returns an array of nulls of the requested size.
		return new TencentWbShareContent[size];
	}
}
