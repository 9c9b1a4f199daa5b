/*
 * A ViewPager that, while scrolling is disabled, swallows leftward finger movement so the user
 * cannot drag toward the next page. Rightward drags still pass through. Calling setScrollble(true)
 * restores normal handling.
 */
package com.example.bzc.myteacher.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PassViewpager extends ViewPager {

    /**
     * X position of the last accepted down or move event.
     */
    private float beforeX;

    /**
     * Starts false, so leftward drags are blocked until setScrollble(true) is called.
     */
    private boolean isCanScroll =false;
    public PassViewpager(Context context) {
        super(context);
    }

    public PassViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes touches away from its children; it pages
        // only on touches the children leave unhandled.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (isCanScroll) {
            return super.dispatchTouchEvent(ev);
        }

        // 不可滑动时拦截向左滑动
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                beforeX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative difference means the finger moved left. That event is consumed
                // without being dispatched, and beforeX is not updated. For example, down at 300
                // then move to 280 is swallowed; a later move to 310 passes and becomes the new
                // baseline.
                if (ev.getX() - beforeX < 0) {
                    return true;
                }
                beforeX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setScrollble(boolean isCanScroll) {
        this.isCanScroll =  isCanScroll;
    }

}
