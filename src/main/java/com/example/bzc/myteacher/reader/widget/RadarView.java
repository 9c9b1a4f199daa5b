/*
 * Draws a four-axis radar chart. onSizeChanged fixes the centre and a radius of 70% of half the
 * shorter side; onDraw then paints, in order, five grid rings, the spokes, the titles outside the
 * grid, and the data region on top. The axes are spaced by angle, fixed from count = 4 at π/2, and
 * because canvas y grows downward, axis 0 points right, 1 down, 2 left and 3 up. titles, data and
 * maxValue are shared by the draw steps, with data[i] scaled against maxValue along axis i. The
 * setters only replace fields or paint colours and do not invalidate, so changes appear at the
 * next redraw.
 */
package com.example.bzc.myteacher.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.bzc.myteacher.reader.R;

public class RadarView extends View {

    private int count = 4;      // 数据个数
    /**
     * Computed once from count, so it stays π/2; setTitles does not change it.
     */
    private float angle = (float) (Math.PI * 2 / count);    // 角度
    private float radius;       // 网格最大半径
    private int centerX;        // 中心点X
    private int centerY;        // 中心点Y
    private String[] titles = {"闯关次数", "平均用时", "最优成绩", "进度"};

    private double[] data = {60, 60, 100, 80};
    /**
     * Values at or above this are drawn on the outermost ring.
     */
    private float maxValue = 100;   // 数据最大值
    private Paint mMainPaint;       // 雷达图颜色
    private Paint mTextPaint;       // 文字颜色
    private Paint mValuePaint;      // 覆盖区域颜色
    private Paint mValuePaintLine;      // 覆盖区域外边框颜色

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RadarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint(context);
    }

    // 初始化画笔颜色
    private void initPaint(Context context) {
        mMainPaint = new Paint();
        mMainPaint.setAntiAlias(true);
        mMainPaint.setStrokeWidth(2);
        mMainPaint.setStyle(Paint.Style.STROKE);
        mMainPaint.setColor(context.getResources().getColor(R.color.green_tv_e6e8e9));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(context.getResources().getColor(R.color.black_tv));
        // This size is in pixels, so it is 35 on every screen density.
        mTextPaint.setTextSize(35);

        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setColor(context.getResources().getColor(R.color.green_tv));
        mValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mValuePaintLine = new Paint();
        mValuePaintLine.setAntiAlias(true);
        mValuePaintLine.setStrokeWidth(2);
        mValuePaintLine.setStyle(Paint.Style.STROKE);
        mValuePaintLine.setColor(context.getResources().getColor(R.color.green_tv));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 400×300 view gives radius 300 / 2 × 0.7 = 105 and centre (200, 150).
        radius = Math.min(h, w) / 2.0F * 0.7F;
        centerX = w / 2;
        centerY = h / 2;
        // Requests a redraw with the new geometry.
        postInvalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPolygon(canvas);
        drawLines(canvas);
        drawText(canvas);
        // The region is drawn last so it lies over the grid and spokes.
        drawRegion(canvas);
    }

    // 绘制网格多边形
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        float r = radius / 5;       // 网格共 5 层，每层间距 r
        // 由内向外，以 r * i 为半径逐层绘制
        for (int i = 1; i <= 5; i++) {
            float curR = r * i;
            path.reset();
            // j runs from 0 to 4: j = 0 starts at the right-hand point, j = 1..3 add the bottom,
            // left and top points, and j = 4, at angle 2π, lands back on the start. After close()
            // each ring is therefore a square. With radius 105 the rings have radii 21, 42, 63, 84
            // and 105.
            for (int j = 0; j < 5; j++) {
                if (j == 0) {
                    path.moveTo(centerX + curR, centerY);
                } else {
                    // 根据半径，计算出蜘蛛丝上每个点的坐标
                    float x = (float) (centerX + curR * Math.cos(angle * j));
                    float y = (float) (centerY + curR * Math.sin(angle * j));
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, mMainPaint);
        }
    }

    // 绘制中心点到每个标题方向顶点的线
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        // Draws one spoke per title, each reaching the full radius, all with the grid paint.
        for (int i = 0; i < titles.length; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            float x = (float) (centerX + radius * Math.cos(angle * i));
            float y = (float) (centerY + radius * Math.sin(angle * i));
            path.lineTo(x, y);
            canvas.drawPath(path, mMainPaint);
        }
    }

    // 绘制标题，标题位于网格外侧，避免和折线交叉
    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Full line height of the text; half of it pushes each title beyond the outer ring.
        float titleHeight = fontMetrics.descent - fontMetrics.ascent;
        for (int i = 0; i < titles.length; i++) {
            // 为了避免标题和图形重合，计算每个标题的坐标时，在半径的基础上加了 0.5 倍的文字高度
            float x = (float) (centerX + (radius + titleHeight / 2) * Math.cos(angle * i));
            float y = (float) (centerY + (radius + titleHeight / 2) * Math.sin(angle * i));
            // angle is a float slightly above π/2, so angle * i for i = 1, 2, 3 is just over the
            // double bounds π/2, π and 3π/2. Each index therefore lands in a different branch: 0
            // is drawn from its point, 1 is centred and dropped 20 px, 2 ends at its point, and 3
            // is centred above it.
            if (angle * i >= 0 && angle * i <= Math.PI / 2) { //第四象限
                canvas.drawText(titles[i], x, y + 10, mTextPaint);
            } else if (angle * i >= Math.PI / 2 && angle * i <= Math.PI) { //第三象限
                float dis = mTextPaint.measureText(titles[i]) / 2;
                canvas.drawText(titles[i], x - dis, y + 20, mTextPaint);
            } else if (angle * i >= Math.PI && angle * i <= Math.PI * 3 / 2) {//第二象限
                float dis = mTextPaint.measureText(titles[i]);
                canvas.drawText(titles[i], x - dis, y + 10, mTextPaint);
            } else if (angle * i >= Math.PI * 3 / 2 && angle * i <= Math.PI * 2) {//第一象限
                float dis = mTextPaint.measureText(titles[i]) / 2;
                canvas.drawText(titles[i], x - dis, y, mTextPaint);
            }
        }
    }

    //计算雷达图覆盖区域
    private void drawRegion(Canvas canvas) {
        Path path = new Path();
        // The previous draw left mValuePaint at alpha 50, so it is reset to full opacity for the
        // dots.
        mValuePaint.setAlpha(255);

        for (int i = 0; i < titles.length; i++) {
            // data must have an entry for every title index, because data[i] is read before any
            // check. Values are capped at maxValue: with maxValue 100, 80 reaches 0.8 of the
            // radius and 120 reaches 1.0.
            double percent = data[i];
            if (null != data && data.length - 1 >= i && data[i] >= maxValue) {
                percent = maxValue;
            }
            double percentR = percent / maxValue;
            float x = (float) (centerX + radius * Math.cos(angle * i) * percentR);
            float y = (float) (centerY + radius * Math.sin(angle * i) * percentR);

            if (i == 0) {
                // For i = 0 the y coordinate equals centerY anyway, since sin 0 = 0.
                path.moveTo(x, centerY);
            } else {
                path.lineTo(x, y);
            }
            //绘制小圆点
            canvas.drawCircle(x, y, 3, mValuePaint);
        }
        path.close();
        //绘制覆盖区域外的边框
        canvas.drawPath(path, mValuePaintLine);
        // The fill uses alpha 50 out of 255 so the grid shows through; the opaque border has
        // already been drawn with mValuePaintLine.
        mValuePaint.setAlpha(50);
        //绘制覆盖区域
        canvas.drawPath(path, mValuePaint);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setData(double[] data) {
        // The array is stored by reference, so later edits to the caller's array show at the next
        // draw.
        this.data = data;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMainPaintColor(int color) {
        this.mMainPaint.setColor(color);
    }

    public void setTextPaintColor(int color) {
        this.mTextPaint.setColor(color);
    }

    public void setValuePaintColor(int color) {
        // setColor also replaces the paint's alpha, but drawRegion sets alpha again on every draw.
        this.mValuePaint.setColor(color);
    }


}
