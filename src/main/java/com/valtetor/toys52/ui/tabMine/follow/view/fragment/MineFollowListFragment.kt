/*
 * Hosts three child list pages (followed users, topics and albums) in one container and swaps
 * between them when one of three buttons is tapped. initData reads the user id from the host
 * activity, builds the three children with it, shows index 0 and wires the buttons. selectTab
 * swaps the visible child through FragmentUtils and moves the selected state among rl_parent's
 * children, relying on their order matching the fragment list. selectedIndex is shared with
 * onResume, which asks the visible child to reload on every resume after the first.
 */
package com.valtetor.toys52.ui.tabMine.follow.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.fragment.BaseLazyFragment
import com.valtetor.toys52.ui.base.view.fragment.ProgressFragment
import com.valtetor.toys52.ui.tabMine.follow.view.activity.MineFollowListActivity
import kotlinx.android.synthetic.main.fragment_follow.*

/**
 * 关注列表页，分为：关注的人、关注的分类、关注的专辑
 */
class MineFollowListFragment : ProgressFragment(), View.OnClickListener {

    private var fragments: MutableList<BaseLazyFragment>? = null
    private var currentFragment: Fragment? = null
    // Also the index of the rl_parent child currently marked selected; selectTab clears that child
    // before marking the new one.
    private var selectedIndex: Int = 0                 //当前显示的tab的index
    // Lets onResume skip the reload the first time and refresh the visible child on each later
    // resume.
    private var isFirstResume = true                   //是否为首次可见
    var followType: Int = 0                            //传给各子页面的用户id

    /** 切换tab卡Fragment */
    private fun selectTab(fragPos: Int) {
        val targetFragment = fragments?.get(fragPos)
        // currentFragment keeps what switchFragment returns and is passed back in on the next
        // switch; it becomes null when no fragment list exists.
        currentFragment = if (fragments == null || targetFragment == null) {
            null
        } else {
            FragmentUtils.switchFragment(childFragmentManager
                    , R.id.fl_mine_follow_content
                    , targetFragment
                    , currentFragment)
        }

        //获取要隐藏的分类图标，并设置为false
        rl_parent.getChildAt(selectedIndex).isSelected = false
        //获取要显示的分类图标，并设置为true
        rl_parent.getChildAt(fragPos).isSelected = true
        selectedIndex = fragPos
    }

    override fun initData() {
        // Only a MineFollowListActivity host supplies a user id; under any other host followType
        // stays 0 for every child.
        if (activity is MineFollowListActivity) {
            followType = (activity as MineFollowListActivity).userId
        }
        //创建被关注的item处理链表
        fragments = object : ArrayList<BaseLazyFragment>() {
            init {
                add(FollowedUsersFragment().setUserId(followType))     //所关注的人
                add(FollowedTopicFragment().setUserId(followType))     //所关注的话题
                add(FollowedAlbumFragment().setUserId(followType))     //所关注的专辑
            }
        }
        // Shows the first tab; because selectedIndex starts at 0, the same icon is cleared and
        // then marked again.
        selectTab(0)

        bt_all.setOnClickListener(this)
        bt_my.setOnClickListener(this)
        bt_create.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_all -> selectTab(0)
            R.id.bt_my -> selectTab(1)
            R.id.bt_create -> selectTab(2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) { //重新开始时刷新数据
            fragments?.get(selectedIndex)?.retry()
        }
        if (isFirstResume) {
            isFirstResume = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
