/*
 * Lays children out as a RelativeLayout and joins each consecutive pair with a dashed zigzag
 * connector. A flag bitmap and the total-words text mark the connector numbered by
 * setRankPosition. The connectors are drawn before super.dispatchDraw, so the children paint over
 * the line ends.
 */
package com.example.bzc.myteacher.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class LevelLayout extends RelativeLayout {

    private int position;
    private Paint paint;
    private Path path;
    private Context context;
    private Paint bitmapPaint;
    private Paint textPaint;
    /**
     * This value is printed as a raw double inside "累计阅读…万字", so 3 shows as "3.0".
     */
    private double wordsNum;

    public LevelLayout(Context context) {
        this(context, null);
    }

    public LevelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        PathEffect effects = new DashPathEffect(new float[]{5, 5}, 0);
        paint.setPathEffect(effects);
        paint.setColor(Color.parseColor("#3D5A94"));


        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(DensityUtil.dip2px(context, 12));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(12);

        path = new Path();
    }


    /**
     * Position i marks the connector from child i-1 to child i. A value of 0, or one at or beyond
     * the child count, draws no flag. Neither setter calls invalidate, so a redraw must come from
     * elsewhere.
     */
    public void setRankPosition(int position) {
        this.position = position;
    }

    public void setReadWord(double wordsNum) {
        this.wordsNum = wordsNum;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int childCount = getChildCount();
        for (int i = 1; i < childCount; i++) {
            View startView = getChildAt(i - 1);
            View endView = getChildAt(i);
            float startX = startView.getLeft();
            float startY = startView.getTop();
            float endX = endView.getLeft();
            float endY = endView.getTop();
            // Odd i runs from the previous child's bottom-right corner to the next child's
            // top-left corner. Even i runs from bottom-left to top-right. For example, i=1 joins
            // child 0's bottom-right to child 1's top-left, and i=2 joins child 1's bottom-left to
            // child 2's top-right.
            if (i % 2 == 0) {
                startY += startView.getMeasuredHeight();
                endX += endView.getMeasuredWidth();
            } else {
                startX += startView.getMeasuredWidth();
                startY += startView.getMeasuredHeight();
            }
            // The single Path is reused, so it is reset to keep earlier connectors from being
            // stroked again.
            path.reset();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            canvas.drawPath(path, paint);

            if (position == i) {
                // The bitmap is decoded on every draw that reaches the marked connector.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_my_level_flag);
                float centerX = (startX + endX) / 2;
                float centerY = (startY + endY) / 2;
                // The bitmap's top-left corner sits 50 px left of and above the midpoint. The text
                // starts 50 px right of the midpoint, with its baseline at the midpoint.
                canvas.drawBitmap(bitmap, centerX - 50, centerY - 50, bitmapPaint);


                canvas.drawText("累计阅读" + wordsNum + "万字", centerX + 50, centerY, textPaint);

            }
        }
        super.dispatchDraw(canvas);
    }
}
