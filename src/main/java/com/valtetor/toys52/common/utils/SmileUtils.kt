/*
 * Maps emoji text codes to emoji characters and, where a drawable exists, to images. initPattern
 * must run first: until then appContext is null, getRedId returns 0, and every code falls back to
 * its character. getSmiledText finds all codes with one regex, then works from the end, either
 * laying an ImageSpan over a code or replacing it with the character.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import java.util.regex.Pattern

/**
 * 表情：文字代码（如 "[微笑]"）与表情字符的对照。
 * 代码有同名图片资源（emoji_1、emoji_2…，按表中顺序）时显示图片，否则显示表情字符。
 */
object SmileUtils {

    /**
     * A linked map keeps insertion order, which fixes each code's index and therefore its emoji_N
     * drawable name.
     */
    private val emojis = linkedMapOf(
        "[微笑]" to "\uD83D\uDE0A", "[大笑]" to "\uD83D\uDE04", "[笑哭]" to "\uD83D\uDE02", "[调皮]" to "\uD83D\uDE1C",
        "[色]" to "\uD83D\uDE0D", "[亲亲]" to "\uD83D\uDE18", "[酷]" to "\uD83D\uDE0E", "[得意]" to "\uD83D\uDE0F",
        "[思考]" to "\uD83E\uDD14", "[惊讶]" to "\uD83D\uDE2E", "[害羞]" to "\uD83D\uDE33", "[流泪]" to "\uD83D\uDE22",
        "[大哭]" to "\uD83D\uDE2D", "[发怒]" to "\uD83D\uDE20", "[生气]" to "\uD83D\uDE21", "[睡]" to "\uD83D\uDE34",
        "[晕]" to "\uD83D\uDE35", "[汗]" to "\uD83D\uDE13", "[衰]" to "\uD83D\uDE1E", "[口罩]" to "\uD83D\uDE37",
        "[坏笑]" to "\uD83D\uDE08", "[强]" to "\uD83D\uDC4D", "[弱]" to "\uD83D\uDC4E", "[OK]" to "\uD83D\uDC4C",
        "[胜利]" to "\u270C", "[鼓掌]" to "\uD83D\uDC4F", "[拜托]" to "\uD83D\uDE4F", "[爱心]" to "\u2764",
        "[心碎]" to "\uD83D\uDC94", "[玫瑰]" to "\uD83C\uDF39", "[礼物]" to "\uD83C\uDF81", "[庆祝]" to "\uD83C\uDF89",
        "[火]" to "\uD83D\uDD25", "[机器人]" to "\uD83E\uDD16", "[游戏]" to "\uD83C\uDFAE", "[咖啡]" to "\u2615"
    )

    private var appContext: Context? = null

    /**
     * Built on first use, then cached.
     */
    private var pattern: Pattern? = null

    private fun pattern(): Pattern =
        pattern ?: Pattern.compile(emojis.keys.joinToString("|") { Pattern.quote(it) }).also { pattern = it }

    /**
     * 应用启动时调用：记下应用 Context（查找表情图片用）并编译表情代码的正则
     */
    @JvmStatic
    fun initPattern(context: Context) {
        // Keeps the application context rather than an activity, so holding it in this object does
        // not keep an activity alive.
        appContext = context.applicationContext ?: context
        pattern()
    }

    /** 全部表情代码，按表中顺序 */
    val emojiCodes: List<String>
        get() = emojis.keys.toList()

    /** 表情代码对应的表情字符 */
    fun getEmojiChar(code: String): String? = emojis[code]

    /**
     * 表情代码对应的图片资源 id，没有图片时为 0
     */
    @JvmStatic
    fun getRedId(emoji: String): Int {
        val index = emojis.keys.indexOf(emoji)
        val context = appContext ?: return 0
        // The third code in the map has index 2 and is looked up as emoji_3. An unknown code gives
        // index -1 and returns 0, and getIdentifier also returns 0 when no such drawable exists.
        if (index < 0) return 0
        return context.resources.getIdentifier("emoji_${index + 1}", "drawable", context.packageName)
    }

    /**
     * 把文字中的表情代码换成图片（有图片资源时）或表情字符
     */
    fun getSmiledText(context: Context?, text: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        val matcher = pattern().matcher(text)
        val ranges = ArrayList<IntArray>()
        while (matcher.find()) {
            ranges.add(intArrayOf(matcher.start(), matcher.end()))
        }
        // 从后往前替换，前面的下标不受影响
        for (range in ranges.asReversed()) {
            val code = text.subSequence(range[0], range[1]).toString()
            // A null context skips the image lookup, so the emoji character is used.
            val resId = if (context != null) getRedId(code) else 0
            if (resId != 0) {
                // The !! holds because resId is non-zero only when context was not null.
                val drawable = context!!.resources.getDrawable(resId)
                // 20dp in pixels, rounded: density 3 gives 20 × 3 + 0.5 = 60.5, truncated to 60.
                val size = (20 * context.resources.displayMetrics.density + 0.5f).toInt()
                drawable.setBounds(0, 0, size, size)
                // The span covers the code text, which stays in the builder beneath the image.
                builder.setSpan(ImageSpan(drawable), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // emojis[code] is never null here, because code was matched by a pattern built
                // from the same keys.
                builder.replace(range[0], range[1], emojis[code])
            }
        }
        return builder
    }
}
