package com.allalix.haofenshu.event;

/**
 * Posted after a successful payment; type is "vip" for membership or "xuebi" for study coins.
 */
public class ReChargeEvent {

    /**
     * Not checked, so values other than "vip" and "xuebi" are passed on as they are.
     */
    public final String type;

    public ReChargeEvent(String type) {
        this.type = type;
    }
}
