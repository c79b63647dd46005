/*
 * Sizes a TextView to the bare extent of its text with no font padding. The height always runs
 * from the paint's ascent to its descent. The width is the measured single-line width of the whole
 * string, capped as the comment in onMeasure describes.
 */
package com.valtetor.toys52.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class NoFontPaddingTextView extends TextView {
    Paint.FontMetricsInt fontMetricsInt;
    public NoFontPaddingTextView(Context context) {
        super(context);
    }

    public NoFontPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFontPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Font padding is switched off on each measure, so the view draws without the extra space
        // that the ascent-to-descent height leaves out.
        setIncludeFontPadding(false);
        Paint p = getPaint();
        String text = getText().toString();
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        // Ascent is negative, so negating it gives the height above the baseline; ascent -28 and
        // descent 7.5 give 35.5, which the cast truncates to 35.
        int textHeight = (int) (-fontMetrics.ascent + fontMetrics.descent);
        // The whole string is measured as one line; line breaks and the view's own padding are not
        // added.
        int textWidth = (int) (p.measureText(text));
        // Width is capped at the spec size unless the width mode is unspecified; with a 100px spec
        // and 140px of text, 100 is used. The height is never capped.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                && textWidth > widthSpecSize) {
            setMeasuredDimension(widthSpecSize, textHeight);
        } else {
            setMeasuredDimension(textWidth, textHeight);
        }
    }

}
