/*
 * Shows two HotNewestThemeFragment lists, one sorted by SORT_HOT_DEFAULT and one by SORT_NEW, in
 * fl_detail_content, and switches between them with two tab text views. initView must run before
 * selectTab, because it fills tabViews, fragments and currentFragment. selectTab then swaps the
 * shown fragment through FragmentUtils and moves the selected state from the old tab to the new
 * one.
 */
package com.valtetor.toys52.ui.topic.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ThemeSortType
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.topic.view.fragment.HotNewestThemeFragment
import kotlinx.android.synthetic.main.activity_detail_fragment.*

class HotThemeActivity : BaseActivity() {

    // Index 0 is tv_receive (popular) and index 1 is tv_send (newer), and the same index picks the
    // matching entry in fragments.
    private var tabViews: Array<TextView?>? = null
    private var fragments: ArrayList<Fragment?>? = null
    private var currentFragment: Fragment? = null

    // Index of the highlighted tab; it starts at 0 so the popular tab and fragment are the
    // defaults.
    private var selectedTab = 0

    fun selectTab(tabPosition: Int) {
        val fragment = fragments?.get(tabPosition)
        // The previous currentFragment is passed to switchFragment and its result becomes the new
        // current one; a null list entry clears it.
        currentFragment = if (fragment != null) {
            FragmentUtils.switchFragment(
                    supportFragmentManager, R.id.fl_detail_content, fragment,
                    currentFragment
            )
        } else {
            null
        }
        //改变tab状态
        tabViews?.get(selectedTab)?.isSelected = false
        // Because the old tab is deselected first and the new one selected after, tapping the tab
        // that is already selected leaves it selected.
        tabViews?.get(tabPosition)?.isSelected = true
        selectedTab = tabPosition
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.title_bar?.visibility = View.VISIBLE
        this.tab_oper?.visibility = View.VISIBLE
        this.tv_title?.setText(R.string.theme)
        this.tv_receive?.text = getString(R.string.popular_theme)
        this.tv_send?.text = getString(R.string.newer_theme)

        val popularFragment = HotNewestThemeFragment().setSortType(ThemeSortType.SORT_HOT_DEFAULT)
        val newestFragment = HotNewestThemeFragment().setSortType(ThemeSortType.SORT_NEW)
        tabViews = arrayOf(tv_receive, tv_send)
        //default
        tabViews!![selectedTab]?.isSelected = true
        fragments = arrayListOf(popularFragment, newestFragment)
        // The popular fragment is added directly and recorded as currentFragment to match
        // selectedTab 0, so the first selectTab call has a fragment to switch away from.
        FragmentUtils.initFragment(supportFragmentManager, R.id.fl_detail_content, popularFragment)
        currentFragment = popularFragment

        this.iv_back.setOnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        }

        this.tv_receive.setOnClickListener {
            selectTab(0)
        }

        this.tv_send.setOnClickListener {
            selectTab(1)
        }
    }
}
