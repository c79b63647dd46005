/*
 * Bottom tab bar for the main screen that inflates a fixed layout, attaches a badge to the mine
 * tab and wires the click handlers. Clicking the dynamic, find, group or mine tab marks it
 * selected first, then reports its Constants.MainTabPos value to mOnTabClickListener, while the
 * publish button only reports. selectTab keeps the selected icon and text in two fields, so one
 * tab is highlighted at a time. setCurSelectItem selects by position without notifying the
 * listener, and setRemindRedPointCount shows or hides the badge.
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
import androidx.core.content.ContextCompat
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import kotlinx.android.synthetic.main.main_bottom_tab_layout.view.*

/**
 * 主页底部的TAB
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnBottomTabCLickListener {
        fun onTabClick(pos: Int)
    }

    // Optional; while null, clicks still update the selection but nobody is notified.
    var mOnTabClickListener: OnBottomTabCLickListener? = null


    // Created once in setupBadge during init; setRemindRedPointCount drives its visibility and
    // text.
    private var badgeView: BadgeView? = null

    /**
     * 上一次被选中的icon
     */
    private var selectedIcon: ImageView? = null
    // Paired with selectedIcon; both stay null until the first selection, so the first selectTab
    // has nothing to clear.
    private var selectedText: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.main_bottom_tab_layout, this, true)
        // Must follow inflation because the badge targets con_mine from the inflated layout.
        setupBadge()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Publish reports a click but leaves the current selection untouched.
        ib_publish.setOnClickListener {
            mOnTabClickListener?.onTabClick(Constants.MainTabPos.PUBLISH)
        }

        ll_dynamic.setOnClickListener {
            selectDynamicTab()
            mOnTabClickListener?.onTabClick(Constants.MainTabPos.DYNAMIC)
        }
        ll_find.setOnClickListener {
            selectFindTab()
            mOnTabClickListener?.onTabClick(Constants.MainTabPos.FIND)
        }
        ll_group.setOnClickListener {
            selectGroupTab()
            mOnTabClickListener?.onTabClick(Constants.MainTabPos.GROUP)
        }
        con_mine.setOnClickListener {
            selectMineTab()
            mOnTabClickListener?.onTabClick(Constants.MainTabPos.MINE)
        }
    }

    private fun setupBadge() {
        badgeView = BadgeView(context)
        badgeView?.setTargetView(con_mine)
        badgeView?.setBadgeBackground(12,ContextCompat.getColor(context, R.color.icon_crimson))
        badgeView?.setBadgeGravity(Gravity.END)
        badgeView?.setBadgeMargin(0, 2, 12, 0)
    }

    // Clears the previous pair before setting the new one; reselecting the same tab clears and
    // then sets it again, so it ends selected.
    private fun selectTab(curIv: ImageView, curTv: TextView) {
        //设置上一个被选中的选中状态为false
        selectedIcon?.isSelected = false
        selectedText?.isSelected = false

        curIv.isSelected = true
        curTv.isSelected = true
        selectedIcon = curIv
        selectedText = curTv
    }

    /**
     * 选中动态TAB
     */
    fun selectDynamicTab() {
        val curIv = iv_dynamic
        val curTv = tv_dynamic
        selectTab(curIv, curTv)
    }

    /**
     * 选中发现TAB
     */
    fun selectFindTab() {
        val curIv = iv_find
        val curTv = tv_find
        selectTab(curIv, curTv)
    }

    /**
     * 选中社群TAB
     */
    fun selectGroupTab() {
        val curIv = iv_group
        val curTv = tv_group
        selectTab(curIv, curTv)
    }

    /**
     * 选中我的TAB
     */
    fun selectMineTab() {
        val curIv = iv_mine
        val curTv = tv_mine
        selectTab(curIv, curTv)
    }

    /**
     * 设置被选中的Item
     */
    fun setCurSelectItem(pos: Int) {
        // A pos matching none of the four constants changes nothing, and no branch calls
        // mOnTabClickListener.
        if (pos == Constants.MainTabPos.DYNAMIC) {
            selectDynamicTab()
        } else if (pos == Constants.MainTabPos.FIND) {
            selectFindTab()
        } else if (pos == Constants.MainTabPos.GROUP) {
            selectGroupTab()
        } else if (pos == Constants.MainTabPos.MINE) {
            selectMineTab()
        }
    }

    fun setRemindRedPointCount(count: Int?) {
        // A null count counts as 0, so null, 0 or a negative value hides the badge; a count of 3
        // shows it with the text "3".
        if ((count ?: 0) > 0) {
            badgeView?.setVisibility(View.VISIBLE)
            badgeView?.setText(count?.toString())
        } else {
            badgeView?.setVisibility(View.GONE)
        }
    }

}
