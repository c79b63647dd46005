/*
 * Edits a community name and returns the trimmed text to the caller through DIntent. Any current
 * name passed in the intent is prefilled with the cursor at its end. The right button rejects
 * empty input and input of 11 or more characters with a toast. A clear button empties the field,
 * and a text watcher shows that button only while there is text.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_album_title_edit.*

class GroupTitleEditActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_album_title_edit

    override fun initViews(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(Constants.COMMUNITY_TITLE_EDIT)
        // TextUtils.isEmpty also covers a missing extra, so a null title never reaches setText or
        // title.length.
        if (!TextUtils.isEmpty(title)) {
            et_title.setText(title)
            et_title.setSelection(title.length)
        }
        common_title_bar.setTitleText(getString(R.string.community_name))
        common_title_bar.setRightIconVisible(false)
        et_title.hint=getString(R.string.edit_community_title)
        tv_limit.text = getString(R.string.community_title_limit)
        common_title_bar.setOnLeftBtnClickListener(View.OnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        })
        common_title_bar.setOnRightBtnClickListener(View.OnClickListener {
            if (et_title.text.isEmpty()) {
                ToastUtil.showShortToast(getString(R.string.please_input_content))
            } else {
                // The length is checked before trimming, so spaces count toward the limit: 10
                // characters pass, 11 are rejected, and surrounding spaces are removed only from
                // the returned value.
                if (et_title.text.length < 11) {
                    DIntent.setResultGroupTitleActivity(this,et_title.text.toString().trim())
                }else {
                    ToastUtil.showShortToast(getString(R.string.community_title_limit))
                }
            }
        })

        ib_clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_title.setText("")
                // Hides the button right away rather than waiting for the delayed watcher to react
                // to the cleared text.
                ib_clear.visibility=View.GONE
            }
        })
        et_title.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the clear button only while the field holds text.
                setViewVisible(ib_clear, !TextUtils.isEmpty(s))
            }
        })
    }
}
