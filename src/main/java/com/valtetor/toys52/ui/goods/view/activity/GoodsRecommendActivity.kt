/*
 * Hosts a GoodsRecommendFragment for one user inside the shared activity_my_content layout, sets
 * the header title and wires the back arrow to close the screen.
 */
package com.valtetor.toys52.ui.goods.view.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.goods.view.fragment.GoodsRecommendFragment

class GoodsRecommendActivity : BaseActivity(){

    override fun getLayoutId(): Int = R.layout.activity_my_content

    override fun setupViews(savedInstanceState: Bundle?) {

        // With no USER_ID extra the id is 0, and that 0 is passed on to the fragment.
        val userId = intent.getIntExtra(Constants.IntentName.USER_ID, 0)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = getString(R.string.create_goods_recommend)

        // The fragment is placed in the content_fragment container, and setUserId is called on it
        // before it is added.
        FragmentUtils.initFragment(supportFragmentManager, R.id.content_fragment, GoodsRecommendFragment().setUserId(userId))

        val ivBack: ImageView = findViewById(R.id.iv_back)
        // Closing goes through AppActivityManager's finishActivity with this activity rather than
        // a direct call.
        ivBack.setOnClickListener { AppActivityManager.getAppManager().finishActivity(this@GoodsRecommendActivity) }
    }
}
