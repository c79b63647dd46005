/*
 * Header for a topic detail list: the layout is inflated on construction, and setInfo writes the
 * content count, fan count and description, showing "0" or blank text in place of nulls.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valtetor.toys52.R

class TopicDetailRecyHeaderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    constructor(context: Context) : this(context, null, 0) {}

    init {
        View.inflate(getContext(), R.layout.topic_detail_recy_header,
                this)
    }

    /**
     * Each call overwrites all three texts; setInfo(null, 12, null) shows 0, 12 and an empty
     * description.
     */
    fun setInfo(contentNum: Int?, fanNum: Int?, desc: String?) {
        findViewById<TextView>(R.id.tv_content_num).text = if (contentNum == null) "0" else contentNum.toString()
        findViewById<TextView>(R.id.tv_fans_num).text = if (fanNum == null) "0" else fanNum.toString()
        findViewById<TextView>(R.id.tv_desc).text = if (desc == null) "" else desc
    }
}
