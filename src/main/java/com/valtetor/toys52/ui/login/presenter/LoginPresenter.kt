/*
 * Drives the login screen's requests. Each method takes the attached context, gets an Observable
 * from the model, unwraps the server envelope with RxHttpReponseCompat and subscribes a
 * ProgressSubcriber that feeds results to the view. Both login paths store the returned access
 * token in DataCenter before notifying the view. getUserInfo saves the profile and signs the
 * account in, so the token-based model calls read whatever token the last login stored.
 */
package com.valtetor.toys52.ui.login.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.LoginResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.login.contract.LoginContract

/**
 * 登录模块MVP的Presenter
 */
class LoginPresenter(view: LoginContract.IView, model: LoginContract.IModel) : BasePresenter<LoginContract.IView, LoginContract.IModel>(view, model), LoginContract.IPresenter {
    /**
     * 获取关注的话题
     */
    override fun getTopics(uid: Int,page:String,pageSize:String) {
        // Topics use compatResultWithList, so onNext receives the whole BaseBeanList and passes
        // only its data on. With no context, nothing is requested.
        mContext?.let {
            mModel?.getTopics(uid,page,pageSize)?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))?.subscribe(object : ProgressSubcriber<BaseBeanList<TopicResponseBean>>(it, mView!!) {
                override fun onNext(beanList: BaseBeanList<TopicResponseBean>) {
                    mView?.onTopicsLoaded(beanList.data)
                }
            })
        }
    }
    override fun getUserInfo() {
        mContext?.let {
            mModel?.getUserInfo()?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<UserInfoResponseBean>(it, mView!!) {
                    override fun onNext(userInfo : UserInfoResponseBean) {
                        // Order matters here. The profile is cached, and the account is signed in
                        // under user_id converted to a string, before the view hears it loaded, so
                        // the view already sees the saved state.
                        DataCenter.getInstance().setUserInfo(userInfo)
                        DataCenter.signInAccount(it,userInfo.user_id.toString())
                        mView?.onUserInfoLoaded()
                    }
                })
        }
    }

    override fun thirdPartyLogin(state: String?, loginToken: String?, uid: String?,openId : String?) {
        mContext?.let {
            mModel?.thirdPartyLogin(state,loginToken,uid,openId)?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))?.subscribe(object : ProgressSubcriber<LoginResponseBean>(it, mView!!) {
                override fun onNext(loginResponseBean: LoginResponseBean) {
                    // The token is saved before onLoginSuccess, so any token-based call the view
                    // makes from that callback already sends it.
                    DataCenter.getInstance().setToken(loginResponseBean.access_token)
                    mView?.onLoginSuccess(loginResponseBean)
                }
            })
        }
    }

    override fun login(username: String, password: String) {
        mContext?.let {
            mModel?.login(username,password)?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))?.subscribe(object : ProgressSubcriber<LoginResponseBean>(it, mView!!) {
                override fun onNext(responseBean: LoginResponseBean) {
                    // This is the same handling as thirdPartyLogin, so both login routes end in
                    // identical token storage and the same view callback.
                    DataCenter.getInstance().setToken(responseBean.access_token)
                    mView?.onLoginSuccess(responseBean)
                }
            })
        }
    }


}
