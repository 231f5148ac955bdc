package com.allalix.haofenshu.start.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private String userId;
    private String studentName;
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

    public void setAvatar(String paramString) {
        avatar = paramString;
    }

    public void setIsAuth(int paramInt) {
        isAuth = paramInt;
    }

    public void setIsMember(int paramInt) {
        isMember = paramInt;
    }


    public void setRoleType(int paramInt) {
        roleType = paramInt;
    }

    public void setShowCharge(int paramInt) {
        showCharge = paramInt;
    }

    public void setShowRank(int paramInt) {
        showRank = paramInt;
    }

    public void setStudentName(String paramString) {
        studentName = paramString;
    }

    public void setUserId(String paramString) {
        userId = paramString;
    }

    @Override
    public String toString() {
        return "LoginInfo{userId='" + userId + '\'' + ", studentName='" + studentName + '\'' + ", roleType=" + roleType + ", isAuth=" + isAuth + ", isMember=" + isMember + ", showRank=" + showRank + ", showCharge=" + showCharge + '}';
    }
}
