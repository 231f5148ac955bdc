/*
 * Response model for the good-list request: the common HttpResult plus a data payload holding two
 * lists of priced items. Each item carries name, no and cost, and can cross Android component
 * boundaries as a Parcelable, writing and reading those three fields in one fixed order. The
 * creators live in separate package classes that call the protected Parcel constructors, and the
 * whole graph is also Serializable.
 */
package com.allalix.haofenshu.membercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class GoodListHttpRst extends HttpResult implements Serializable {

    private GoodListData data;

    public GoodListData getData() {
        return data;
    }

    public void setData(GoodListData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing GoodListHttpRst
     * and can only be built through one.
     */
    public class GoodListData implements Serializable {

        private List<MembershipEntity> membership;

        /**
         * Typed as MembershipEntity items, the same shape as membership, not StudyCoinEntity.
         */
        private List<MembershipEntity> studyCoin;

        public List<MembershipEntity> getMembership() {
            return membership;
        }

        public List<MembershipEntity> getStudyCoin() {
            return studyCoin;
        }

        public void setMembership(List<MembershipEntity> membership) {
            this.membership = membership;
        }

        public void setStudyCoin(List<MembershipEntity> studyCoin) {
            this.studyCoin = studyCoin;
        }

    }

    public static class MembershipEntity implements Parcelable, Serializable {

        public MembershipEntity() {
        }

        /**
         * Reads name, no and cost in the exact order writeToParcel writes them; a change on one
         * side must be mirrored on the other or the fields shift.
         */
        protected MembershipEntity(Parcel in) {
            this.name = in.readString();
            this.no = in.readInt();
            this.cost = in.readFloat();
        }

        private String name;

        private int no;

        private float cost;

        @Override
        public int describeContents() {
            // Zero: the parcel holds no file descriptors.
            return 0;
        }

        public float getCost() {
            return cost;
        }

        public String getName() {
            return name;
        }

        public int getNo() {
            return no;
        }

        public void setCost(float cost) {
            this.cost = cost;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo(int no) {
            this.no = no;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.no);
            dest.writeFloat(this.cost);
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild instances; it delegates to
         * MembershipEntityCreator.
         */
        public static final Creator<MembershipEntity> CREATOR = new MembershipEntityCreator();
    }

    /**
     * Same fields and parcel layout as MembershipEntity, but a distinct type with its own creator.
     */
    public static class StudyCoinEntity implements Parcelable, Serializable {

        private String name;

        private int no;

        private float cost;

        @Override
        public int describeContents() {
            return 0;
        }

        public float getCost() {
            return cost;
        }

        public String getName() {
            return name;
        }

        public int getNo() {
            return no;
        }

        public void setCost(float cost) {
            this.cost = cost;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo(int no) {
            this.no = no;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.no);
            dest.writeFloat(this.cost);
        }

        public StudyCoinEntity() {
        }

        /**
         * Mirrors the writeToParcel order: string, then int, then float.
         */
        protected StudyCoinEntity(Parcel in) {
            this.name = in.readString();
            this.no = in.readInt();
            this.cost = in.readFloat();
        }

        public static final Creator<StudyCoinEntity> CREATOR = new StudyCoinEntityCreator();
    }
}
