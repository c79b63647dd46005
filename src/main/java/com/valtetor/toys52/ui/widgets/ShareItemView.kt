/*
 * Inflates the share item layout into this frame and fills its icon and label from the XML
 * attributes given to the view.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valtetor.toys52.R

class ShareItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_item, this, true)
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.I0)

        // Index 0 is the icon resource, 0 when absent.
        val srcId = attribute.getResourceId(0, 0)
        view.findViewById<ImageView>(R.id.iv_content).setImageResource(srcId)

        // Index 1 is the label text, null when absent.
        val name = attribute.getString(1)
        view.findViewById<TextView>(R.id.tv_name).apply {
            text = name
        }
        // Recycled after both reads, as TypedArray requires.
        attribute.recycle()
    }
}
