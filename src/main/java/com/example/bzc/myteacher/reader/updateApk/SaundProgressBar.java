/*
 * A ProgressBar built with the horizontal style attribute. onDraw first lets the base class draw
 * the bar, then paints the whole-number percentage centred over it with a TextPaint set up once in
 * the constructor from styled attributes.
 */
package com.example.bzc.myteacher.reader.updateApk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.example.bzc.myteacher.reader.R;

/**
 * A horizontal progress bar that writes its percentage on itself, in the text colour and size of
 * the SaundProgressBar attributes (the same ones SaundSeekBar reads, by index).
 */
public class SaundProgressBar extends ProgressBar {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public SaundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SaundProgressBar);
        textPaint.setColor(typedArray.getColor(0, Color.parseColor("#333333")));
        // If the attribute is unset, the size is 10 dp converted to pixels by the display density.
        textPaint.setTextSize(typedArray.getDimension(4, 10 * getResources().getDisplayMetrics().density));
        // Recycled once both values are read; the TypedArray must not be used after this.
        typedArray.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Lets the user drag or tap the bar, or not.
     */
    public void setProgressBarClickable(ProgressBar progressBar, boolean clickable) {
        // Acts on the bar that is passed in, which need not be this one; disabling it also stops
        // it from taking touches.
        progressBar.setClickable(clickable);
        progressBar.setEnabled(clickable);
        progressBar.setFocusable(clickable);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates: progress 33 of max 200 gives 3300 / 200 = 16, so 16%. A max
        // of 0 shows 0% instead of dividing by zero.
        int percent = getMax() > 0 ? getProgress() * 100 / getMax() : 0;
        // ascent is negative, so this centres the text vertically: height 40, ascent -20 and
        // descent 5 give (40 - 5 + 20) / 2 = 27.5.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth() / 2f, baseline, textPaint);
    }
}
