/*
 * Runs the sign-up screen and, once the account exists, the same follow-on steps as login. A valid
 * phone number opens an image-code dialog, and the code typed there requests an SMS code. The
 * register button then sends the phone number, password and SMS code. Three presenters report back
 * through this activity's view callbacks in a fixed chain: onRegisterSuccess asks for the user's
 * info, onUserInfoLoaded asks for their followed topics, and onTopicsLoaded picks the next screen
 * and closes this one.
 */
package com.valtetor.toys52.ui.register.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.ImgVertifyCodeModel
import com.valtetor.toys52.bean.responsebean.LoginResponseBean
import com.valtetor.toys52.bean.responsebean.RegisterResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.TimeCountUtil
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.VertifyCodeContract
import com.valtetor.toys52.ui.common.model.VertifyCodeModel
import com.valtetor.toys52.ui.common.presenter.VertifyCodePresenter
import com.valtetor.toys52.ui.login.contract.LoginContract
import com.valtetor.toys52.ui.login.model.LoginModel
import com.valtetor.toys52.ui.login.presenter.LoginPresenter
import com.valtetor.toys52.ui.login.view.LoginActivity
import com.valtetor.toys52.ui.register.contract.RegisterContract
import com.valtetor.toys52.ui.register.model.RegisterModel
import com.valtetor.toys52.ui.register.presenter.RegisterPresenter
import com.valtetor.toys52.ui.widgets.dialogfragment.ImgVertifyCodeDialogFragment
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 注册: 手机号 + 图形验证码 + 短信验证码 + 密码; 成功后与登录相同: 用户信息 -> 关注话题 -> 首页或选择兴趣
 */
class RegisterActivity : BaseActivity(), View.OnClickListener, ImgVertifyCodeDialogFragment.OnImgVerCodeDlgSelectListener,
    RegisterContract.IView, VertifyCodeContract.IView, LoginContract.IView {

    // Created on the first verification-code click and reused afterwards.
    var imgVertifyCodeDialog: ImgVertifyCodeDialogFragment? = null

    private var registerPresenter: RegisterPresenter? = null
    private var vertifyCodePresenter: VertifyCodePresenter? = null
    // Only its topics request is used, the same one LoginActivity uses to choose the next screen.
    private var loginPresenter: LoginPresenter? = null

    override fun getLayoutId() = R.layout.activity_register

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(getString(R.string.register))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@RegisterActivity)
            }
        })

        // The presenters are created here and all use this activity as their view, so no callback
        // can start before initViews has run.
        registerPresenter = RegisterPresenter(this, RegisterModel())
        vertifyCodePresenter = VertifyCodePresenter(this, VertifyCodeModel())
        loginPresenter = LoginPresenter(this, LoginModel())

        // The agreement text is built by DataCenter; LinkMovementMethod is what makes any link
        // spans in it respond to taps.
        tv_register_agreement.text = DataCenter.getInstance().buildRegisterAgreementText(this)
        tv_register_agreement.movementMethod = LinkMovementMethod.getInstance()

        // Each clear button shows only while its field holds text, updated through the delayed
        // watcher.
        et_userTelNo.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearButtonVisible(ib_account_clear, !TextUtils.isEmpty(s))
            }
        })
        et_pwd.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearButtonVisible(ib_pwd_clear, !TextUtils.isEmpty(s))
            }
        })

        bt_check_code.setOnClickListener(this)
        ib_account_clear.setOnClickListener(this)
        ib_pwd_clear.setOnClickListener(this)
        tv_register.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_check_code -> {
                // The dialog and its listener are made once and kept, so later taps reuse the same
                // fragment.
                if (imgVertifyCodeDialog == null) {
                    imgVertifyCodeDialog = ImgVertifyCodeDialogFragment()
                    imgVertifyCodeDialog?.listener = this
                }
                // Only an 11-character phone number opens the image-code dialog.
                if (et_userTelNo.text.toString().trim { it <= ' ' }.length != 11) {
                    ToastUtil.showShortToast(getString(R.string.register_input_telno))
                } else {
                    imgVertifyCodeDialog?.show(supportFragmentManager, "img_ver_code_dlg_fragment")
                }
            }
            R.id.tv_register -> {
                // Trimming with it <= ' ' drops leading and trailing spaces and control
                // characters, as Java's String.trim does; the 11-character check counts
                // characters.
                val telNo = et_userTelNo.text.toString().trim { it <= ' ' }
                val checkCode = et_check_code.text.toString().trim { it <= ' ' }
                val pwd = et_pwd.text.toString().trim { it <= ' ' }
                when {
                    // Checks stop at the first failure, so a 10-character number with an empty
                    // code shows only the phone prompt. The password is passed before the code in
                    // the register call.
                    telNo.length != 11 -> ToastUtil.showShortToast(getString(R.string.register_input_telno))
                    TextUtils.isEmpty(checkCode) -> ToastUtil.showShortToast(getString(R.string.register_input_check_code))
                    TextUtils.isEmpty(pwd) -> ToastUtil.showShortToast(getString(R.string.register_input_pwd))
                    else -> registerPresenter?.register(telNo, pwd, checkCode)
                }
            }
            // The button is hidden at once instead of waiting for the watcher's delayed callback.
            R.id.ib_account_clear -> {
                et_userTelNo.setText("")
                ib_account_clear.visibility = View.GONE
            }
            R.id.ib_pwd_clear -> {
                et_pwd.setText("")
                ib_pwd_clear.visibility = View.GONE
            }
        }
    }

    // The image-code dialog asks for a (new) image code.
    override fun onRefresh() {
        // Requests an image code for the phone number currently in the field.
        vertifyCodePresenter?.loadImgVertifyCode(et_userTelNo.text.toString().trim { it <= ' ' })
    }

    // The SMS code is requested with the phone number plus the image code typed in the dialog.
    override fun onSubmit(vertifyCode: String) {
        vertifyCodePresenter?.sendVertifyCode(et_userTelNo.text.toString().trim { it <= ' ' }, vertifyCode)
    }

    override fun showImgVertifyCode(imgVertifyCodeModel: ImgVertifyCodeModel?) {
        // A null model passes a null url to the dialog.
        imgVertifyCodeDialog?.loadVertifyCode(imgVertifyCodeModel?.url)
    }

    override fun onVertifyCodeSent() {
        ToastUtil.showShortToast(getString(R.string.send_success))
        // The dialog closes only when a send is reported, so otherwise it stays up for another
        // try.
        imgVertifyCodeDialog?.dismiss()
        // 60-second countdown on the send button.
        TimeCountUtil(this, 60000, 1000, bt_check_code).start()
    }

    // The presenter has stored the token; the user info is loaded with it next.
    override fun onRegisterSuccess(signupModel: RegisterResponseBean?) {
        // This is the next step of the chain; the registration response itself is not read here.
        registerPresenter?.requestMineInfo()
    }

    // The presenter has stored the user info and signed the account in.
    override fun onUserInfoLoaded() {
        val userInfoBean = DataCenter.getInstance().getUserInfo()
        // Requests the first page of the user's topics, with offset "0" and REQUEST_LIMIT both
        // passed as strings; missing user info falls back to user id 0.
        loginPresenter?.getTopics(userInfoBean?.user_id ?: 0, "0", Constants.REQUEST_LIMIT.toString())
    }

    // As after login: followed topics go to the main screen, none to the interest picker. The
    // login screen underneath is closed too.
    override fun onTopicsLoaded(topicsList: List<TopicResponseBean>?) {
        // A null list counts as empty, so it also leads to the interest picker.
        if ((topicsList?.size ?: 0) > 0) {
            DIntent.showMainActivity(this, true)
        } else {
            DIntent.showChooseInterestsActivity(this)
        }
        AppActivityManager.getAppManager().finishRemoveAllActivitys(listOf<Class<*>>(LoginActivity::class.java))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    // Not used here: this screen never calls login.
    override fun onLoginSuccess(responseBean: LoginResponseBean) {
    }
}
