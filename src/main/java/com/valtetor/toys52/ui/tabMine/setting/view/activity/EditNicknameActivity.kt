/*
 * Edits the user's nickname: the field is filled from the NICK_NAME extra, the confirm button
 * checks the length, and UpdateNickPresenter sends the new name. On success onNickUpdated writes
 * the server's nickname into the cached user info and returns it to the caller. The clear button
 * is shown or hidden by a delayed text watcher, based on whether the field is empty.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.UpdateUserNickResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.UpdateNickContract
import com.valtetor.toys52.ui.tabMine.setting.model.UpdateNickModel
import com.valtetor.toys52.ui.tabMine.setting.presenter.UpdateNickPresenter

import kotlinx.android.synthetic.main.activity_nickname_edit.*

class EditNicknameActivity : BaseActivity(), UpdateNickContract.IView {
    override fun getLayoutId(): Int {
        return R.layout.activity_nickname_edit
    }

    private var nickPresenter: UpdateNickPresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Declared as non-null String, so if the NICK_NAME extra is missing this assignment
        // throws.
        val nick: String = intent.getStringExtra(Constants.IntentName.NICK_NAME)
        tv_nickname.setText(nick)
        // Puts the cursor after the last character.
        tv_nickname.setSelection(nick.length)
        common_title_bar.setTitleText(resources.getText(R.string.nick_name).toString())
        common_title_bar.setRightTextVisible(true)
        common_title_bar.setRightIconVisible(false)
        common_title_bar.setRightText(resources.getString(R.string.confirm))
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@EditNicknameActivity)
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Accepts 0 to 15 characters: a 15-character name is sent, a 16-character one
                // shows the limit toast. An empty name also passes.
                if (tv_nickname.getText().toString().length < 16) {
                    nickPresenter?.updateUserNick(tv_nickname.getText().toString())
                } else {
                    ToastUtil.showShortToast(getString(R.string.nickname_num_limit))
                }
            }
        })
        // Clearing the field fires the watcher, which hides this button after its delay.
        ib_clear.setOnClickListener { tv_nickname.setText("") }

        tv_nickname.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@EditNicknameActivity.setViewVisible(ib_clear, !TextUtils.isEmpty(s))
            }
        })

        // Created after the listeners are attached; they call it through ?., so a press before
        // this line does nothing.
        nickPresenter = UpdateNickPresenter(this, UpdateNickModel())
    }

    override fun onNickUpdated(responseBean: UpdateUserNickResponseBean) {
        ToastUtil.showShortToast(resources.getString(R.string.modify_success))
        // If nothing is cached, the user_nick assignment is skipped and setUserInfo receives null.
        val userInfo: UserInfoResponseBean? = DataCenter.getInstance().getUserInfo()
        userInfo?.user_nick = responseBean.user_nick
        DataCenter.getInstance().setUserInfo(userInfo)
        // Returns the nickname from the server response, which may differ from what was typed.
        DIntent.setResultEditNickNameActivity(this, responseBean.user_nick)
    }
}
