package com.example.bzc.myteacher.reader.testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps as a user makes them: on a control found by the word it shows on the laid-out screen, in
 * dialogs whose rows live in a RecyclerView, on the date wheels of TimeDialog, and drags.
 */
public final class Taps {

    private Taps() {
    }

    /**
     * ButterKnife turns clicks back on through a post to the main looper after each click; a test
     * that ends right after a click loses that post with its looper, and every later click in the
     * run would be ignored. Call before the first click of a test.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps what shows the word on the activity's screen, as word(View, String) does. */
    public static void word(Activity activity, String text) {
        word(activity.getWindow().getDecorView(), text);
    }

    /** Taps what shows the word in the dialog, as word(View, String) does. */
    public static void word(Dialog dialog, String text) {
        word(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Lets the window lay itself out, finds the shown view whose text is the word, checks that it
     * has a size on the screen, and taps it (or the nearest parent that takes the tap). A blank,
     * 0-px or off-screen control fails here.
     */
    public static void word(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        Rect rect = new Rect();
        if (view == null || !view.getGlobalVisibleRect(rect) || rect.isEmpty()) {
            throw new AssertionError("nothing on the screen shows " + text);
        }
        while (!view.isClickable() && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lays the dialog out on a phone-sized screen and taps the row that shows the text. */
    public static void row(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Drags a finger over the view from fromY to toY, in ten moves. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Turns TimeDialog's wheels to the date (month from 1) and taps its submit button. */
    public static void date(Dialog dialog, int year, int month, int day) {
        ViewGroup wheels = dialog.findViewById(R.id.timepicker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
