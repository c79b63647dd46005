/*
 * Builds a SpannableStringBuilder whose whole text is bold, clickable or both. Set the options on
 * Builder, then call create().
 */
package com.valtetor.toys52.common.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan

object SpannableStringUtils {

    fun getBuilder(text: String): Builder = Builder(text)

    /**
     * 给整段文字加样式：粗体、点击
     */
    class Builder(private val text: String) {
        private var bold = false
        // Only the last span passed to setClickSpan is kept.
        private var clickSpan: ClickableSpan? = null

        fun setBold(): Builder {
            bold = true
            return this
        }

        fun setClickSpan(clickSpan: ClickableSpan): Builder {
            this.clickSpan = clickSpan
            return this
        }

        fun create(): SpannableStringBuilder {
            val builder = SpannableStringBuilder(text)
            if (bold) {
                // The span covers 0 to the text length. EXCLUSIVE_EXCLUSIVE stops text added later
                // at either edge from taking the style.
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            clickSpan?.let {
                // A ClickableSpan only reacts when the TextView has a movement method such as
                // LinkMovementMethod.
                builder.setSpan(it, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }
    }
}
