/*
 * Lays out up to nine image URLs as vertical rows of ItemImgTxtInnerChildView, with fixed-height
 * spacer views between the rows. setData uses the list size to decide how many rows to build and
 * where each slice starts. addItemChildView builds one row from a sub-list, and a click on any row
 * opens the image gallery with the full list. Each call to setData appends rows without removing
 * the earlier ones.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.DIntent

/**
 * @Description 带图片文本类型的多图布局实现
 */
class ItemImgTxtInnerWrapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }

    /**
     * 添加垂直方向分割线
     */
    private fun addDivider(context: Context) {
        val divider = View(context)
        // The spacer has no content, so its height comes only from this minimum, the dp_3
        // dimension.
        divider.minimumHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
        addView(divider)
    }


    /**
     * 添加多图布局View
     *
     * @param fromIndex 子List的开始索引
     * @param toIndex   子List的结束索引 ,不包括此位置
     */
    private fun addItemChildView(imgs: List<String>, fromIndex: Int, toIndex: Int) {
        val childView = ItemImgTxtInnerChildView(context)
        // The third argument is true only for 7 or 8 images, the two counts whose last row is not
        // full.
        childView.setChildData(fromIndex, imgs.subList(fromIndex, toIndex), imgs.size == 7 || imgs.size == 8)
        childView.onItemClickListener = { position ->
            DIntent.showImageGalleryActivity(
                childView.context,
                ArrayList(imgs),
                position
            )
        }
        addView(childView)
    }

    /**
     * 填充数据
     */
    fun setData(imgs: List<String>?) {
        if (imgs != null && imgs.isNotEmpty()) {
            val size = imgs.size
            // Example: 5 images give rows [0,2) and [2,5), and 8 images give [0,3), [3,6) and
            // [6,8); more than 9 images add nothing.
            if (size in 1..3) {
                addItemChildView(imgs, 0, size)
            } else if (size == 4 || size == 5) {
                addItemChildView(imgs, 0, 2)
                addDivider(context)
                addItemChildView(imgs, 2, size)
            } else if (size == 6) {
                addItemChildView(imgs, 0, 3)
                addDivider(context)
                addItemChildView(imgs, 3, size)
            } else if (size in 7..9) {
                addItemChildView(imgs, 0, 3)
                addDivider(context)
                addItemChildView(imgs, 3, 6)
                addDivider(context)
                if (size == 8) {
                    addItemChildView(imgs, 6, size)
                } else {
                    addItemChildView(imgs, 6, size)
                }
            }
        }
    }
}
