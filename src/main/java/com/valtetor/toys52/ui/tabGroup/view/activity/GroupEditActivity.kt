/*
 * Edits a community description and hands it back to the calling screen as an activity result. The
 * field is prefilled from the COMMUNITY_DESC_EDIT extra. A watcher keeps the length counter
 * current and turns it red once the text exceeds maxLength. The right button either returns the
 * text under COMMUNITY_DESC_RESULT_CODE and finishes, or shows the limit toast and stays open. The
 * left button finishes without setting a result here.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.valtetor.toys52.R
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_album_desc_edit.*

class GroupEditActivity: BaseActivity() {

    // The same limit drives both the counter colour and the submit check: 60 characters is
    // accepted, while 61 turns the counter red and blocks submitting.
    private var maxLength = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_album_desc_edit
    }

    override fun initView(savedInstanceState: Bundle?) {

        val desc = intent.getStringExtra(Constants.COMMUNITY_DESC_EDIT)
        // TextUtils.isEmpty is true for null or "", so the field is prefilled only when a
        // non-empty description arrives.
        if (!TextUtils.isEmpty(desc)) {
            et_desc.setText(desc)
            et_desc.setSelection(desc.length)   //光标移至最后
            // The counter starts at the prefilled length; for example, a 12-character description
            // shows 12. Its colour is not set here.
            tv_already_input.setText("${desc.length}")
        }
        common_title_bar.setTitleText(getString(R.string.description))
        et_desc.setHint(getString(R.string.edit_community_desc))
        common_title_bar.setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this@GroupEditActivity)
        }
        common_title_bar.setOnRightBtnClickListener {
            // The check reads the live field length at tap time, not the counter text.
            if (et_desc.text.length <= maxLength) {
                val intent = Intent()
                intent.putExtra(Constants.IntentName.COMMUNITY_DESC, et_desc.text.toString())
                // The result uses a custom result code rather than RESULT_OK, so the caller must
                // match on COMMUNITY_DESC_RESULT_CODE to read the COMMUNITY_DESC extra.
                setResult(Constants.ResultCode.COMMUNITY_DESC_RESULT_CODE, intent)
                AppActivityManager.getAppManager().finishActivity(this@GroupEditActivity)
            } else {
                ToastUtil.showShortToast(getString(R.string.community_desc_limit))
            }
        }
        et_desc.addTextChangedListener(object : DelayTextWatcherSimple () {
            override fun onDelayedTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The colour uses a strict greater-than comparison, matching the submit check,
                // which accepts a length equal to maxLength.
                if ((s?.length ?: 0) > maxLength) {
                    tv_already_input.setTextColor(ContextCompat.getColor(this@GroupEditActivity, R.color.red))
                } else {
                    tv_already_input.setTextColor(ContextCompat.getColor(this@GroupEditActivity, R.color.font_gray))
                }
                tv_already_input.text = "${s?.length ?: 0}"
            }
        })
    }
}
