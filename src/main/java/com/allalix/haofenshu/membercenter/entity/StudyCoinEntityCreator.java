package com.allalix.haofenshu.membercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for StudyCoinEntity: createFromParcel calls the protected Parcel constructor,
 * allowed from the same package, and newArray returns a null-filled typed array of the given size.
 */
final class StudyCoinEntityCreator implements Parcelable.Creator<GoodListHttpRst.StudyCoinEntity> {
    public GoodListHttpRst.StudyCoinEntity createFromParcel(Parcel source) {
        return new GoodListHttpRst.StudyCoinEntity(source);
    }

    public GoodListHttpRst.StudyCoinEntity[] newArray(int size) {
        return new GoodListHttpRst.StudyCoinEntity[size];
    }
}
