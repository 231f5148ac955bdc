package com.allalix.haofenshu.event;

/**
 * Asks the score pages to reload; needLoad2network is true when they must fetch from the server
 * (after binding), false when the cache has just been refreshed.
 */
public class ScoreRefreshEvent {

    /**
     * Fixed when the event is built; receivers cannot change it.
     */
    public final boolean needLoad2network;

    public ScoreRefreshEvent(boolean needLoad2network) {
        this.needLoad2network = needLoad2network;
    }
}
