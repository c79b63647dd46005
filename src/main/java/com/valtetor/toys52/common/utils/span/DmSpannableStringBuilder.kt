/*
 * Styles every occurrence, or a single one, of a substring inside a fixed string and hands back
 * the styled SpannableStringBuilder. The setSpanAllIndexFor methods pass a span factory to
 * setSpans. setSpans asks getIndexList for each match range in text and attaches a fresh span at
 * every one. setSpan styles only the first or the last match. All styling methods return this so
 * calls can be chained. build returns the same builder instance, so spans added after build also
 * show up in what it returned.
 */
package com.valtetor.toys52.common.utils.span

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.valtetor.toys52.common.utils.TLog

class DmSpannableStringBuilder(val text: String) {

    /**
     * Built from the same text that getIndexList searches, so match indices map straight onto it.
     */
    private var mSpannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(text)

    /**
     * 获取索引坐标集合（索引从0开始）
     *
     * the first(result) is startIndex.
     * the second(result) is endIndex.
     *
     * @param showText 完整字符串
     * @param spanText 指定部分字符串
     * @return 索引坐标集合 如:
     *
     *                  original text  => 原文本   "最近地区疫情持续加重, 立即封锁, 立即封锁"
     *                  show text      => 指定文本  "立即封锁"
     */
    private fun getIndexList(showText: String, spanText: String): ArrayList<Pair<Int, Int>> {

        val list = ArrayList<Pair<Int, Int>>()
        var nextStartIndex = 0
        var startIndex = 0
        var text = showText
        // Searches a shrinking remainder and shifts each hit back by startIndex, the remainder's
        // offset in showText. E.g. "abcab" with "ab": the first hit is (0,2), leaving "cab" at
        // offset 2. Its hit at 1 gives (3,5), and the empty remainder ends the loop. Matches never
        // overlap: "aaa" with "aa" yields only (0,2).
        while (text.length >= spanText.length && nextStartIndex >= 0) {
            nextStartIndex = text.indexOf(spanText)

            if (nextStartIndex < 0) {
                //最后剩余文案已经不满足"立即封锁"四个字了
                TLog.d("span_text", "should break")
            } else {

                val endIndex = nextStartIndex + spanText.length
                val next = Pair(nextStartIndex + startIndex, endIndex + startIndex)
                TLog.d("span_text", "startIndex = $nextStartIndex,endIndex = $endIndex")
                list.add(next)
                startIndex += endIndex
                text = text.substring(endIndex)
            }
        }

        return list
    }

    /**
     * 设置全部文字内容
     */
    private fun setSpans(spanText: String, what: () -> Any) {

        val spans = getIndexList(text, spanText).map {
            // what() is called once per match, so each range gets its own span object. A Spannable
            // keeps one range per span object, so a single shared instance would end up on only
            // one range.
            SpanLabel(what(), it.first, it.second)
        }
        spans.forEach {
            mSpannableStringBuilder.setSpan(it.what, it.startIndex, it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    }

    fun build() = mSpannableStringBuilder

    /**
     * 设置文字样式（含sizeSpan、foregroundColorSpan、styleSpan、underLineSpan、strikeThroughSpan，具体参考内置类型）
     *
     * @param what       文字样式（含sizeSpan、foregroundColorSpan、styleSpan、underLineSpan、strikeThroughSpan，具体参考内置类型）
     * @param spanText   样式对应的文字内容
     * @param isFromStart 是否从指定文字第一次出现的位置设置样式
     */
    fun setSpan(what: CharacterStyle?, spanText: String, isFromStart: Boolean = true): DmSpannableStringBuilder {
        try {
            // Only one occurrence is styled, the first or the last. If spanText is absent, start
            // is -1 and setSpan throws. The catch swallows that, and the text stays unstyled.
            val start = if (isFromStart) text.indexOf(spanText) else text.lastIndexOf(spanText)
            val end = start + spanText.length
            mSpannableStringBuilder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        } catch (e: Throwable) {

        }
        return this
    }


    /**
     * 设置多处文字内容为可点击的LabelClickableSpan
     *
     * @param viewOnClickListener 点击事件
     * @param spanText            被点击文字
     */
    fun setSpanAllIndexForClickSpan(viewOnClickListener: View.OnClickListener, spanText: String): DmSpannableStringBuilder {

        setSpans(spanText) {
            LabelClickableSpan(viewOnClickListener)
        }
        return this
    }

    /**
     * 设置指定文字颜色
     *
     * @param spanText  设置颜色的文字内容
     * @param color     颜色值
     */
    fun setSpanAllIndexForColorSpan(color: Int, spanText: String): DmSpannableStringBuilder {
        setSpans(spanText) {
            ForegroundColorSpan(color)
        }
        return this
    }

    /**
     * 设置指定文字字号
     *
     * @param spanText  设置字号的文字内容
     * @param size      字号
     */
    fun setSpanAllIndexForSizeSpan(size: Int, spanText: String): DmSpannableStringBuilder {

        setSpans(spanText) {
            AbsoluteSizeSpan(size)
        }
        return this
    }

    /**
     * 设置指定文字为粗体
     *
     * @param spanText  设置粗体的文字内容
     */
    fun setSpanAllIndexForBoldSpan(spanText: String): DmSpannableStringBuilder {
        setSpans(spanText) {
            StyleSpan(Typeface.BOLD)
        }
        return this
    }

    /**
     * 设置文字内容为下划线
     *
     * @param spanText 下划线的文字内容
     */
    fun setSpanAllIndexForUnderLineSpan(spanText: String): DmSpannableStringBuilder {
        setSpans(spanText) {
            UnderlineSpan()
        }
        return this
    }

    /**
     * 设置文字内容展示为图片
     *
     * @param d 展示的图片Drawable实例
     * @param spanText 要被替换的文本内容
     */
    fun setSpanAllIndexForImageSpan(d: Drawable, spanText: String): DmSpannableStringBuilder {
        setSpans(spanText) {
            CenterImageSpan(d)
        }
        return this
    }

    companion object
}
