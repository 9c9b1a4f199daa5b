package com.example.bzc.myteacher.reader.testsupport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Rows of a RecyclerView on a screen as a user sees them, and ButterKnife's click debounce reset
 * between tests.
 */
public final class Rows {

    private Rows() {
    }

    /** Lays the list out on a phone-sized area and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A test that ends right after a ButterKnife click leaves its debounce shut for the next. */
    public static void openClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
