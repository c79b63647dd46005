/*
 * Linear layout manager that keeps going after an IndexOutOfBoundsException during layout by
 * logging it.
 */
package com.valtetor.toys52.common.utils.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.common.utils.TLog

/**
 * 数据在布局过程中被替换时 RecyclerView 会抛出 IndexOutOfBoundsException，
 * 这里记下日志并跳过这次布局（下次布局时恢复），也不做预测动画
 */
class LinearLayoutManagerPlus(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Only IndexOutOfBoundsException is caught; any other exception from the parent layout
        // still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            TLog.e("LinearLayoutManagerPlus", "onLayoutChildren : $e")
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
