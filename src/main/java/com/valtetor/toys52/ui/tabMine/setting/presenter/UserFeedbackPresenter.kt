/*
 * Sends the user's feedback through the model and tells the view once the server accepts it. The
 * request runs only while the presenter has a context, which must be a BaseActivity. The response
 * passes through a no-data result transform and a progress subscriber bound to that activity and
 * the view, and success ends in onFeedbackSent.
 */
package com.valtetor.toys52.ui.tabMine.setting.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.UserFeedbackContract

class UserFeedbackPresenter(view: UserFeedbackContract.IView, model: UserFeedbackContract.IModel) :
        BasePresenter<UserFeedbackContract.IView, UserFeedbackContract.IModel>(view, model), UserFeedbackContract.IPresenter {

    override fun sendUserFeedback(content: String, images: String, contact: String) {
        // With a null context nothing is sent and the view is never notified.
        context?.let {
            model?.sendUserFeedback(content, images, contact)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                        // The payload carries no data of use, so any emitted item simply counts as
                        // success.
                        override fun onNext(t: Any) {
                            this@UserFeedbackPresenter.view?.onFeedbackSent()
                        }
                    })
        }
    }
}
