/*
 * Wraps SmileUtils.getSmiledText for TextViews, giving either plain emoji text or emoji text with
 * one part coloured.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object TextCommonUtils {

    /**
     * 显示表情的文字，text 为 null 时返回 null
     */
    fun getEmojiText(context: Context?, text: String?): Spannable? {
        if (text == null) return null
        return SmileUtils.getSmiledText(context, text)
    }

    /**
     * 显示表情的文字，其中第一处 highlight 用 color（如 "#537DB2"）着色
     */
    fun getMixText(context: Context?, text: String, highlight: String?, color: String): Spannable {
        val spannable = SmileUtils.getSmiledText(context, text)
        if (!highlight.isNullOrEmpty()) {
            // The highlight is converted the same way as the main text, so a code it contains
            // becomes the same characters and can still be found.
            val shown = SmileUtils.getSmiledText(context, highlight).toString()
            // Only the first occurrence is coloured. A highlight that is not found leaves the text
            // unstyled.
            val start = spannable.indexOf(shown)
            if (start >= 0) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, start + shown.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
