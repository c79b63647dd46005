/*
 * Lays out up to three images in a row and reports taps as positions in a larger image list. The
 * init block works out a one-third slot width before inflating the layout. setChildData then
 * decides which of the second and third slots are visible and can force each filled slot to that
 * width. It loads each image into the ImageView inside its slot and tags the slot with its local
 * index, so a click reports startIndex plus that index.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.ext.isVisible
import com.valtetor.toys52.common.ext.setVisible
import com.valtetor.toys52.common.utils.GlideProxy

/**
 *@Description: img + txt 条目的内层配图View
 */
class ItemImgTxtInnerChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var mPercent33Width: Int? = null
    var onItemClickListener: ((index: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // The field is still null at this point because its initializer has already run, so the
        // width is computed once for each view.
        if (null == mPercent33Width) {
            val screenWidth: Int = ToysApplication.instance.screenWidth
            val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
            val endMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_12)
            // Two edge margins and two gaps between three slots are taken off the width; for
            // example, 1080 px with 36 px margins and 9 px gaps gives (1080 - 72 - 18) / 3 = 330.
            mPercent33Width = (screenWidth - endMargin * 2 - itemMargin * 2) / 3
        }
        LayoutInflater.from(context).inflate(R.layout.layout_item_img_txt_inner_child_view, this, true)
    }

    fun setChildData(startIndex: Int, imgList: List<String>, set33Percent: Boolean) {
        val size = imgList.size
        // In one-third mode, slots 2 and 3 stay visible even without images, which keeps the grid
        // spacing; otherwise a slot shows only when it has an image.
        findViewById<FrameLayout>(R.id.fl_content_2).setVisible(size > 1 || set33Percent)
        findViewById<FrameLayout>(R.id.fl_content_3).setVisible(size > 2 || set33Percent)
        for (i in 0..2) {
            if (i < size) {
                val childView = findViewById<ConstraintLayout>(R.id.con_img_txt_inner_child_root).getChildAt(
                    i
                ) as FrameLayout
                // A hidden slot ends the whole method, so any later slots are left unfilled.
                if (!childView.isVisible) {
                    return
                }
                if (set33Percent) childView.layoutParams.width = mPercent33Width ?: width
                GlideProxy().with(context).normalLoadCenterCrop(imgList[i])
                    ?.into(childView.getChildAt(0) as ImageView)
                // For example, with startIndex 3, a tap on the second slot (tag 1) reports index
                // 4.
                childView.tag = i
                childView.setOnClickListener {
                    onItemClickListener?.invoke(startIndex + it.tag as Int)
                }
            }
        }
    }
}
