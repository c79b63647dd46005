/*
 * Draws an ImageSpan's drawable vertically centred on its line rather than sitting on the
 * baseline. It does this by shifting the canvas in draw and by reporting font metrics in getSize.
 */
package com.valtetor.toys52.common.utils.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * description:用于将spannableString中的图片垂直居中显示
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int,
            y: Int, bottom: Int, paint: Paint?) {
        val drawable = drawable
        canvas.save()
        //字体对应的baseline位置与图片垂直居中对齐
        val transY = (bottom - top - drawable.bounds.bottom) / 2 + top
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int,
            fm: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            //文字的字体度量
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top

            //最终区域大小
            fm.ascent = -drHeight / 2 - fontHeight / 4
            fm.top = fm.ascent
            fm.bottom = drHeight / 2 - fontHeight / 4
            fm.descent = fm.bottom
        }
        return rect.right
    }
}
