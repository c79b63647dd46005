/*
 * Hosts a UserAlbumFragment for the user id in the intent, which defaults to 0, inside a generic
 * detail layout. It turns on the title bar, shows the collection title, and lets the back icon
 * finish the activity through the app's activity manager.
 */
package com.valtetor.toys52.ui.album.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.album.view.fragment.UserAlbumFragment
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class UserAlbumActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_detail_fragment
    override fun initViews(savedInstanceState: Bundle?) {
        val userId = intent.getIntExtra(Constants.IntentName.USER_ID, 0)

        findViewById<RelativeLayout>(R.id.title_bar)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_back)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.collection)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        }
        // setUserId is chained on the new fragment, so the id is set before the fragment is placed
        // in fl_detail_content.
        FragmentUtils.initFragment(
            supportFragmentManager, R.id.fl_detail_content, UserAlbumFragment().setUserId(userId)
        )
    }
}
