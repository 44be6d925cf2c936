/*
 * Shrinks a single-line text view's font one pixel at a time until its text fits the width inside
 * compound padding, measuring on a copy of the paint. A standalone view applies the smaller size
 * itself. A view in a FontSizeGroup only reports the size, and the group applies its smallest size
 * to all its members.
 */
package com.telbedor.moonphasechecker;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Holds the text view that shrinks its text to fit its width.
 */
final class FontFitView {
    private FontFitView() {
    }

    /**
     * A one-line text view whose text shrinks until it fits; in a FontSizeGroup the whole group
     * takes the smallest size.
     */
    public static class FontFitInnerTextView extends TextView {
        private final FontSizeGroup group;

        public FontFitInnerTextView(Context context, FontSizeGroup group) {
            super(context);
            this.group = group;
            group.add(this);
        }

        public FontFitInnerTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.group = null;
            prepare();
        }

        public void prepare() {
            setSingleLine(true);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // Before layout gives a positive width there is nothing to measure.
            if (width <= 0) {
                return;
            }
            Paint paint = new Paint(getPaint());
            float size = getTextSize();
            // The loop stops at 1 so over-long text cannot shrink to zero; a 20px text that fits
            // at 17px steps through 19, 18 and 17.
            while (size > 1 && paint.measureText(getText().toString()) > width) {
                size--;
                paint.setTextSize(size);
            }
            if (group != null) {
                group.fitted(size);
            } else if (size < getTextSize()) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
