/*
 * Draws a progress ring: a full light ring, with a darker arc over it that starts at 12 o'clock
 * and sweeps clockwise. setProgressByAnimator animates the sweep from 0 to the target over 700 ms,
 * and each frame goes through setProgress, which stores the value and invalidates.
 */
package com.example.bzc.myteacher.reader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.bzc.myteacher.reader.util.DensityUtil;

public class TaskProcessView extends View {
    private RectF oval;
    private Paint paint;
    private int roundColor;
    private int progressColor;
    private float roundWidth;
    /**
     * This is the sweep angle in degrees handed to drawArc, so 360 fills the ring and 180 covers
     * its right half.
     */
    private float progress;

    public TaskProcessView(Context context) {
        this(context, null);
    }

    public TaskProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint=new Paint();
        oval=new RectF();

        roundColor = Color.parseColor("#DEEBE6");
        progressColor = Color.parseColor("#21BEA1");
        // The ring is 30 dp thick, converted to pixels once here.
        roundWidth=DensityUtil.dip2px(getContext(),30);
    }

    /**
     * The setter is called by the animator's update listener for each animated value.
     */
    private void setProgress(float progress) {
        this.progress=progress;
        invalidate();
    }
    public void setProgressByAnimator(float progress){
        // This assignment is overwritten by the animator's first frame, which starts at 0.
        this.progress=progress;
        ValueAnimator  animator=ValueAnimator.ofFloat(0,progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.setDuration(700);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width sets both centre coordinates and the radius, so the ring fits a square
        // view. Integer division drops the half pixel on an odd width.
        float centerX = getWidth() / 2;
        // The stroke is centred on the radius, so its outer edge touches the view edge. For
        // example, width 300 px and a 90 px ring give centre 150, radius 105 and outer edge 150.
        float radius = centerX -  roundWidth / 2;


        //绘制圆环
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX,centerX,radius,paint);

        //绘制进度条
        paint.setColor(progressColor);
       // The oval matches the ring's circle, so the arc lies exactly over it.
       oval.set(centerX-radius,centerX-radius,centerX+radius,centerX+radius);
        canvas.drawArc(oval,-90,progress,false,paint);
    }


}
