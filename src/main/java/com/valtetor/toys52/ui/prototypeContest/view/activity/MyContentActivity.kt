/*
 * Shows a titled screen that hosts one content list for a contest type and user, both read from
 * the launching intent. The type sets the title and is passed with the user id to a
 * MyContentFragment placed in the content container.
 */
package com.valtetor.toys52.ui.prototypeContest.view.activity

import android.os.Bundle
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ContestType
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.prototypeContest.view.fragment.MyContentFragment
import kotlinx.android.synthetic.main.activity_my_content.*

class MyContentActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_my_content

    override fun initData(savedInstanceState: Bundle?) {

        // 启动当前Activity的类型
        val typeTitle = ContestType.buildType(intent.getIntExtra(Constants.IntentName.CONTEST_TYPE, -1))

        // 用户ID
        val userId = intent.getIntExtra(Constants.IntentName.USER_ID, 0)

        // The title text comes from the same ContestType value later handed to the fragment, so
        // heading and list always describe one type.
        tv_title.text = typeTitle.getTypeTitleStr(this)

        iv_back.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@MyContentActivity)
            }

        })

        supportFragmentManager.let {
            // Both setters run before the fragment is added, so its fields hold the intent values
            // by the time it first loads.
            FragmentUtils.initFragment(
                it, R.id.content_fragment, MyContentFragment()
                    .setContestType(typeTitle)
                    .setUserId(userId)
            )
        }

    }

}
