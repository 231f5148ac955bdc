package com.allalix.haofenshu.score.entity;

/**
 * Progress medal by class ranks risen (bronze, silver, gold); getValue is what the rank tables
 * store.
 */
public enum ProgressMedal {
    /**
     * Values, not ordinals, are stored, so reordering is harmless but changing a value is not.
     */
    NONE(0), TONG(1), YIN(2), JIN(3);

    private final int value;

    ProgressMedal(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
