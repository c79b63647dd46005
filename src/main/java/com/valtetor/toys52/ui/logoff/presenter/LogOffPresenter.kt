/*
 * Runs the log-off request. It takes the model's Observable, applies compatResultWithNoData for
 * the host BaseActivity and subscribes with a ProgressSubcriber bound to the view. Each onNext
 * tells the view that the account has been logged off.
 */
package com.valtetor.toys52.ui.logoff.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.logoff.contract.LogOffContract

class LogOffPresenter(view: LogOffContract.IView, model: LogOffContract.IModel) :
        BasePresenter<LogOffContract.IView, LogOffContract.IModel>(view, model), LogOffContract.IPresenter {

    /**
     * Sends nothing while context is null; the cast assumes the context is a BaseActivity.
     */
    override fun logOffAccount() {
        context?.let {
            model?.logOffAccount()
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                        override fun onNext(t: Any) {
                            // The label makes view refer to the presenter's view, not to any
                            // member of the subscriber object.
                            this@LogOffPresenter.view?.onAccountLoggedOff()
                        }
                    })
        }
    }
}
