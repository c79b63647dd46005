/*
 * Drives the summary edit: the model's Observable of BaseBean is unwrapped by RxHttpReponseCompat
 * for the host activity, and a ProgressSubcriber tied to the view hands the result to
 * onIntroductionUpdated.
 */
package com.valtetor.toys52.ui.tabMine.setting.presenter

import com.valtetor.toys52.bean.responsebean.UserSummaryResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.EditUserIntroductionContract

class EditUserIntroductionPresenter(
    view: EditUserIntroductionContract.IView,
    model: EditUserIntroductionContract.IModel
) : BasePresenter<EditUserIntroductionContract.IView, EditUserIntroductionContract.IModel>(
    view,
    model
), EditUserIntroductionContract.IPresenter {
    override fun editUserIntroduction(summary: String) {
        // Nothing is sent without a context; otherwise the context must be a BaseActivity and the
        // view non-null at this point.
        getContext()?.apply {
            getModel()?.editUserIntroduction(summary)
                ?.compose(RxHttpReponseCompat.compatResult(this as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<UserSummaryResponseBean>(this, getView()!!) {
                    override fun onNext(responseBean: UserSummaryResponseBean) {
                        // Qualified so the presenter's getView is used, read again when the result
                        // arrives.
                        this@EditUserIntroductionPresenter.getView()?.onIntroductionUpdated(responseBean)
                    }
                })
        }
    }
}
