/*
 * Shows a screen with four tab buttons, each paired with a TabDetailRecomdTalentFragment set to a
 * different TalentRoleType, and swaps the fragment in fl_talent_fragment when a button is tapped.
 * initView fills the button and fragment arrays in matching index order, wires the clicks and then
 * selects the ALL tab. selectTab uses one position to index both arrays, so the
 * Constants.TabDetailRecomdTalentPos values it receives must fall in 0..3 and match that storage
 * order. It also depends on initView having run first.
 */
package com.valtetor.toys52.ui.tabFind.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.TalentRoleType
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabFind.view.fragment.TabDetailRecomdTalentFragment
import kotlinx.android.synthetic.main.activity_recommend_talent.*

/**
 * @ClassName TabDetailRecomdTalentActivity
 * @Description 玩托达人
 */
class TabDetailRecomdTalentActivity : BaseActivity(),View.OnClickListener {
    // One fragment per tab, at the same index as its button in tabButtons; null until initView
    // builds it.
    private var tabFragments: Array<Fragment>? = null
    private var tabButtons: Array<Button?>? = null
    // Index of the highlighted button; null before the first selectTab, so that first call has no
    // earlier button to clear.
    private var selectedTabPos: Int? = null
    /**
     * 维护一个: 当前显示的碎片
     */
    private var currentFragment: Fragment? = null
    override fun initView(savedInstanceState: Bundle?) {
        common_title_bar.setRightVisible(false)
        common_title_bar.setTitleText(getString(R.string.title_talent))
        common_title_bar.setOnLeftBtnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The left title-bar button closes this screen through AppActivityManager.
                AppActivityManager.getAppManager().finishActivity(this@TabDetailRecomdTalentActivity)
            }

        })
        // Four slots, one per tab. Index i here pairs with index i of tabFragments.
        tabButtons = arrayOfNulls<Button>(4)
        tabButtons?.let {
            it.set(0, bt_all)
            it.set(1, bt_creaters)
            it.set(2, bt_talent_likers)
            it.set(3, bt_organize)
            // Fragments are created in the same order as the buttons above, and the result of each
            // setRoleType call is what gets stored.
            tabFragments = arrayOf(
                TabDetailRecomdTalentFragment().setRoleType(TalentRoleType.TYPE_DAREN_ALL),
                TabDetailRecomdTalentFragment().setRoleType(TalentRoleType.TYPE_DAREN_CREATOR),
                TabDetailRecomdTalentFragment().setRoleType(TalentRoleType.TYPE_DAREN_COLLECTOR),
                TabDetailRecomdTalentFragment().setRoleType(TalentRoleType.TYPE_DAREN_ORGANIZE))
        }

        bt_all.setOnClickListener(this)
        bt_creaters.setOnClickListener(this)
        bt_talent_likers.setOnClickListener(this)
        bt_organize.setOnClickListener(this)
        // Runs only after both arrays and all listeners exist, so the screen opens with the ALL
        // fragment shown and its button marked.
        selectTab(Constants.TabDetailRecomdTalentPos.ALL)
    }

    // Maps each button id to its position constant; a click from any other view is ignored.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_all -> selectTab(Constants.TabDetailRecomdTalentPos.ALL)
            R.id.bt_creaters -> selectTab(Constants.TabDetailRecomdTalentPos.CREATERS)
            R.id.bt_talent_likers -> selectTab(Constants.TabDetailRecomdTalentPos.COLLECTOR)
            R.id.bt_organize -> selectTab(Constants.TabDetailRecomdTalentPos.ORGANIZATION)
        }
    }

    // Fetches the fragment at the position and passes it with currentFragment to
    // FragmentUtils.switchFragment. The result becomes the new currentFragment, and then the
    // selected mark moves. A position outside 0..3 throws from the array lookup.
    fun selectTab(tabPosition: Int) {
        val fragments:  kotlin.Array<Fragment>? = this.tabFragments
        val fragment = fragments?.get(tabPosition)
        // If the arrays have not been built yet, toFragment is null, and currentFragment is reset
        // to null.
        val toFragment = if(fragments != null && fragment != null) {
            FragmentUtils.switchFragment(supportFragmentManager, R.id.fl_talent_fragment, fragment, currentFragment)
        } else null
        currentFragment = toFragment
        // Tapping the tab that is already selected clears its button here and marks it again
        // below.
        selectedTabPos?.let { this.tabButtons?.get(it)?.setSelected(false) }
        selectedTabPos = tabPosition
        // The earlier button is cleared above, and only the new button is marked selected.
        this.tabButtons?.get(tabPosition)?.setSelected(true)
    }

    // This layout must provide common_title_bar, the four buttons and fl_talent_fragment, which
    // the synthetic accessors above refer to.
    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_talent
    }
}
