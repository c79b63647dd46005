/*
 * Runs a password change for the view. It asks the model for the request, unwraps the server
 * envelope with RxHttpReponseCompat.compatResult, and reports only the success result back to the
 * view through a ProgressSubcriber.
 */
package com.valtetor.toys52.ui.login.presenter

import com.valtetor.toys52.bean.responsebean.ChangePwdResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.login.contract.ChangePwdContract

class ChangePwdPresenter(view:ChangePwdContract.IView,model : ChangePwdContract.IModel) :
        BasePresenter<ChangePwdContract.IView, ChangePwdContract.IModel>(view, model),
        ChangePwdContract.IPresenter{
    override fun changePwd(userId: String, userPwd: String, verifyCode: String) {
        // With no attached context, the call does nothing at all. The context must be a
        // BaseActivity, or the cast below throws.
        mContext?.let {
            mModel?.changePwd(userId,userPwd,verifyCode)
                    ?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<ChangePwdResponseBean>(it, mView!!) {
                        override fun onNext(responseBean: ChangePwdResponseBean) {
                            mView?.onChangePwdSuccess(responseBean)
                        }
                    })
        }

    }

}
