/*
 * Login screen offering account login, registration, a look-around entry, password reset, and QQ,
 * WeChat or Weibo sign-in through the UMeng SDK. Account login, registration and the three
 * platform buttons work only while the privacy check box is ticked. A successful login runs a
 * chain: onLoginSuccess asks for user info, onUserInfoLoaded requests topics for that user, and
 * onTopicsLoaded opens the main screen or the interest picker, then finishes this activity.
 * Third-party sign-in starts with doOauthVerify in onClick. umAuthListener turns the platform's
 * data into arguments for thirdPartyLogin, and onActivityResult hands activity results to
 * UMShareAPI.
 */
package com.valtetor.toys52.ui.login.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.LoginResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.login.contract.LoginContract
import com.valtetor.toys52.ui.login.presenter.LoginPresenter
import com.valtetor.toys52.ui.register.view.activity.RegisterActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_login2.*

class LoginActivity: BaseActivity(), LoginContract.IView, View.OnClickListener {
    // Obtained in initViews; it is used both to start OAuth and to receive its activity results.
    private var umShareApi: UMShareAPI? = null
    var loginPresenter: LoginPresenter? = null

    // Platform names passed to thirdPartyLogin; umAuthListener.onComplete picks one of them.
    protected val qqPlatformName = "qq"
    protected val weiboPlatformName = "weibo"
    protected val wechatPlatformName = "wechat"

    override fun initViews(savedInstanceState: Bundle?) {
        umShareApi = UMShareAPI.get(this)
        loginPresenter = LoginPresenter(this, com.valtetor.toys52.ui.login.model.LoginModel())
        // Fills the agreement text from DataCenter; the LinkMovementMethod set next lets links in
        // that text respond to taps.
        tv_allow_contract?.apply{
            text = DataCenter.getInstance().getPrivacyContractText(this@LoginActivity, resources.getString(R.string.login_agreement_msg))
        }

        tv_allow_contract?.movementMethod = LinkMovementMethod.getInstance()

        tv_login.setOnClickListener(this)
        tv_register.setOnClickListener(this)
        tv_look_around.setOnClickListener(this)
        tv_reset_pwd.setOnClickListener(this)
        iv_qq.setOnClickListener(this)
        iv_weixin.setOnClickListener(this)
        iv_weibo.setOnClickListener(this)
        con_check_container?.setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.activity_login2

    override fun onLoginSuccess(responseBean: LoginResponseBean) {
        // Hides the loading shown by the login click, then continues the chain with getUserInfo,
        // which leads to onUserInfoLoaded.
        dismissLoading()
        loginPresenter!!.getUserInfo()
    }

    override fun onUserInfoLoaded() {
        val userInfoBean = DataCenter.getInstance().getUserInfo()
        // A missing user info or user id falls back to 0. The other two arguments are "0" and
        // Constants.REQUEST_LIMIT, both passed as strings.
        loginPresenter!!.getTopics(userInfoBean?.user_id?:0,"0",Constants.REQUEST_LIMIT.toString())
    }

    override fun onTopicsLoaded(topicBeanList: List<TopicResponseBean>?) {
        // A null list counts as empty. A non-empty list opens the main screen with true; an empty
        // or null list opens the interest picker.
        if((topicBeanList?.size?:0)>0){
            DIntent.showMainActivity(this, true)
        }else{
            DIntent.showChooseInterestsActivity(this)
        }
        AppActivityManager.getAppManager().finishActivity(this)
    }

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    private val umAuthListener = object: UMAuthListener {
        /**
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            // Each platform puts its ids under different keys. QQ's openid becomes openId.
            // WeChat's unionid becomes openId and its openid becomes uID. Weibo's uid becomes
            // openId. uID is null for every platform except WeChat. Any other platform sends all
            // nulls to thirdPartyLogin.
            val loginPlatformName: String?
            val accessToken: String?
            val openId: String?
            val uID: String?

            if(platform ==SHARE_MEDIA.QQ){
                loginPlatformName = qqPlatformName
                openId = data.get("openid")
                accessToken = data.get("access_token")
                uID = null

            }else if(platform ==SHARE_MEDIA.WEIXIN){
                loginPlatformName = wechatPlatformName
                openId = data.get("unionid")
                accessToken = data.get("access_token")
                uID = data.get("openid")

            }else if(platform ==SHARE_MEDIA.SINA){
                loginPlatformName = weiboPlatformName
                openId = data.get("uid")
                accessToken = data.get("access_token")
                uID = null

            }else{
                loginPlatformName = null
                accessToken = null
                openId = null
                uID = null
            }
            loginPresenter!!.thirdPartyLogin(loginPlatformName, accessToken, openId, uID)

        }
        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * */
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            // Shows the error message, or an empty toast when the message is null, then hides the
            // loading shown when the platform button was clicked.
            ToastUtil.showShortToast(t.message?:"")
            dismissLoading()

        }
        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissLoading()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the UMeng SDK so it can finish the authorization started by
        // doOauthVerify.
        umShareApi?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        // Every branch that reaches the code after the when assigns this exactly once. It is
        // non-null only when a platform button is clicked with the box ticked.
        val platformName:SHARE_MEDIA?
        when(v.id){
            R.id.tv_login->{
                if(scv_check_box!=null&&scv_check_box.isChecked){
                    // Both fields are trimmed before the emptiness check, so a password of only
                    // spaces counts as empty and shows the toast.
                    val account = et_username.text.toString().trim { it <= ' ' }
                    val pwd = et_pwd.text.toString().trim { it <= ' ' }
                    if(!TextUtils.isEmpty(account)&&!TextUtils.isEmpty(pwd)){
                        showLoading()
                        loginPresenter!!.login(account, pwd)
                    }else{
                        ToastUtil.showShortToast(resources.getString(R.string.name_pass_not_null))
                    }
                }else{
                    ToastUtil.showShortToast(getString(R.string.please_check_agree_privacy))
                }
                platformName=null
            }
            R.id.tv_register ->{
                if(scv_check_box!=null&&scv_check_box.isChecked){
                    startActivity(Intent(this, RegisterActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getString(R.string.please_check_agree_privacy))
                }
                platformName=null
            }
            R.id.tv_look_around->{
                // The look-around and reset-password buttons do not require the check box.
                DIntent.showMainActivity(this, false)
                platformName=null
            }
            R.id.tv_reset_pwd->{
                startActivity(Intent(this, ChangePwdActivity::class.java))
                platformName=null
            }
            R.id.iv_qq->{
                if(scv_check_box!=null&&scv_check_box.isChecked){
                    platformName = SHARE_MEDIA.QQ
                    showLoading()
                }else{
                    ToastUtil.showShortToast(getString(R.string.please_check_agree_privacy))
                    platformName=null
                }
            }
            R.id.iv_weixin->{
                if(scv_check_box!=null&&scv_check_box.isChecked){
                    platformName = SHARE_MEDIA.WEIXIN
                    showLoading()
                }else{
                    ToastUtil.showShortToast(getString(R.string.please_check_agree_privacy))
                    platformName=null
                }
            }
            R.id.iv_weibo->{
                if(scv_check_box!=null&&scv_check_box.isChecked){
                    // Weibo also requires the package in Constants.SINA_WEIBO_PACKAGE_NAME to be
                    // installed. Without it the method returns early, because no platform has been
                    // set.
                    if(SystemUtils.isApplicationAvailable(this, Constants.SINA_WEIBO_PACKAGE_NAME)){
                        platformName = SHARE_MEDIA.SINA
                        showLoading()
                    }else{
                        ToastUtil.showShortToast(getString(R.string.weibo_not_installed))
                        return
                    }
                }else{
                    ToastUtil.showShortToast(getString(R.string.please_check_agree_privacy))
                    platformName=null
                }
            }
            R.id.con_check_container ->{
                // Tapping the container flips the box. A null box is treated as unchecked for the
                // flip, and the set call is then skipped.
                scv_check_box?.setChecked(!(scv_check_box?.isChecked?:false))
                platformName=null
            }
            else ->{
                platformName=null
            }
        }
        if(platformName!=null){
            // Starts the platform's authorization; the outcome arrives in umAuthListener, with the
            // loading shown above still visible.
            umShareApi?.apply{
                doOauthVerify(this@LoginActivity, platformName, umAuthListener)
            }
        }
    }

}
