package com.allalix.haofenshu.event;

/**
 * Posted when the target colleges changed. fromPageType: 1 web page, 2 all-colleges list, 3 target
 * list; isTarget tells whether the college is now a target.
 */
public class UniversityChangeEvent {

    /**
     * Any int is accepted here; values other than 1 to 3 are not rejected.
     */
    public final int fromPageType;
    public final boolean isTarget;

    public UniversityChangeEvent(int fromPageType, boolean isTarget) {
        this.fromPageType = fromPageType;
        this.isTarget = isTarget;
    }
}
