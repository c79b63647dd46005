/*
 * Hosts the community tab: a title, two child group lists (all groups and the user's groups)
 * swapped in fl_group_content, and a create button. currentTab indexes both tabButtons and
 * fragments, so buttons 0 and 1 pair with the two lists while button 2 only launches
 * GroupCreateActivity. onResume reloads the child that is shown. The children are given no user
 * id, so each falls back to the logged-in user.
 */
package com.valtetor.toys52.ui.tabGroup.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupType
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.fragment.ProgressFragment
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupCreateActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.UserGroupActivity

class TabGroupFragment : ProgressFragment(), View.OnClickListener {
    private var fragments: ArrayList<Fragment>? = null
    private var currentFragment: Fragment? = null
    private var currentTab: Int = 0
    private var tabButtons: Array<Button?>? = null

    override fun getLayoutId(): Int {
        return R.layout.tab_community_fragment
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.tab_community)
        val allGroupsFragment: Fragment = TabGroupChildFragment().setGroupType(GroupType.TYPE_ALL)
        val myGroupsFragment: Fragment = TabGroupChildFragment().setGroupType(GroupType.TYPE_MINE)
        // The order matters: indices 0 and 1 must match the fragments list and the arguments
        // passed to showTab.
        tabButtons = arrayOf(
            requireView().findViewById(R.id.bt_all),
            requireView().findViewById(R.id.bt_my),
            requireView().findViewById(R.id.bt_create)
        )
        // currentTab starts at 0, so "all" is selected first, matching allGroupsFragment shown
        // below.
        tabButtons!![currentTab]?.isSelected = true
        fragments = arrayListOf(allGroupsFragment, myGroupsFragment)
        FragmentUtils.initFragment(fragmentManager, R.id.fl_group_content, allGroupsFragment)
        currentFragment = allGroupsFragment

        // 是否显示创建圈子
        setVisible(requireView().findViewById<Button>(R.id.bt_create), DataCenter.getInstance().getUserInfo()?.user_role_daren == true)

        // The back arrow shows only when this fragment is hosted by UserGroupActivity.
        setVisible(requireView().findViewById<ImageView>(R.id.iv_back), activity is UserGroupActivity)

        requireView().findViewById<Button>(R.id.bt_all).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bt_my).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bt_create).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_all -> {
                showTab(0)
            }
            R.id.bt_my -> {
                showTab(1)
            }
            R.id.bt_create -> {
                startActivity(Intent(context, GroupCreateActivity::class.java))
            }
        }
    }

    private fun showTab(tag: Int) {
        // currentFragment starts as the "all" tab, so onResume reloads whichever tab is shown.
        currentFragment = fragments?.get(tag)?.let {
            // The result of switchFragment becomes the shown fragment; if fragments is null,
            // currentFragment becomes null.
            FragmentUtils.switchFragment(fragmentManager, R.id.fl_group_content, it,
                    currentFragment)
        }

        // The old button is cleared before currentTab changes. For example, going from 0 to 1
        // clears button 0, selects button 1, then stores 1. Tapping the current tab clears and
        // then reselects the same button.
        tabButtons?.get(currentTab)?.isSelected = false
        tabButtons?.get(tag)?.isSelected = true

        currentTab = tag
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while this fragment is visible, so a hidden tab host does not fetch.
        if (isVisible) {
            (currentFragment as ProgressFragment?)?.retry()
        }
    }
}
