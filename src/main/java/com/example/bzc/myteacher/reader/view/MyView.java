/*
 * Draws a fixed pie chart of coloured sectors inside a hard-coded pixel square from (100,100) to
 * (800,800), whatever the view's size. Angles start at 3 o'clock and grow clockwise, and a
 * negative sweep runs counter-clockwise.
 */
package com.example.bzc.myteacher.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {
	Paint paint = new Paint();

	/**
	 * This constructor skips initPaint. onDraw sets style and colour itself, so only the stroke
	 * width is left unset.
	 */
	public MyView(Context context) {
		super(context, null);
	}
	

	
	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		initPaint();
	}

	public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}
	private void initPaint() {//初始化画笔
		paint.setColor(Color.GREEN);			//设置颜色
		paint.setStyle(Style.STROKE);			//设置只是描边,空心
		paint.setStrokeWidth(5);				//设置描边宽度
	}
	//绘制图像,会调用这个方法,参数是已配置好的画布
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setStyle(Style.FILL);				//设置只是填充,实心(内部为纯色)
		RectF re1 = new RectF(100, 100, 800, 800);	//申明一个类似于"正方形"的家伙,矩形

		// re2 is re1 shifted 14.12 px left and 20 px up, which offsets the blue sector from the
		// rest.
		RectF re2 = new RectF(85.88F, 80, 785.88F,780);

		paint.setColor(Color.RED);				//设置画笔颜色为红色
		// The sectors chain end to start and cover the full circle: 90+60+30+20+50+30+80 = 360
		// degrees. Red runs from 0 to -90, blue from -90 to -150, green from -150 to -180, and the
		// rest run from 0 round to 180.
		canvas.drawArc(re1, 0, -90, true, paint);		//描绘扇形

		paint.setColor(Color.BLUE);				//设置画笔颜色为蓝色
		canvas.drawArc(re2, -90, -60, true, paint);		//描绘扇形

		paint.setColor(Color.GREEN);
		canvas.drawArc(re1, -150, -30, true, paint);
		
		paint.setColor(Color.YELLOW);
		canvas.drawArc(re1, 0, 20, true, paint);

		paint.setColor(Color.CYAN);
		canvas.drawArc(re1, 20, 50, true, paint);

		paint.setColor(Color.LTGRAY);
		canvas.drawArc(re1, 70, 30, true, paint);

		paint.setColor(Color.MAGENTA);
		canvas.drawArc(re1, 100, 80, true, paint);


	}
}
