/*
 * Draws a rule-of-thirds overlay: two vertical and two horizontal translucent white lines split
 * the view into nine cells, drawn only while the grid flag is set. Each draw of a view taller than
 * it is wide also records the height-minus-width difference, which callers read through the
 * getter.
 */
package com.valtetor.toys52.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraGrid extends View{
	
	private Paint paint;
	/**
	 * Stays 0 until onDraw runs on a view whose height exceeds its width, and is never reset
	 * afterwards.
	 */
	private int topWidth;
	/**
	 * 是否画格子
	 */
	private boolean showGrid;
	
	public CameraGrid(Context c)
	{
		this(c, null);
	}
	
	public CameraGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		topWidth = 0;
		showGrid = true;
		initPaint();
	}
	
	private void initPaint()
	{
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAlpha(120);
		paint.setStrokeWidth(1f);
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public int getTopWidth() {
		return topWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if(width < height)
		{
			topWidth = (height - width);
		}
		if(showGrid)
		{
			// Integer division truncates, so with a width of 1000 the vertical lines sit at x=333
			// and x=666.
			canvas.drawLine(width/3, 0, width/3, height, paint);
			canvas.drawLine(width*2/3, 0, width*2/3, height, paint);
			canvas.drawLine(0, height/3, width, height/3, paint);
			canvas.drawLine(0, height*2/3, width, height*2/3, paint);			
		}
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}
	
	

}
