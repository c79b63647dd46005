/*
 * Sizes a square image to a third of the screen width when the parent leaves the width open; the
 * parent class then squares it.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * 三列网格里的正方形图片：宽度取给定宽度，未限定宽度时取屏幕宽度的三分之一，高度等于宽度
 */
class WH3ImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WHImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Rounds down, e.g. a 1080 or 1081 px wide screen gives 360, so the view becomes
            // 360×360.
            val third = resources.displayMetrics.widthPixels / 3
            super.onMeasure(MeasureSpec.makeMeasureSpec(third, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
