/*
 * Lets the user type a reason for removing one member from a community, reusing the album
 * description layout, and sends the removal through the presenter. The group id and target user id
 * are read from the launching intent once, in initViews. The title bar's right button sends the
 * request only when the reason is at most maxLength characters. A text watcher keeps a live
 * character counter that turns red past the same limit. On success the presenter calls back
 * onRemoveMemberSuccess, which shows a toast and closes the screen.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.valtetor.toys52.R
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupRemoveMemberContract
import com.valtetor.toys52.ui.tabGroup.model.GroupRemoveMemberModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupRemoveMemberPresenter
import kotlinx.android.synthetic.main.activity_album_desc_edit.*

class GroupRemoveMemberActivity : BaseActivity(), GroupRemoveMemberContract.IView {

    // Both ids fall back to 0 when the intent lacks the extra, and that 0 is passed to the
    // presenter unchanged.
    private var groupId: Int = 0
    private var removeUserId: Int = 0
    private var presenter: GroupRemoveMemberContract.IPresenter? = null
    // maximum length of the removal reason
    private var maxLength:Int = 30

    override fun initViews(savedInstanceState: Bundle?) {
        groupId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)
        removeUserId = intent.getIntExtra(Constants.REMOVE_USER_ID, 0)
        common_title_bar.setTitleText(getString(R.string.remove_community))
        common_title_bar.setRightText(getString(R.string.send))

        et_desc!!.hint = getString(R.string.remove_reason)

        tv_limit_input!!.text = getString(R.string.max_input_thirty)
        setupListeners()
        // Created after the listeners are attached; the send handler uses presenter?., so a tap
        // before this line does nothing.
        presenter = GroupRemoveMemberPresenter(this,GroupRemoveMemberModel())
    }

    private fun setupListeners(){
        common_title_bar.setOnLeftBtnClickListener(View.OnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        })

        common_title_bar.setOnRightBtnClickListener(View.OnClickListener {
            // Null text counts as length 0, so an empty reason is accepted and sent; 30 characters
            // is sent, 31 shows the limit toast.
            val length = et_desc?.text?.length ?: 0

            if (length <= maxLength){
                presenter?.removeMember(groupId,removeUserId,et_desc!!.text.toString())
            }else {
                ToastUtil.showShortToast(getString(R.string.group_remove_desc_limit))
            }
        })
        et_desc!!.addTextChangedListener(object : DelayTextWatcherSimple(){
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses the same limit as the send check: a 31-character reason turns the counter
                // red, while exactly 30 keeps it gray and can still be sent.
                if (s?.length?:0 > maxLength){
                    tv_already_input.setTextColor(ContextCompat.getColor(this@GroupRemoveMemberActivity, R.color.red) )
                }else {
                    tv_already_input.setTextColor(ContextCompat.getColor(this@GroupRemoveMemberActivity, R.color.font_gray) )
                }
                tv_already_input!!.text = (s?.length ?: 0).toString()
            }
        })
    }

    override fun getLayoutId(): Int= R.layout.activity_album_desc_edit

    // Reached through the IView contract after the presenter reports a successful removal.
    override fun onRemoveMemberSuccess() {
        ToastUtil.showShortToast(getString(R.string.remove_member_from_group_detail_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

}
