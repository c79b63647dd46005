/*
 * Shows a single TopicDetailFragment in fl_theme_detail_content, built from the theme id that the
 * starting intent carries.
 */
package com.valtetor.toys52.ui.topic.view.activity

import android.os.Bundle
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.topic.view.fragment.TopicDetailFragment

class TopicDetailActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_theme_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the intent has no THEME_ID extra, 0 is passed as the theme id.
        FragmentUtils.initFragment(supportFragmentManager, R.id.fl_theme_detail_content,
                TopicDetailFragment().setThemeId(intent.getIntExtra(Constants.IntentName.THEME_ID, 0)))
    }
}
