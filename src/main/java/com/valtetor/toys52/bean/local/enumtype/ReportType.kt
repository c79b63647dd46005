/*
 * Lists report reasons and turns each one into a localized label. The constants carry no integer
 * code, so callers work with the constant itself.
 */
package com.valtetor.toys52.bean.local.enumtype

import android.content.Context
import com.valtetor.toys52.R

/**
 * 举报类型
 */
enum class ReportType {
    ADVER,
    FALSE_INFO,
    CHEAT,
    PORN,
    ILLEGAL,
    PERSONAL_ATTACK,
    MOLEST,
    COPY,
    OTHER;

    /**
     * The when covers every constant without an else, so a new constant will not compile until it
     * gets a branch here.
     */
    fun getResultStr(context: Context): String {
        return when (this) {
            ADVER -> context.getString(R.string.adver_info)
            FALSE_INFO -> context.getString(R.string.false_info)
            CHEAT -> context.getString(R.string.cheat)
            PORN -> context.getString(R.string.porn)
            ILLEGAL -> context.getString(R.string.illegal_crime)
            PERSONAL_ATTACK -> context.getString(R.string.personal_attack)
            MOLEST -> context.getString(R.string.molest)
            COPY -> context.getString(R.string.copy)
            OTHER -> context.getString(R.string.other)
        }
    }
}
