/*
 * Screen for deleting the user's account. initViews sets up the title bar, makes tv_log_off open a
 * confirmation AlertView and creates the presenter. Only the confirm entry in that dialog calls
 * logOffAccount. When the presenter reports success, onAccountLoggedOff clears the local sign-in
 * data, finishes the open screens and opens login.
 */
package com.valtetor.toys52.ui.logoff.view.activity

import android.os.Bundle
import android.view.View

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.logoff.contract.LogOffContract
import com.valtetor.toys52.ui.logoff.model.LogOffModel
import com.valtetor.toys52.ui.logoff.presenter.LogOffPresenter
import com.valtetor.toys52.ui.main.view.activity.MainActivity

import kotlinx.android.synthetic.main.activity_log_off.*

/**
 * 注销账号: explains what is lost, asks once more, then deletes the account on the server and
 * signs out.
 */
class LogOffActivity : BaseActivity(), LogOffContract.IView {

    private var logOffPresenter: LogOffPresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_log_off

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(getString(R.string.log_off_account))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@LogOffActivity)
            }
        })
        // Tapping does not send anything by itself; the request waits for the confirmation below.
        tv_log_off.setOnClickListener { confirmLogOff() }

        logOffPresenter = LogOffPresenter(this, LogOffModel())
    }

    private fun confirmLogOff() {
        AlertView(
            getString(R.string.reminder),
            getString(R.string.log_off_confirm),
            getString(R.string.cancel),
            arrayOf(getString(R.string.confirm)),
            null,
            this,
            AlertView.Style.Alert,
            object : OnItemClickListener {
                override fun onItemClick(o: Any, position: Int) {
                    // Position 0 is the single "confirm" entry; cancel sends nothing.
                    if (position == 0) {
                        logOffPresenter?.logOffAccount()
                    }
                }
            }
        ).show()
    }

    /**
     * The account is gone on the server: sign out locally, close every open screen, the main one
     * included, and open login.
     */
    override fun onAccountLoggedOff() {
        ToastUtil.showShortToast(getString(R.string.log_off_success))
        // Local sign-in data is cleared before any screen is closed or login is opened.
        DataCenter.signOutAccount(this)
        // MainActivity is finished here by class, and the remaining screens by the next call,
        // before login is opened.
        AppActivityManager.getAppManager().finishRemoveAllActivitys(listOf<Class<*>>(MainActivity::class.java))
        AppActivityManager.getAppManager().finishAllNotMainActivity()
        // Starting login from this activity still works after it has been asked to finish, because
        // the framework completes the finish later.
        DIntent.showLoginActivity(this)
    }
}
