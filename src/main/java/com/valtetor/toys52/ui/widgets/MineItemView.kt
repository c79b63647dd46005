/*
 * One row of the mine menu: an icon, a text and an optional badge on the text. bindItem fills the
 * row from a MineItemBean and keeps the bean for click handlers. bindItem and the divider methods
 * return the view, so calls can be chained. The badge is created lazily on the first count update.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.MineItemBean
import q.rorbin.badgeview.QBadgeView

/**
 * 为单个的条目创建的 一个对象
 *
 */
class MineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var badgeView: QBadgeView? = null
    var mMineItemBean: MineItemBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mine_item_view_layout, this, true)
    }


    fun initBadge() {
        // Creates the badge only once, so repeated count updates reuse the same badge bound to
        // tv_content.
        if (badgeView == null) {
            badgeView = QBadgeView(context)
            badgeView!!.bindTarget(findViewById<TextView>(R.id.tv_content))?.setBadgeGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        }
    }

    fun bindItem(bean: MineItemBean): MineItemView {
        this.mMineItemBean = bean
        findViewById<TextView>(R.id.tv_content).apply {
            text = bean.mText
        }
        bean.mLeftIconId?.let {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(it.toInt())
        }
        return this
    }

    /**
     * 更新消息数
     *
     * @param msgCount 新消息数目number
     */
    fun setMessageCount(msgCount: Int?) {
        initBadge()
        // A null count becomes 0, which QBadgeView treats as hiding the badge.
        badgeView?.setBadgeNumber((msgCount ?: 0))
    }

    fun setBadgeShown(show: Boolean) {
        if (show) {
            // In QBadgeView a negative number draws a dot without a number, and 0 hides the badge.
            setMessageCount(-1)
        } else {
            setMessageCount(0)
        }
    }

    fun showBigDivider(): MineItemView {
        findViewById<View>(R.id.view_ge_big).apply {
            visibility = VISIBLE
        }
        return this
    }

    fun showSmallDivider(): MineItemView {
        findViewById<View>(R.id.view_ge_small).apply {
            visibility = VISIBLE
        }
        return this
    }

}
