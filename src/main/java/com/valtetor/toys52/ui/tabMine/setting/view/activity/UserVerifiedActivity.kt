/*
 * Shows either the stored verified phone info or a form to verify a phone number with an SMS code.
 * Requesting a code first checks the number and then opens an image-code dialog. The dialog calls
 * back onRefresh to load the picture and onSubmit to request the SMS code with the typed image
 * code. A sent code closes the dialog and starts a 60-second timer on the request button.
 * Submitting the form calls verifyUserInfo; on success the user info is reloaded, and the activity
 * finishes when that reload answers.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.ImgVertifyCodeModel
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.TimeCountUtil
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.common.contract.VertifyCodeContract
import com.valtetor.toys52.ui.common.model.UserInfoModel
import com.valtetor.toys52.ui.common.model.VertifyCodeModel
import com.valtetor.toys52.ui.common.presenter.UserInfoPresenter
import com.valtetor.toys52.ui.common.presenter.VertifyCodePresenter
import com.valtetor.toys52.ui.tabMine.setting.contract.UserVertifyContract
import com.valtetor.toys52.ui.tabMine.setting.model.UserVertifyModel
import com.valtetor.toys52.ui.tabMine.setting.presenter.UserVertifyPresenter
import com.valtetor.toys52.ui.widgets.dialogfragment.ImgVertifyCodeDialogFragment
import kotlinx.android.synthetic.main.activity_user_verified.*

/**
 * 用户账号认证
 */
class UserVerifiedActivity : BaseActivity(),View.OnClickListener,
    ImgVertifyCodeDialogFragment.OnImgVerCodeDlgSelectListener,
    UserVertifyContract.IView,VertifyCodeContract.IView,UserInfoContract.IView {

    private var verifyPresenter : UserVertifyPresenter?=null
    private var vertifyCodePresenter : VertifyCodePresenter?=null
    private var userInfoPresenter : UserInfoPresenter?=null

    // Created lazily on the first code-request tap and reused afterward; this activity is set as
    // its listener, so onSubmit and onRefresh arrive here.
    var imgVertifyCodeDialog : ImgVertifyCodeDialogFragment?=null

    override fun getLayoutId(): Int = R.layout.activity_user_verified

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setRightVisible(false)
        common_title_bar.setTitleText(getString(R.string.user_verified))
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@UserVerifiedActivity)
            }
        })
        val userInfo = DataCenter.getInstance().getUserInfo()
        // A null user info, or one that is not verified, shows the verification form instead of
        // the stored number.
        if(userInfo != null && userInfo.isVerified()){
            ll_verified?.visibility = View.VISIBLE
            tv_telNo?.text = userInfo.certified?.certifiy_info?.info
        }else{
            ll_not_verified?.visibility = View.VISIBLE
        }
        bt_verified.setOnClickListener(this)
        bt_check_code.setOnClickListener(this)
        ib_account_clear.setOnClickListener(this)
        // After the delay, shows the clear button only while the field holds text.
        et_userTelNo?.addTextChangedListener(object : DelayTextWatcherSimple(){
            override fun onDelayedTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                setViewVisible(ib_account_clear,!TextUtils.isEmpty(s))
            }
        })

        verifyPresenter = UserVertifyPresenter(this, UserVertifyModel())
        vertifyCodePresenter = VertifyCodePresenter(this, VertifyCodeModel())
        userInfoPresenter = UserInfoPresenter(this, UserInfoModel())
    }

    override fun onClick(v: View) {
        // Read once for every branch and not trimmed here, unlike the value sent in onSubmit.
        val telNo = et_userTelNo?.text.toString()
        when(v.id){
            R.id.bt_check_code->{
                // The dialog is created even for an invalid number, but it is shown only after the
                // length check passes.
                if(imgVertifyCodeDialog == null){
                    imgVertifyCodeDialog = ImgVertifyCodeDialogFragment()
                    imgVertifyCodeDialog?.listener = this
                }
                if(isTelNoValid(telNo)){
                    imgVertifyCodeDialog?.show(supportFragmentManager,"img_ver_code_dlg_fragment")
                }
            }
            R.id.bt_verified->{
                if(isTelNoValid(telNo)){
                    verifyPresenter?.verifyUserInfo(telNo,et_check_code?.text.toString().trim())
                }
            }
            R.id.ib_account_clear->{
                et_userTelNo?.setText("")
                ib_account_clear?.visibility = View.GONE
            }
        }
    }

    // Checks the length alone: any 11 characters pass, while 10 digits show a toast and return
    // false.
    fun isTelNoValid(telNo : String) : Boolean{
        if(telNo.length != 11){
            Toast.makeText(this,getString(R.string.register_input_telno),Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onVertifyCodeSent() {
        ToastUtil.showShortToast(getString(R.string.vertify_code_send_success))
        imgVertifyCodeDialog?.dismiss()
        // Passes TimeCountUtil a span of 60000 ms and a step of 1000 ms together with
        // bt_check_code.
        TimeCountUtil(this,60000,1000,bt_check_code).start()
    }

    // Despite its name, this is the success callback of verifyUserInfo: it toasts verified_success
    // and then refreshes the user info.
    override fun onVerifyCodeSent() {
        ToastUtil.showShortToast(getString(R.string.verified_success))
        // The stored id must be numeric text for toInt, and a null id skips the reload, which
        // leaves the activity open.
        DataCenter.getInstance().getCurrentUserId()?.toInt()?.run {
            userInfoPresenter?.loadUserInfo(this)
        }
    }

    override fun showUserInfo(responseBean: UserInfoResponseBean) {
        // The response itself is not read here; its arrival only marks the moment to close the
        // screen.
        AppActivityManager.getAppManager().finishActivity(this)
    }

    override fun showImgVertifyCode(imgVertifyCodeModel: ImgVertifyCodeModel?) {
        // A null model or URL is passed on to the dialog unchanged.
        imgVertifyCodeDialog?.loadVertifyCode(imgVertifyCodeModel?.url)
    }

    override fun onSubmit(imgVertifyCode: String) {
        // Sends the trimmed phone number together with the image code the user typed in the
        // dialog.
        vertifyCodePresenter?.sendVertifyCode(et_userTelNo?.text.toString().trim(),imgVertifyCode)
    }

    override fun onRefresh() {
        // Requests a new image code for the phone number as typed, without trimming.
        vertifyCodePresenter?.loadImgVertifyCode(et_userTelNo?.text.toString())
    }


}
