package com.telbedor.moonphasechecker;

/**
 * Event types: 1 new moon, 2 first quarter, 3 full moon, 4 last quarter; defaultType a day
 * without a principal phase.
 */
final class PhaseType {
    /**
     * Compared with != to tell phase days from all other days.
     */
    static final int defaultType = 0;

    private PhaseType() {
    }
}
