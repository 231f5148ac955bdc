package com.allalix.haofenshu.score.entity;

/**
 * Score medal by rank percentage, best first; getValue is what the rank tables store.
 */
public enum ScoreMedal {
    /**
     * The stored values must not change; NONE keeps 0 for no medal.
     */
    NONE(0), SHEN(1), BA(2), YOU(3), LIANG(4), JIAYOU(5);

    private final int value;

    ScoreMedal(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
