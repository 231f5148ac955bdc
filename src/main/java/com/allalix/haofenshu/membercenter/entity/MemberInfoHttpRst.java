/*
 * Response model for the member-info request: the common HttpResult plus a MemberInfo payload of
 * int and long fields exposed through plain getters and setters, with no logic of its own.
 */
package com.allalix.haofenshu.membercenter.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class MemberInfoHttpRst extends HttpResult implements Serializable {

    /**
     * Stays null until setData is called, so callers should check before reading.
     */
    private MemberInfo data;

    public MemberInfo getData() {
        return data;
    }

    public void setData(MemberInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing MemberInfoHttpRst and,
     * when serialized, carries it along.
     */
    public class MemberInfo implements Serializable{

        private int isMember;

        /**
         * Stored as long, unlike the int fields; no unit or conversion is applied here.
         */
        private long memberEnd;

        private long memberStart;

        private int showCharge;

        private int studyCoin;

        public int getIsMember() {
            return isMember;
        }

        public long getMemberEnd() {
            return memberEnd;
        }

        public long getMemberStart() {
            return memberStart;
        }

        public int getShowCharge() {
            return showCharge;
        }

        public int getStudyCoin() {
            return studyCoin;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public void setMemberEnd(long memberEnd) {
            this.memberEnd = memberEnd;
        }

        public void setMemberStart(long memberStart) {
            this.memberStart = memberStart;
        }

        public void setShowCharge(int showCharge) {
            this.showCharge = showCharge;
        }

        public void setStudyCoin(int studyCoin) {
            this.studyCoin = studyCoin;
        }
    }
}
