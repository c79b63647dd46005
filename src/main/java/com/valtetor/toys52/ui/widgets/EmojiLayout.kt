package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.valtetor.toys52.common.utils.SmileUtils

/**
 * 表情面板：表情网格，最后一格是删除键。点表情插入到 [setEditTextSmile] 绑定的输入框
 */
class EmojiLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GridView(context, attrs) {

    private var editText: EditTextEmoji? = null
    private val codes = SmileUtils.emojiCodes
    private val cellHeight = (44 * resources.displayMetrics.density).toInt()

    init {
        numColumns = 8
        stretchMode = STRETCH_COLUMN_WIDTH
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#F5F5F5"))
        setSelector(android.R.color.transparent)
        adapter = EmojiAdapter()
        setOnItemClickListener { _, _, position, _ -> onEmojiClick(position) }
    }

    fun setEditTextSmile(editText: EditTextEmoji) {
        this.editText = editText
    }

    private fun onEmojiClick(position: Int) {
        val edit = editText ?: return
        if (position == codes.size) {
            // 删除键：删掉光标前一个字符或表情
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            return
        }
        val code = codes[position]
        if (SmileUtils.getRedId(code) != 0) {
            edit.insertEmoji(code)
        } else {
            edit.insertText(SmileUtils.getEmojiChar(code) ?: code)
        }
    }

    private inner class EmojiAdapter : BaseAdapter() {
        override fun getCount(): Int = codes.size + 1

        override fun getItem(position: Int): Any = if (position < codes.size) codes[position] else ""

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            if (position == codes.size) {
                return ImageView(context).apply {
                    layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(android.R.drawable.ic_input_delete)
                    contentDescription = "删除"
                }
            }
            val cell = convertView as? TextView ?: TextView(context).apply {
                layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
            val code = codes[position]
            val resId = SmileUtils.getRedId(code)
            if (resId != 0) {
                cell.text = ""
                cell.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
            } else {
                cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                cell.text = SmileUtils.getEmojiChar(code)
            }
            cell.contentDescription = code
            return cell
        }

        override fun getViewTypeCount(): Int = 2

        override fun getItemViewType(position: Int): Int = if (position == codes.size) 1 else 0
    }
}
