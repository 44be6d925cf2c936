package com.telbedor.moonphasechecker;

/**
 * Receives the swipe codes of SwipeTouchListener: 1 up, 2 down, 3 right, 4 left.
 */
interface SwipeListener {
    /**
     * num is a swipe code, not a count of days.
     */
    void navigateDay(int num);
}
