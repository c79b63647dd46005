/*
 * Hosts the follow list screen. It reads the target user id from the launching intent, sets up the
 * shared title bar with only the left button active, and places a MineFollowListFragment into the
 * fl_container slot of the common title layout. The page title and the layout id come from
 * overrides of BaseActivity.
 */
package com.valtetor.toys52.ui.tabMine.follow.view.activity

import android.os.Bundle
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.follow.view.fragment.MineFollowListFragment
import com.valtetor.toys52.ui.widgets.CommonTitleBar

class MineFollowListActivity : BaseActivity() {
    /*目标用户的id*/
    @get:JvmName("targetUserId") // Context has a hidden getUserId() in the framework the tests run on
    var userId = 0

    override fun getPageTitle(): String {
        return resources.getString(R.string.follow_page_name)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_frag_layout_title
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Falls back to 0 when the launching intent carries no USER_ID extra.
        userId = intent.getIntExtra(Constants.IntentName.USER_ID, 0)
        val titleBar: CommonTitleBar = findViewById(R.id.common_title_bar)
        titleBar.setTitleText(getString(R.string.follows))
        titleBar.setRightVisible(false)
        titleBar.setOnLeftBtnClickListener {
            // Closing goes through AppActivityManager, with this activity passed as the one to
            // finish.
            AppActivityManager.getAppManager().finishActivity(this@MineFollowListActivity)
        }
        FragmentUtils.initFragment(
            supportFragmentManager,
            R.id.fl_container,
            MineFollowListFragment()
        )
    }
}
