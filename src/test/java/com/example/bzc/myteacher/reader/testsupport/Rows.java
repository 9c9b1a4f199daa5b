/*
 * Gives a RecyclerView a fixed 1080 by 1920 measure and layout pass so its layout manager creates
 * the rows that fit, then returns the row at a position.
 */
package com.example.bzc.myteacher.reader.testsupport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of a RecyclerView on a screen as a user sees them.
 */
public final class Rows {

    private Rows() {
    }

    /** Lays the list out on a phone-sized area and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        // findViewByPosition only knows laid-out rows, so it returns null for a position that
        // falls outside the 1920 px height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
