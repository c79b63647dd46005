/*
 * Hosts FragmentGroupDetail in the common container layout and passes it the community id taken
 * from the intent.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.view.fragment.FragmentGroupDetail

/**
 * 社区详情
 */
class GroupDetailActivity : BaseActivity() {

    /**
     * 获取页面名称
     */
    override fun getPageName(): String {
        return resources.getString(R.string.community_detail_page_name)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_frag_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation the system may already have restored the fragment, which is reused
        // instead of being added twice.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? FragmentGroupDetail
        val fragment = restored ?: FragmentGroupDetail()
        // Set on new and restored fragments alike; a missing extra gives 0.
        fragment.communityId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)
        // Adds the detail fragment into the shared container layout and commits right away,
        // unless the system already restored one there.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .show(fragment)
                .commit()
        }
    }

}
