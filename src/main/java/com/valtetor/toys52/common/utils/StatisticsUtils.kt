/*
 * Logs the start and end of a page, by name, under the MTA_page debug tag.
 */
package com.valtetor.toys52.common.utils

import android.content.Context

/**
 * 用于统计
 */
object StatisticsUtils {

    @JvmStatic
    fun trackBeginPage(ctx: Context?, pageName: String) {
        TLog.d("MTA_page", "BeginPage=[$pageName]")
    }

    @JvmStatic
    fun trackEndPage(ctx: Context, pageName: String) {
        TLog.d("MTA_page", "EndPage=[$pageName]")
    }
}
