/*
 * Shows a user's groups in two tabs: groups the user created and groups the user joined. Each tab
 * is a UserGroupChildFragment bound to the id passed in the intent. initViews builds both
 * fragments, selects the first button, shows the first fragment and asks the presenter for the
 * user's info. showUserInfo then picks the starting tab from the user's role and from whether the
 * user is the signed-in one, and hides buttons that do not apply. switchTab is the only place that
 * swaps fragments, and it keeps currentTab, currentFragment and the selected button in step.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupType
import com.valtetor.toys52.bean.local.enumtype.UserGroupType
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.common.model.UserInfoModel
import com.valtetor.toys52.ui.common.presenter.UserInfoPresenter
import com.valtetor.toys52.ui.tabGroup.view.fragment.UserGroupChildFragment

import kotlinx.android.synthetic.main.tab_community_fragment.*

class UserGroupActivity : BaseActivity(), View.OnClickListener, UserInfoContract.IView {

    // Index of the shown tab in both fragments and tabButtons; it starts at 0 to match the
    // fragment shown in initViews.
    private var currentTab = 0
    protected var savedTab = 0
    @get:JvmName("targetUserId") // Context has a hidden getUserId() in the framework the tests run on
    var userId: Int = 0
    // Fragments in tab order, with created groups at 0 and joined groups at 1; switchTab needs
    // this list filled by initViews first.
    private var fragments: ArrayList<Fragment>? = null
    // Buttons in tab order; the third, the create button, has no fragment, and only 0 or 1 ever
    // reaches switchTab.
    private var tabButtons: Array<Button>? = null
    private var currentFragment: Fragment? = null

    private var presenter: UserInfoPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.tab_community_fragment
    }

    override fun initViews(savedInstanceState: Bundle?) {
        userId = intent.getIntExtra(Constants.IntentName.USER_ID, 0)

        tv_title?.text = getString(R.string.community)
        bt_all?.text = getString(R.string.created_community)
        bt_my?.text = getString(R.string.joined_community)
        bt_create?.visibility = View.VISIBLE

        val allFragment = UserGroupChildFragment().setUserGroupType(UserGroupType.TYPE_CREATED_BY_ME).setGroupType(GroupType.TYPE_MINE).setUserId(userId)
        val myFragment = UserGroupChildFragment().setUserGroupType(UserGroupType.TYPE_JOINED_BY_ME).setGroupType(GroupType.TYPE_ALL).setUserId(userId)
        fragments = arrayListOf(allFragment, myFragment)
        tabButtons = arrayOf(bt_all,bt_my,bt_create)
        // The first button is marked by hand because switchTab does nothing while currentTab is
        // already 0.
        tabButtons!!.get(currentTab).isSelected = true
        // The first fragment is shown first, matching currentTab 0 and the selected first button;
        // showUserInfo then switches to the tab the user's role gets.
        FragmentUtils.initFragment(supportFragmentManager, R.id.fl_group_content, allFragment)
        // switchTab hides whatever this holds on the next change, so it must name the fragment
        // just shown.
        currentFragment = allFragment

        bt_all.setOnClickListener(this)
        bt_my.setOnClickListener(this)
        bt_create.setOnClickListener(this)

        iv_back.setOnClickListener(this)

        presenter = UserInfoPresenter(this, UserInfoModel())
        // The reply arrives in showUserInfo, which picks the starting tab; until then the
        // created-groups tab shows.
        presenter?.loadUserInfo(userId)


    }

    override fun showMessageCount(responseBean: MessageCountResponseBean) {
        super.showMessageCount(responseBean)
    }

    override fun onClick(v: View) {
        // Starts at 0, so a click on the create or back button also passes 0 to switchTab, which
        // changes nothing while the first tab shows.
        var tab = 0
        when (v.id) {
            R.id.bt_all -> tab = 0
            R.id.bt_my -> tab = 1
            R.id.bt_create -> DIntent.showGroupCreateActivity(this, 0)
            R.id.iv_back -> AppActivityManager.getAppManager().finishActivity(this)
        }

        switchTab(tab)
    }

    override fun showUserInfo(bean: UserInfoResponseBean) {

        var tab = currentTab
        // The signed-in user with the role keeps every button and starts on tab 0; without the
        // role, only the joined tab stays. For any other user the create button is hidden: with
        // the role the view starts on tab 0, without it the created tab is hidden and tab 1 shows.
        if (DataCenter.getInstance().getCurrentUserId() == userId) {
            // 判断角色 达人->我创建的群 // 非达人 -> 我加入的群
            if (bean.user_role_daren) {
                tab = 0
                // Set here as well, since switchTab skips all work when tab equals currentTab, as
                // when tab is 0 and 0 already shows.
                tabButtons?.get(0)?.isSelected = true
            } else {
                tab = 1
                bt_create?.visibility = View.GONE
                bt_all?.visibility = View.GONE
                tabButtons?.get(1)?.isSelected = true
            }
        } else {
            bt_create?.visibility = View.GONE
            if (bean.user_role_daren) {
                tab = 0
                tabButtons?.get(0)?.isSelected = true
            } else {
                tab = 1
                bt_all?.visibility = View.GONE
                tabButtons?.get(1)?.isSelected = true
            }
        }
        switchTab(tab)
    }

    private fun switchTab(tabPosition: Int){
        // Equal positions do nothing, so a repeated click neither re-adds the fragment nor touches
        // the buttons.
        if (currentTab != tabPosition) {
            // The target tab's fragment is shown and the one shown before is hidden.
            currentFragment = FragmentUtils.switchFragment(supportFragmentManager, R.id.fl_group_content, fragments!!.get(tabPosition), currentFragment)

            // Runs before currentTab is updated, while it still names the old tab; the other order
            // would leave the old button selected.
            tabButtons!!.get(currentTab).isSelected = false
            tabButtons!!.get(tabPosition).isSelected = true

            currentTab = tabPosition
        }
    }
}
