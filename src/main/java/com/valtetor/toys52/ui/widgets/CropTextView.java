/*
 * Measures a TextView as one line of text. The height is the font's ascent plus descent plus the
 * compound top and bottom padding. The width is the measured text width, capped at the size in the
 * parent's width spec. The spec's mode is not consulted.
 */
package com.valtetor.toys52.ui.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valtetor.toys52.common.utils.TLog;

public class CropTextView extends TextView {
	protected Paint paint = new Paint();
	private String logTag = getClass().getSimpleName();

	public CropTextView(Context context) {
		this(context, null);
	}

	public CropTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		TLog.i(logTag, "onMeasure start");
		int padding = this.getCompoundPaddingTop()
				+ this.getCompoundPaddingBottom();
		int width =  MeasureSpec.getSize(widthMeasureSpec);
		// Font padding is turned off during measuring, so the height is built only from the font
		// metrics and the padding.
		this.setIncludeFontPadding(false);
		TLog.e(logTag, "width : " +  +width);
		Paint tempPaint = this.getPaint();
		String text = this.getText().toString();
		Paint.FontMetrics fm = tempPaint.getFontMetrics();
		
		// Ascent is negative, so with an ascent of -30, a descent of 8 and a padding of 10 the
		// height is 48.
		int height = (int) (-fm.ascent + fm.descent + padding);
		int measureWidth = (int) this.getPaint().measureText(text);
		
		TLog.i(logTag, "onMeasure text : " + text);
		TLog.e(logTag, "measureWidth : " +  measureWidth);

		// With a spec size of 300, text measuring 450 is given 300, while text measuring 120 keeps
		// 120.
		if (measureWidth > width)
			this.setMeasuredDimension(width,
					height);
		else
			this.setMeasuredDimension(
					measureWidth, height);
	}
}
