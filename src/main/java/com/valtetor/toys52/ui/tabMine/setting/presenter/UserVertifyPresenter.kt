/*
 * Submits a mobile number and verification code through the model and notifies the view when the
 * call succeeds. It follows the same chain as the other setting presenters: it needs a context
 * that is a BaseActivity and applies a result transform. A progress subscriber tied to the
 * activity and view handles the response, and onNext forwards success to onVerifyCodeSent.
 */
package com.valtetor.toys52.ui.tabMine.setting.presenter

import com.valtetor.toys52.bean.responsebean.SendVertifyCodeResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.UserVertifyContract

class UserVertifyPresenter(view: UserVertifyContract.IView, model: UserVertifyContract.IModel) :
        BasePresenter<UserVertifyContract.IView, UserVertifyContract.IModel>(view, model), UserVertifyContract.IPresenter {

    override fun verifyUserInfo(mobile : String, verify_code : String) {
        context?.let {
            model?.verifyUserInfo(mobile, verify_code)
                    ?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<SendVertifyCodeResponseBean>(it, view!!) {
                        // The bean's fields are not read; its arrival alone triggers the view
                        // callback.
                        override fun onNext(responseBean: SendVertifyCodeResponseBean) {
                            this@UserVertifyPresenter.view?.onVerifyCodeSent()
                        }
                    })
        }
    }
}
