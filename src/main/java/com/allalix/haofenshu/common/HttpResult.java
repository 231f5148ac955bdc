/*
 * Carries the status code and message of a server reply and sorts the code into success or server
 * error, with several named codes treated as outcomes rather than failures.
 */
package com.allalix.haofenshu.common;

import java.io.Serializable;

public class HttpResult implements Serializable {

    public static final int NO_ITEM_NOW = 1;
    public static final int SUCCESS = 0;

    public static final int NEED_BIND_PHONE = 10;
    public static final int NEED_BIND_STUDENT = 11;

    public static final int NO_ENOUGH_STUDYCOIN = 9927;

    public static final int NO_VIP = 9928;
    public static final int NO_EXIST_BIND_STUDENT = 9925;
    public static final int ACCOUNT_HAS_OCCUPIED = 9910;
    public static final int PHONE_HAS_VERIFIED = 9908;
    public static final int PHONE_RESERVED = 9907;
    public static final int NO_SIMULATE_CHANCE = 9930;
    public static final int TARGET_COLLEGE_OVER = 9923;

    public static final int SESSION_ERROR = 3004;

    public int code;
    public String msg;

    /**
     * Codes 1000 through 9899 count as server errors: SESSION_ERROR (3004) does, while
     * NO_ENOUGH_STUDYCOIN (9927) and the other 99xx codes fall outside the range.
     */
    public boolean isServerError() {
        return this.code >= 1000 && this.code < 9900;
    }

    /**
     * NO_ITEM_NOW and NO_VIP are accepted alongside SUCCESS, so a reply with code 1 or 9928 counts
     * as successful.
     */
    public boolean isSuccess() {
        return this.code == SUCCESS || this.code == NO_ITEM_NOW || this.code == NO_VIP;
    }
}
