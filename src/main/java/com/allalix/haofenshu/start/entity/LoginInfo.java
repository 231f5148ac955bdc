/*
 * Serializable holder for the user fields of a login response: user id, student name, avatar and
 * several int flags, with plain getters and setters. LoginCallable and ReLoginAction read it from
 * the response and store it with UserPreferences.saveLoginInfo. They also take its user id for the
 * saved Account, and LoginCallable uses roleType to admit only one role.
 */
package com.allalix.haofenshu.start.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private String userId;
    private String studentName;
    /**
     * LoginCallable accepts only the value 1 here; any other role turns the login into a failure.
     */
    private int roleType;
    private int isAuth;
    private int isMember;
    private String avatar;
    private int showRank;
    private int showCharge;

    public String getAvatar() {
        return avatar;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getShowCharge() {
        return showCharge;
    }

    public int getShowRank() {
        return showRank;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }


    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setShowCharge(int showCharge) {
        this.showCharge = showCharge;
    }

    public void setShowRank(int showRank) {
        this.showRank = showRank;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists every field except avatar.
        return "LoginInfo{userId='" + userId + '\'' + ", studentName='" + studentName + '\'' + ", roleType=" + roleType + ", isAuth=" + isAuth + ", isMember=" + isMember + ", showRank=" + showRank + ", showCharge=" + showCharge + '}';
    }
}
