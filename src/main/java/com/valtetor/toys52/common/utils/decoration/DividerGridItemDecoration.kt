/*
 * Lays out and paints the gaps of a grid RecyclerView. getItemOffsets reserves space around each
 * cell from its adapter position, its column and whether it sits in the last row. onDraw then
 * fills white rectangles along each visible child's bottom and right edges. Both use the same
 * dividerSize in pixels.
 */
package com.valtetor.toys52.common.utils.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R

/**
 * 网格分隔线：每个格子右边和下边留出分隔线宽度（最后一列不留右边，最后一行不留下边），并画成白色线条
 */
class DividerGridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerSize = context.resources.getDimensionPixelSize(R.dimen.dp_2)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
    }

    /**
     * Any layout manager other than GridLayoutManager counts as one column, so each item gets zero
     * side offsets and only the bottom gap.
     */
    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val spanCount = spanCount(parent)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The column is the position modulo spanCount, which assumes every item takes exactly one
        // span.
        val column = position % spanCount
        // This is the index where the last row starts. With 8 items and 3 spans it is 7 - 7 % 3 =
        // 6, so positions 6 and 7 get no bottom gap.
        val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
        // 每列分摊相同的横向间隔，格子宽度保持一致
        val left = column * dividerSize / spanCount
        // With dividerSize 6 and 3 spans the (left, right) pairs are (0,4), (2,2) and (4,0). Each
        // cell gives up 4 pixels, and two neighbouring cells add up to a 6-pixel gap.
        val right = dividerSize - (column + 1) * dividerSize / spanCount
        val bottom = if (position >= lastRowStart) 0 else dividerSize
        outRect.set(left, 0, right, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val right = child.right + params.rightMargin
            val bottom = child.bottom + params.bottomMargin
            // 下边的横线和右边的竖线
            c.drawRect((child.left - params.leftMargin).toFloat(), bottom.toFloat(),
                (right + dividerSize).toFloat(), (bottom + dividerSize).toFloat(), paint)
            c.drawRect(right.toFloat(), (child.top - params.topMargin).toFloat(),
                (right + dividerSize).toFloat(), (bottom + dividerSize).toFloat(), paint)
        }
    }
}
