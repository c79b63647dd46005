/*
 * Shows a network-error screen by inflating layout_error_cust straight into this FrameLayout when
 * it is constructed, over a transparent background.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valtetor.toys52.R

/**
 *@name NetErrorView
 *@class 网络错误页面
 *
 */
class NetErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing attachToRoot as true adds the inflated layout as a child of this view, so no
        // addView call is needed.
        LayoutInflater.from(context).inflate(R.layout.layout_error_cust, this, true)
        setBackgroundColor(resources.getColor(R.color.transparent))
    }


}
