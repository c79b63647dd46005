/*
 * Hosts the home tabs in fl_main_container and handles bottom-tab clicks. Each tab fragment is
 * built on first use, kept in tabs by position and shown through FragmentUtils.switchFragment,
 * which returns the fragment that is now current. The publish position opens photo selection
 * instead of a tab. Signed-in users have the unread count loaded on every resume and shown as the
 * red badge. Until the user agrees, the agreement dialog appears at start-up. Agreeing stores the
 * choice and runs initByPolicy; refusing closes the screens.
 */
package com.valtetor.toys52.ui.main.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.common.utils.InitUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.common.model.UserInfoModel
import com.valtetor.toys52.ui.common.presenter.UserInfoPresenter
import com.valtetor.toys52.ui.tabDynamic.view.fragment.TabDynamicFragment
import com.valtetor.toys52.ui.tabFind.view.fragment.TabFindFragment
import com.valtetor.toys52.ui.tabGroup.view.fragment.TabGroupFragment
import com.valtetor.toys52.ui.tabMine.mine.view.fragment.TabMineFragment
import com.valtetor.toys52.ui.widgets.BottomTabLayout
import com.valtetor.toys52.ui.widgets.dialogfragment.UserAgreeDlgFragment
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The home screen: the Dynamic, Find, Group and Mine tabs, the publish button and the unread badge.
 */
class MainActivity : BaseActivity(), UserInfoContract.IView, BottomTabLayout.OnBottomTabCLickListener,
    UserAgreeDlgFragment.OnUserAgreeSpanClickListener {

    // One slot per tab position, indexed by the MainTabPos value; a null slot means that tab has
    // not been built yet. PUBLISH returns before any index is used.
    private val tabs = arrayOfNulls<Fragment>(4)
    private var currentTab: Fragment? = null
    private var presenter: UserInfoPresenter? = null

    /** false when the user came in through "look around" without signing in */
    private var isLoggedUser = false

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        // The flag defaults to false, so an intent without the extra is treated as a guest.
        isLoggedUser = intent.getBooleanExtra(Constants.IntentName.LOGINED_USER, false)
        presenter = UserInfoPresenter(this, UserInfoModel())
        bottom_tab_layout.mOnTabClickListener = this
        bottom_tab_layout.setCurSelectItem(Constants.MainTabPos.DYNAMIC)
        // The bar's selection and the fragment shown are set separately; both start on DYNAMIC.
        onTabClick(Constants.MainTabPos.DYNAMIC)
        if (!DataCenter.getInstance().isUserAgreed()) {
            UserAgreeDlgFragment().withListener(this).showInActivity(this)
        }
    }

    /**
     * The one home screen brought back (singleTask) is again the root, so the guest's sign-in
     * screen below it goes too. A push leaves it as it was; a sign-in makes its tabs anew.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppActivityManager.getAppManager().finishAllNotMainActivity()
        // A new intent without LOGINED_USER stops once the other screens are closed, keeping the
        // current tabs.
        if (!intent.getBooleanExtra(Constants.IntentName.LOGINED_USER, false)) return
        isLoggedUser = true
        // Removes every built tab at once rather than on a later frame, so the new tabs never sit
        // beside the old ones. Allowing state loss lets this run even after the state has been
        // saved.
        supportFragmentManager.beginTransaction().apply { tabs.filterNotNull().forEach { remove(it) } }
            .commitNowAllowingStateLoss()
        // With the slots and currentTab cleared, the next onTabClick builds a fresh Dynamic tab
        // and switchFragment has no old tab to hide.
        tabs.fill(null)
        currentTab = null
        bottom_tab_layout.setCurSelectItem(Constants.MainTabPos.DYNAMIC)
        onTabClick(Constants.MainTabPos.DYNAMIC)
    }

    override fun onResume() {
        super.onResume()
        // Guests never request the count, so their badge is not updated.
        if (isLoggedUser) presenter?.loadMessageCount()
    }

    override fun onTabClick(pos: Int) {
        if (pos == Constants.MainTabPos.PUBLISH) {
            DIntent.showSelectPhotoActivity(this, null)
            return
        }
        // For example, the first click on FIND builds a TabFindFragment and stores it in its slot;
        // later clicks reuse that same instance.
        val tab = tabs[pos] ?: createTab(pos).also { tabs[pos] = it }
        currentTab = FragmentUtils.switchFragment(supportFragmentManager, R.id.fl_main_container, tab, currentTab)
    }

    // Any position other than FIND, GROUP or MINE, DYNAMIC included, builds the Dynamic tab.
    private fun createTab(pos: Int): Fragment = when (pos) {
        Constants.MainTabPos.FIND -> TabFindFragment()
        Constants.MainTabPos.GROUP -> TabGroupFragment()
        Constants.MainTabPos.MINE -> TabMineFragment()
        else -> TabDynamicFragment()
    }

    override fun showMessageCount(responseBean: MessageCountResponseBean) {
        // The whole reply is kept in DataCenter; only totalUnReadMsgCount goes to the badge.
        DataCenter.getInstance().setMessageCount(responseBean)
        bottom_tab_layout.setRemindRedPointCount(responseBean.totalUnReadMsgCount)
    }

    override fun onAgree() {
        // Agreement is stored first, so the check in initView skips the dialog on later starts.
        DataCenter.getInstance().setUserAgreed(true)
        InitUtils.initByPolicy(ToysApplication.instance, true)
    }

    override fun onDisagree() {
        // Refusing closes the other screens first and then the home screen itself.
        AppActivityManager.getAppManager().finishAllNotMainActivity()
        AppActivityManager.getAppManager().finishActivity(this)
    }
}
