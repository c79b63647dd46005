/*
 * Hosts the received and sent comment lists as two fragments in one container, and switches
 * between them with two tab buttons. initView finds or creates both fragments, adds them once and
 * shows the received one. selectTab then hides one fragment and shows the other by index. tabViews
 * and fragments are parallel arrays where index 0 is received and 1 is sent, and currentTab holds
 * the shown index.
 */
package com.valtetor.toys52.ui.tabMine.comment.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.comment.view.fragment.MineReceivedCommentsFragment
import com.valtetor.toys52.ui.tabMine.comment.view.fragment.MineSendedCommentsFragment

/**
 * 评论列表
 */
class MineCommentListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Index into tabViews and fragments of the visible tab; it starts at 0, so the received tab is
     * shown first.
     */
    private var currentTab = 0
    var tabViews: Array<TextView>? = null
    var fragments: Array<Fragment>? = null

    override fun getPageName(): String {
        return resources.getString(R.string.comment_copy_page_name)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.comment)

        // Looking up by tag reuses fragments the fragment manager restored after recreation, so a
        // new instance is made only when none exists.
        val receivedFragment = supportFragmentManager.findFragmentByTag("received_comments") as? MineReceivedCommentsFragment
                ?: MineReceivedCommentsFragment()
        val sentFragment = supportFragmentManager.findFragmentByTag("sended_comments") as? MineSendedCommentsFragment
                ?: MineSendedCommentsFragment()

        val receiveTab = findViewById<Button>(R.id.tv_receive)
        val sendTab = findViewById<Button>(R.id.tv_send)

        tabViews = arrayOf(receiveTab, sendTab)
        // Marks the tab at currentTab as selected, which is index 0 on first launch.
        tabViews?.get(currentTab)?.isSelected = true

        receiveTab.setOnClickListener(this)
        sendTab.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        fragments = arrayOf(receivedFragment, sentFragment)

        supportFragmentManager.beginTransaction()
                .apply {
                    // Both fragments are added together, so checking one of them keeps restored
                    // fragments from being added a second time under the same tags.
                    if (!receivedFragment.isAdded) {
                        add(R.id.content_container, sentFragment, "sended_comments")
                        add(R.id.content_container, receivedFragment, "received_comments")
                    }
                }
                .hide(sentFragment)
                .show(receivedFragment)
                .commit()
    }

    /**
     * Needs initView to have filled both arrays first, and choosing the current tab does nothing.
     * For example, moving from 0 to 1 hides the received fragment, shows the sent one and moves
     * the selected state between the buttons.
     */
    fun selectTab(tabPosition: Int) {
        if (tabPosition != currentTab) {
            supportFragmentManager.beginTransaction()
                    .hide(fragments!![currentTab])
                    .show(fragments!![tabPosition])
                    .commit()

            tabViews!![currentTab].isSelected = false
            tabViews!![tabPosition].isSelected = true

            currentTab = tabPosition
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_layout
    }

    override fun onClick(v: View) {
        // Starts at 0, so only tv_send yields index 1.
        var tabPosition = 0
        when(v.id){
            R.id.tv_send -> tabPosition = 1
            R.id.iv_back -> AppActivityManager.getAppManager().finishActivity(this)
            R.id.tv_receive -> tabPosition = 0
        }
        selectTab(tabPosition)
    }
}
