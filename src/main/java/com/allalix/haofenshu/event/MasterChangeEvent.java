package com.allalix.haofenshu.event;

/**
 * Posted when a wrong question's mastery changed; index is the list (tab) the change was made in.
 */
public class MasterChangeEvent {

    /**
     * Not range-checked, so any int is passed on, even one that is no tab.
     */
    public final int index;

    public MasterChangeEvent(int index) {
        this.index = index;
    }
}
