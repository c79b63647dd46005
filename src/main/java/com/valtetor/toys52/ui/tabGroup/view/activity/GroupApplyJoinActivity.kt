/*
 * Screen where the user types a reason and applies to join the group whose id arrives in the
 * intent. initViews reads the id, relabels the shared description-edit layout, wires the title bar
 * buttons and a live character counter, then creates the presenter. On success the view shows a
 * toast and closes itself.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import com.valtetor.toys52.R
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupApplyJoinContract
import com.valtetor.toys52.ui.tabGroup.model.GroupApplyJoinModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupApplyJoinPresenter
import kotlinx.android.synthetic.main.activity_album_desc_edit.*

/**
 * @Description:申请加入社群
 */
class GroupApplyJoinActivity : BaseActivity(), GroupApplyJoinContract.IView {

    protected var groupId: Int = 0

    private var presenter: GroupApplyJoinPresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {

        // Defaults to 0 when the intent carries no group id.
        groupId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)

        common_title_bar.setTitleText(getString(R.string.request_jion))
        et_desc!!.hint = getString(R.string.request_reason)

        common_title_bar.setOnLeftBtnClickListener { AppActivityManager.getAppManager().finishActivity(this) }

        common_title_bar.setOnRightBtnClickListener {
            // Sends the current text with 0 as the third argument; the safe call does nothing
            // while presenter is still null.
            presenter?.applyJoinGroup(groupId, et_desc!!.text.toString(), 0)
        }

        et_desc!!.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                tv_already_input!!.text = (sequence?.length ?: 0).toString()
            }
        })

        presenter = GroupApplyJoinPresenter(this, GroupApplyJoinModel())

    }

    override fun getLayoutId(): Int = R.layout.activity_album_desc_edit

    // position is not used here; success only shows a toast and finishes this activity.
    override fun onApplyJoinSuccess(position: Int) {
        ToastUtil.showShortToast(getString(R.string.group_apply_join_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

}
