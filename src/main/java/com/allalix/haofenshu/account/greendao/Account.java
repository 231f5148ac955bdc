/*
 * Plain entity for one row of the ACCOUNT_DB table: a text user id that serves as primary key, an
 * account name, a password and a Long time. AccountDbDao builds it from cursor rows and reads its
 * getters when binding statements.
 */
package com.allalix.haofenshu.account.greendao;

public class Account {
    public Account() {}

    /**
     * Leaves account, password and time null, and bindEntity stores those as SQL NULL.
     */
    public Account(String userId) {this.userId = userId;}

    public Account(String userId, String account, String password, Long time) {
        this.userId = userId;
        this.account = account;
        this.password = password;
        this.time = time;
    }

    /** Not-null value. */
    private  String userId;
    private Long time;

    private String account;

    private String password;

    public String getUserId() {
        return userId;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getTime() {
        return time;
    }
}
