/*
 * Asks the RecyclerView's adapter, which must be an ItemAdapter, for each position's sort letter.
 * getItemOffsets reserves titleHeight above every row whose letter differs from the row before it,
 * and onDraw paints the title into that gap beneath the rows. onDrawOver then paints the current
 * group's title over the top after the rows, so it stays visible while scrolling. The paints and a
 * reusable Rect are built once and used on every frame.
 */
package com.example.bzc.myteacher.reader.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Draws the index letter as a title bar above the first row of each letter group of an
 * ItemAdapter list, and keeps the current group's title pinned at the top while scrolling.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private TitleAttributes attributes;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Rect textBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A row that is being removed or is not yet bound reports NO_POSITION and gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(parent, position)) {
            outRect.set(0, attributes.titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(parent, position)) {
                // The gap reserved by getItemOffsets lies directly above the child's top, so the
                // title spans from top minus titleHeight to top.
                int bottom = child.getTop();
                drawTitle(c, left, bottom - attributes.titleHeight, right, bottom, letterAt(parent, position));
            }
        }
    }

    /**
     * The pinned title is pushed up by the next group's title when that one reaches it.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is taken as the topmost row on screen, and its letter names the group to pin.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String letter = letterAt(parent, position);
        int top = parent.getPaddingTop();
        // When the next row starts a new group and this row ends above where the pinned bar would
        // end, the bar moves up to end at that row's bottom. With titleHeight 84, no padding and a
        // bottom of 50, top is -34, so the bar slides off as the next title arrives.
        if (position + 1 < parent.getAdapter().getItemCount()
                && !letter.equals(letterAt(parent, position + 1))
                && first.getBottom() < top + attributes.titleHeight) {
            top = first.getBottom() - attributes.titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + attributes.titleHeight, letter);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // Centres the text bounds in the bar: an 84 px bar at top 0 with text 30 px tall gives a
        // baseline of 42 + 15 = 57.
        float baseline = top + (bottom - top) / 2f + textBounds.height() / 2f;
        c.drawText(letter, left + attributes.textPadding, baseline, textPaint);
    }

    private boolean startsGroup(RecyclerView parent, int position) {
        // Position 0 always starts a group; both letters are read from the adapter on every call.
        return position == 0 || !letterAt(parent, position).equals(letterAt(parent, position - 1));
    }

    private String letterAt(RecyclerView parent, int position) {
        // The cast throws for any other adapter type, so the decoration works only with an
        // ItemAdapter.
        return ((ItemAdapter) parent.getAdapter()).getSortLetters(position);
    }

    /**
     * Sizes and colours of the title bars.
     */
    public static class TitleAttributes {
        /**
         * The fields are package-private, so only code in this package can change them after
         * construction.
         */
        int titleHeight;
        int textPadding;
        float textSize;
        int textColor = Color.parseColor("#333333");
        int backgroundColor = Color.parseColor("#F5F5F5");

        public TitleAttributes(Context context) {
            titleHeight = DensityUtil.dip2px(context, 28);
            textPadding = DensityUtil.dip2px(context, 16);
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
        }
    }
}
