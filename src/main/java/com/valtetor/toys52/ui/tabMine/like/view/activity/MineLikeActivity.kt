/*
 * Hosts two tabs, received likes and sent likes, each backed by its own fragment shown in
 * fl_content_container. initView builds tabViews and fragments in the same order, so index i in
 * one matches index i in the other, and then shows tab 0. onClick maps a view id to an index and
 * passes it to switchTab, which swaps the fragment and moves the selected state.
 */
package com.valtetor.toys52.ui.tabMine.like.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.like.view.fragment.ReceiveLikeFragment
import com.valtetor.toys52.ui.tabMine.like.view.fragment.SendLikeFragment

import kotlinx.android.synthetic.main.activity_my_like.*

class MineLikeActivity : BaseActivity(), View.OnClickListener {
    private var fragments: Array<Fragment>? = null
    private var currentFragment: Fragment? = null
    private var tabViews: Array<TextView>? = null
    // Index of the tab now marked selected; switchTab reads it to clear the old tab before storing
    // the new one.
    private var currentIndex = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_my_like
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化titleBar
        tv_title!!.text = getString(R.string.msg_like)

        tv_receive_like.setOnClickListener(this)
        tv_send_like.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        //实例化Fragment
        val receiveLikeFragment: Fragment = ReceiveLikeFragment()
        val sendLikeFragment: Fragment = SendLikeFragment()
        tabViews =  arrayOf(tv_receive_like,tv_send_like)
        tabViews?.get(0)?.isSelected = true
        //初始化对应每个tab的Fragment数组
        fragments = arrayOf(receiveLikeFragment, sendLikeFragment)
        //默认选择第一个标签
        switchTab(0)
    }

    /**
     * 切换标签显示的Fragment方法
     */
    fun switchTab(tabPosition: Int) {
        val fragment = fragments?.get(tabPosition)
        // Stores what FragmentUtils.switchFragment returns when given the new fragment and the
        // previous currentFragment; while fragments is null the result is null.
        currentFragment = fragment?.let {
            FragmentUtils.switchFragment(
                supportFragmentManager,
                R.id.fl_content_container,
                it,
                currentFragment
            )
        }
        //改变之前Tab的选中状态
        tabViews?.get(currentIndex)?.isSelected = false
        //改变当前点击的Tab的选中状态
        tabViews?.get(tabPosition)?.isSelected = true
        // Clearing before selecting matters when both indexes match: switchTab(0) from initView
        // clears tab 0 and then sets it again, so it ends up selected.
        currentIndex = tabPosition
    }

    override fun onClick(v: View) {
        var index = 0
        when (v.id) {
            R.id.tv_receive_like -> index = 0
            R.id.tv_send_like -> index = 1
            R.id.iv_back -> AppActivityManager.getAppManager()
                .finishActivity(this)
        }
        // For iv_back, index keeps its default of 0, so switchTab(0) still runs after
        // finishActivity is called.
        switchTab(index)
    }

}
