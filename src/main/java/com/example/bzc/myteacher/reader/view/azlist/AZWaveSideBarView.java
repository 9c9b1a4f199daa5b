/*
 * Draws 27 index letters in a column at the right edge of a view wide enough for the letter column
 * plus a wave area. Touch handling updates two shared fields, choose (the touched index, or -1
 * when idle) and touchY, then calls invalidate. onDraw recomputes each letter's offset and size
 * from its distance to touchY. The listener hears only when the touched index changes, so dragging
 * within one letter sends a single callback.
 */
package com.example.bzc.myteacher.reader.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * A-Z index bar. Touching or dragging over it reports the letter under the finger; while touched,
 * the letters near the finger bulge out to the left in a wave and the touched one is shown
 * larger in green.
 */
public class AZWaveSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * How many letters above and below the finger the wave reaches.
     */
    private static final int WAVE_RANGE = 4;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int letterWidth;
    private int letterHeight;
    private int waveWidth;
    private float textSize;
    /**
     * -1 means no touch is in progress, and onDraw then draws no wave and no highlight.
     */
    private int choose = -1;
    private float touchY;
    private OnLetterChangeListener listener;

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterWidth = DensityUtil.dip2px(context, 20);
        letterHeight = DensityUtil.dip2px(context, 18);
        waveWidth = DensityUtil.dip2px(context, 40);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width leaves room for the letter column plus the full bulge: 20 + 40 dp,
        // plus padding.
        int width = resolveSize(letterWidth + waveWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(letterHeight * LETTERS.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float itemHeight() {
        // The letters share the actual height evenly, so each slot may be taller or shorter than
        // letterHeight.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // The centre of the letter column; the paint is centre-aligned, so each letter is drawn
        // around this x.
        float baseX = getWidth() - getPaddingRight() - letterWidth / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            float offset = 0;
            float scale = 1;
            if (choose != -1) {
                // Measured in letter slots, so the wave keeps its shape whatever the bar's height.
                float distance = Math.abs(centerY - touchY) / itemHeight;
                if (distance < WAVE_RANGE) {
                    // Cosine falloff: full bulge under the finger, none at WAVE_RANGE letters away.
                    float factor = (float) ((Math.cos(distance / WAVE_RANGE * Math.PI) + 1) / 2);
                    // A distance of 2 of 4 gives (cos(π/2) + 1) / 2 = 0.5, so the letter moves
                    // half of waveWidth to the left and is drawn at 1.5 times the text size.
                    offset = waveWidth * factor;
                    scale = 1 + factor;
                }
            }
            paint.setTextSize(textSize * scale);
            paint.setColor(i == choose ? Color.parseColor("#21BEA1") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the glyphs on centerY; recomputed for each letter because the scaled size
            // changes the metrics.
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], baseX - offset, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the letter column takes touches; the wave area leaves them to the views below.
                if (event.getX() < getWidth() - getPaddingRight() - letterWidth) {
                    return false;
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                // With 540 px of inner height each slot is 20 px, so a y of 65 with no top padding
                // gives 65 / 20 = 3, which is D.
                int index = (int) ((touchY - getPaddingTop()) / itemHeight());
                // Clamps drags above or below the bar to A or #, since the finger may leave the
                // view while it is still down.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the touch clears the highlight and the wave but does not notify the
                // listener.
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
