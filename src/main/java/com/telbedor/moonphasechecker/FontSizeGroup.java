package com.telbedor.moonphasechecker;

import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text views that share one text size: the smallest that any of them needs.
 */
final class FontSizeGroup {
    private final ArrayList<TextView> members = new ArrayList<>();
    /**
     * Starts at the largest float, so the first fitted size always applies.
     */
    private float smallest = Float.MAX_VALUE;

    void add(TextView member) {
        members.add(member);
    }

    void fitted(float size) {
        // Only a smaller size is applied, so the group never grows back and repeated layouts
        // settle.
        if (size < smallest) {
            smallest = size;
            for (TextView member : members) {
                member.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
