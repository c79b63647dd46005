/*
 * Reads the status bar height from the platform's dimension resource.
 */
package com.valtetor.toys52.common.utils

import android.content.Context

object SystemBarUtils {

    /**
     * 状态栏高度(px)，取系统的 status_bar_height，取不到时按 25dp 计
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, and then 25dp is converted by
        // hand. Density 2 gives 25 × 2 + 0.5 = 50.5, truncated to 50px.
        return if (resId > 0) resources.getDimensionPixelSize(resId)
        else (25 * resources.displayMetrics.density + 0.5f).toInt()
    }
}
