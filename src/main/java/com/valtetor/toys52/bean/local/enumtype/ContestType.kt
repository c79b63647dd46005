/*
 * Maps an integer section kind of a contest entry to an enum constant and gives each constant a
 * localized heading.
 */
package com.valtetor.toys52.bean.local.enumtype

import android.content.Context
import com.valtetor.toys52.R

/**
 * 竞赛作品 每个竞赛作品可以填写以下信息
 */
enum class ContestType(val type: Int) {
    DEFAULT(0),
    CONTEST_DESCRIPTION(1),
    PRODUCTION_PROGRESS(2),
    CONTEST_PRODUCT(3),
    MEDIA_REPORT(4),
    CONTEST_MATERIAL(5),
    None(-1);

    companion object {
        /**
         * Null or an unmatched value returns None; for example, 3 gives CONTEST_PRODUCT.
         */
        fun buildType(type: Int?): ContestType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }
    }

    /**
     * Compares by the int field. Only PRODUCTION_PROGRESS and CONTEST_MATERIAL get their own
     * heading, and every other constant, DEFAULT and None included, gets the content string. A
     * null context gives null.
     */
    fun getTypeTitleStr(context: Context?): String? {
        return when {
            type == PRODUCTION_PROGRESS.type -> {
                context?.getString(R.string.product_progress)
            }
            type == CONTEST_MATERIAL.type -> {
                context?.getString(R.string.contest_material)
            }
            else -> {
                context?.getString(R.string.content)
            }
        }
    }
}
