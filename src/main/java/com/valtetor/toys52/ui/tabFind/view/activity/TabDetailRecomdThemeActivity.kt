/*
 * Screen built from activity_add_theme that acts as an AllThemeAdapter click listener. initView
 * does no setup, and the received theme position is not used.
 */
package com.valtetor.toys52.ui.tabFind.view.activity

import android.os.Bundle

import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabFind.view.adapter.AllThemeAdapter

class TabDetailRecomdThemeActivity : BaseActivity(), AllThemeAdapter.onAllThemeDataChangeListener {

    override fun initView(savedInstanceState: Bundle?) {

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_add_theme
    }

    override fun onThemeItemClick(position: Int) {
    }
}
