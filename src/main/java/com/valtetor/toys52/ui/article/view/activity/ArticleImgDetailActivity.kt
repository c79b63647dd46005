/*
 * Hosts the article or gallery detail screen: it reads the detail id, detail type and group id
 * from the launching intent and places an ArticleImgDetailFragment built from them into
 * fl_content_layout.
 */
package com.valtetor.toys52.ui.article.view.activity

import android.os.Bundle
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.article.view.fragment.ArticleImgDetailFragment
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

/**
 * 文章/图集详情页
 * Activity
 */
class ArticleImgDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_common_frag_layout

    override fun initViews(savedInstanceState: Bundle?) {
        // Each missing extra falls back to 0 and is handed to the fragment unchanged.
        val detailId = intent.getIntExtra(Constants.IntentName.DETAIL_ID, 0)
        val detailType = intent.getIntExtra(Constants.IntentName.DETAIL_TYPE, 0)
        val groupId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)
        FragmentUtils.initFragment(supportFragmentManager,R.id.fl_content_layout,ArticleImgDetailFragment().setArguments(detailId,detailType,groupId))
    }
}
