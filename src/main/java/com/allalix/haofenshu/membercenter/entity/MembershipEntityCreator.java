package com.allalix.haofenshu.membercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for MembershipEntity: rebuilds one item through its protected Parcel
 * constructor, reachable here as same-package code, and newArray returns a null-filled typed array
 * of the requested size.
 */
final class MembershipEntityCreator implements Parcelable.Creator<GoodListHttpRst.MembershipEntity> {
    public GoodListHttpRst.MembershipEntity createFromParcel(Parcel source) {
        return new GoodListHttpRst.MembershipEntity(source);
    }

    public GoodListHttpRst.MembershipEntity[] newArray(int size) {
        return new GoodListHttpRst.MembershipEntity[size];
    }
}
