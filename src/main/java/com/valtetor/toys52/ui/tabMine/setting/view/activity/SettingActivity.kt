package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.os.Bundle
import android.view.View

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.valtetor.toys52.R
import com.valtetor.toys52.common.ext.setShown
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.main.view.activity.MainActivity

import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置: 编辑资料 (注销账号在其中), 实名认证, 意见反馈, 关于, 退出登录
 */
class SettingActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(getString(R.string.setting))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@SettingActivity)
            }
        })
        rl_edit_user_info.setOnClickListener(this)
        rl_user_verified.setOnClickListener(this)
        rl_user_feedback.setOnClickListener(this)
        rl_about_toys.setOnClickListener(this)
        tv_sign_out.setOnClickListener(this)
    }

    // Signing out elsewhere (or logging off) can happen while this screen is kept, so the button
    // follows the current login state.
    override fun onResume() {
        super.onResume()
        tv_sign_out.setShown(DataCenter.getInstance().isLoggedIn())
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Account rows need a signed-in user; a guest is sent to login instead.
            R.id.rl_edit_user_info -> if (checkLogin()) DIntent.showEditUserInfoActivity(this)
            R.id.rl_user_verified -> if (checkLogin()) DIntent.showUserVerifiedActivity(this)
            // Feedback closes this screen (see DIntent.showUserFeedbackActivity).
            R.id.rl_user_feedback -> if (checkLogin()) DIntent.showUserFeedbackActivity(this)
            R.id.rl_about_toys -> DIntent.showAboutToysActivity(this)
            R.id.tv_sign_out -> confirmSignOut()
            else -> {
            }
        }
    }

    private fun checkLogin(): Boolean {
        if (!DataCenter.getInstance().isLoggedIn()) {
            DIntent.showLoginActivity(this)
            return false
        }
        return true
    }

    private fun confirmSignOut() {
        AlertView(
            getString(R.string.reminder),
            getString(R.string.sign_out_confirm),
            getString(R.string.cancel),
            arrayOf(getString(R.string.confirm)),
            null,
            this,
            AlertView.Style.Alert,
            object : OnItemClickListener {
                override fun onItemClick(o: Any, position: Int) {
                    // Position 0 is the single "confirm" entry.
                    if (position == 0) {
                        signOut()
                    }
                }
            }
        ).show()
    }

    /**
     * Clears the token and user info, closes every open screen, the main one included, so nothing
     * of the old account stays on the stack, then opens login.
     */
    private fun signOut() {
        DataCenter.signOutAccount(this)
        AppActivityManager.getAppManager().finishRemoveAllActivitys(listOf<Class<*>>(MainActivity::class.java))
        AppActivityManager.getAppManager().finishAllNotMainActivity()
        DIntent.showLoginActivity(this)
    }
}
