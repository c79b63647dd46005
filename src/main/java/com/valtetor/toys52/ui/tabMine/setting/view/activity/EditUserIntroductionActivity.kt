package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.bean.responsebean.UserSummaryResponseBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.EditUserIntroductionContract
import com.valtetor.toys52.ui.tabMine.setting.model.EditUserIntroductionModel
import com.valtetor.toys52.ui.tabMine.setting.presenter.EditUserIntroductionPresenter

import kotlinx.android.synthetic.main.activity_edit_user_introduction.*

class EditUserIntroductionActivity : BaseActivity(), EditUserIntroductionContract.IView {
    // Screen for editing the introduction, which arrives as the ABOUT extra.
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_introduction
    }

    private var introductionPresenter: EditUserIntroductionPresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing ABOUT extra starts with an empty field.
        val about: String = intent.getStringExtra(Constants.IntentName.ABOUT) ?: ""
        et_introduction.setText(about)
        // Places the cursor after the existing text.
        et_introduction.setSelection(about.length)
        common_title_bar.setTitleText(getString(R.string.user_introduction))
        common_title_bar.setRightTextVisible(true)
        common_title_bar.setRightIconVisible(false)
        common_title_bar.setRightText(resources.getString(R.string.confirm))
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@EditUserIntroductionActivity)
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // At most 30 characters are sent; empty text clears the introduction.
                val introduction = et_introduction.text.toString().trim()
                if (introduction.length <= 30) {
                    introductionPresenter?.editUserIntroduction(introduction)
                } else {
                    ToastUtil.showShortToast(getString(R.string.user_introduction_num_limit))
                }
            }
        })
        ib_clear.setOnClickListener { et_introduction.setText("") }

        et_introduction.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@EditUserIntroductionActivity.setViewVisible(ib_clear, !TextUtils.isEmpty(s))
            }
        })

        introductionPresenter = EditUserIntroductionPresenter(this, EditUserIntroductionModel())
    }

    // Writes the introduction the server confirmed back into the cached user info, then returns it
    // to EditUserInfoActivity.
    override fun onIntroductionUpdated(responseBean: UserSummaryResponseBean) {
        ToastUtil.showShortToast(resources.getString(R.string.modify_success))
        val userInfo: UserInfoResponseBean? = DataCenter.getInstance().getUserInfo()
        userInfo?.user_summary = responseBean.user_summary
        DataCenter.getInstance().setUserInfo(userInfo)
        DIntent.setResultEditUserIntroductionActivity(this, responseBean.user_summary ?: "")
    }
}
