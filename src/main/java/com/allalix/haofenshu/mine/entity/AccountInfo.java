/*
 * Read-only account profile built from the server reply. The class has only getters, so its values
 * come from deserialization, and the nested Candidate and School objects are Serializable so the
 * whole profile can be serialized with it.
 */
package com.allalix.haofenshu.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The account-info payload; UserPreferences.saveAccountInfo stores each field for the current
 * user. Numeric fields default to 0 and the others to null when the server leaves them out.
 */
public class AccountInfo implements Serializable {

    private String nickname;
    private String avatar;
    private int gender;
    /**
     * Study section is kept as text, while the exam year and science type are numbers.
     */
    private String studySection;
    private int examYear;
    private int scienceType;
    private String examProvince;
    /**
     * The getter returns this same list, so a caller that changes it changes the account object.
     */
    private List<String> examSubject;
    private String loginName;
    private String phoneNumber;
    private String email;
    /**
     * Both flags are plain ints with no range check.
     */
    private int isAllow;
    private int authStatus;
    /**
     * The bound student's details; see Candidate for its lists.
     */
    private Candidate candidateDetail;
    private School school;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getStudySection() {
        return studySection;
    }

    public int getExamYear() {
        return examYear;
    }

    public int getScienceType() {
        return scienceType;
    }

    public String getExamProvince() {
        return examProvince;
    }

    public List<String> getExamSubject() {
        return examSubject;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public Candidate getCandidateDetail() {
        return candidateDetail;
    }

    public School getSchool() {
        return school;
    }

    /**
     * The user's school; code is the region code of the school.
     */
    public static class School implements Serializable {
        /**
         * All three school fields are text, including the id.
         */
        private String schoolId;
        private String name;
        private String code;

        public String getSchoolId() {
            return schoolId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
