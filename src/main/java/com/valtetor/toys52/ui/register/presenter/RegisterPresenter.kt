/*
 * Runs the sign-up and user-info requests and stores what they return. Each request is sent only
 * while mContext is non-null. Responses pass through RxHttpReponseCompat.compatResult and a
 * ProgressSubcriber bound to the view. A successful sign-up stores the access token before
 * notifying the view. requestMineInfo reads that token through RegisterModel, so it must run after
 * register succeeds.
 */
package com.valtetor.toys52.ui.register.presenter

import com.valtetor.toys52.bean.responsebean.RegisterResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.register.contract.RegisterContract.IModel
import com.valtetor.toys52.ui.register.contract.RegisterContract.IPresenter
import com.valtetor.toys52.ui.register.contract.RegisterContract.IView

class RegisterPresenter(view: IView, model: IModel) : BasePresenter<IView, IModel>(view, model),
    IPresenter {

    override fun requestMineInfo() {

        // The context must be a BaseActivity and mView non-null here. With no context, no request
        // is made and the view gets no callback.
        mContext?.let { context ->
            mModel?.requestMineInfo()
                ?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<UserInfoResponseBean>(
                    context,
                    mView!!
                ) {
                    override fun onNext(userInfo: UserInfoResponseBean) {
                        // 设置用户信息并登录账号
                        DataCenter.getInstance().setUserInfo(userInfo)
                        // signInAccount takes the numeric user_id as a string.
                        DataCenter.signInAccount(context, userInfo.user_id.toString())
                        // The view is notified only after the user info is stored and the account
                        // is signed in.
                        this@RegisterPresenter.mView?.onUserInfoLoaded()
                    }
                })
        }

    }

    /**
     * 注册登入
     */
    override fun register(telNo: String, userPwd: String, verifyCode: String) {

        mContext?.let { context ->
            mModel?.userRegister(telNo, userPwd, verifyCode)
                ?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<RegisterResponseBean>(context, mView!!) {
                    override fun onNext(bean: RegisterResponseBean) {
                        // The token is saved before the callback, so a requestMineInfo started
                        // from onRegisterSuccess can already read it.
                        DataCenter.getInstance().setToken(bean.access_token)
                        this@RegisterPresenter.mView?.onRegisterSuccess(bean)
                    }
                })
        }

    }
}
