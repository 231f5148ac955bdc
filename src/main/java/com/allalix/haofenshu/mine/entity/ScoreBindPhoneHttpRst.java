package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

/**
 * Reply to binding a phone to the score account: the student the phone belongs to, with the kind
 * of identifier (1 exam number, 2 school number, 3 study number) and its value.
 */
public class ScoreBindPhoneHttpRst extends HttpResult implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String studentName;
        /**
         * 0 when the reply leaves it out, which matches none of 1 to 3.
         */
        private int identityType;
        /**
         * Read together with identityType; the pair matches the identityType and identity that
         * IdentitySchoolListCall takes.
         */
        private String identity;

        public String getStudentName() {
            return studentName;
        }

        public int getIdentityType() {
            return identityType;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
