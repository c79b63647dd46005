/*
 * A CommonTitleBar subclass that adds an inflation hook and an updateTitleAlpha method, neither of
 * which changes the bar.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet

class CommonScrollPageTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonTitleBar(context, attrs, defStyleAttr) {



    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    fun updateTitleAlpha(endAlpha: Float) {//透明度渐变
    }
}
