/*
 * Collects a removal reason and asks the group detail presenter to remove an item from a group,
 * using the group ID, detail ID and detail type read from the launching intent. initView reads
 * those values and creates the presenter before it wires the listeners, because the right
 * title-bar button passes them to removeCommunityDetail. The presenter reports success through
 * onRemoveSuccess, which shows a toast and closes the screen.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import com.valtetor.toys52.R
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupDetailRemoveContract
import com.valtetor.toys52.ui.tabGroup.model.GroupDetailRemoveModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupDetailRemovePresenter
import kotlinx.android.synthetic.main.activity_album_desc_edit.*

class GroupDetailRemoveMemberActivity: BaseActivity(), GroupDetailRemoveContract.IView  {

    // All three IDs default to 0 when their intent extra is missing, and they are passed to the
    // presenter unchanged.
    private var groupId: Int = 0
    private var detailId: Int = 0
    private var detailType: Int = 0
    private var presenter: GroupDetailRemovePresenter?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_album_desc_edit
    }

    override fun initView(savedInstanceState: Bundle?) {
        groupId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)
        detailId = intent.getIntExtra(Constants.IntentName.DETAIL_ID, 0)
        detailType = intent.getIntExtra(Constants.IntentName.DETAIL_TYPE, 0)
        // The activity passes itself as the view, so the presenter can call back into
        // onRemoveSuccess.
        presenter = GroupDetailRemovePresenter(this, GroupDetailRemoveModel())
        common_title_bar.setTitleText(getString(R.string.remove_community))
        et_desc.hint = getString(R.string.remove_reason)
        // This is fixed label text beside the live counter in tv_already_input.
        tv_limit_input.text = "/30"

        initListeners()
    }

    private fun initListeners() {
        common_title_bar.setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this@GroupDetailRemoveMemberActivity)
        }
        common_title_bar.setOnRightBtnClickListener {
            // If the presenter is null the tap does nothing; otherwise the reason is sent exactly
            // as typed, even when empty.
            presenter?.run {
                removeCommunityDetail(groupId, detailId, detailType, et_desc.text.toString())
            }
        }
        et_desc.addTextChangedListener(object : DelayTextWatcherSimple () {
            override fun onDelayedTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The counter shows the current text length, and null text counts as 0.
                tv_already_input.text = "${s?.length ?: 0}"
            }
        })
    }

    // The presenter calls this after a successful removal.
    override fun onRemoveSuccess() {
        ToastUtil.showShortToast(getString(R.string.remove_member_from_group_detail_success))
        AppActivityManager.getAppManager().finishActivity(this@GroupDetailRemoveMemberActivity)
    }
}
