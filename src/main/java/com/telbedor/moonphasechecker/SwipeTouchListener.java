/*
 * Feeds every touch on the view to a GestureDetector whose fling callback measures the travel
 * between the fling's first and last events and passes one swipe code to the SwipeListener.
 * onTouch returns false, so the view still gets and handles each touch itself.
 */
package com.telbedor.moonphasechecker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns flings into swipe codes: right 3, left 4, up 1, down 2. The view keeps its own touches.
 */
final class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    SwipeTouchListener(final SwipeListener listener) {
        detector = new GestureDetector(Globals.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // Without its first event a fling has no start point to measure from, so it is
                // left unhandled.
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // The larger travel picks the axis. A tie, such as dx 5 and dy -5, takes the
                // vertical branch and gives 1, since screen y grows downward and dy is negative.
                if (Math.abs(dx) > Math.abs(dy)) {
                    listener.navigateDay(dx > 0 ? 3 : 4);
                } else {
                    listener.navigateDay(dy < 0 ? 1 : 2);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
