/*
 * Connects the model to the view. It asks the model for a page, and the compose step turns the
 * wrapped BaseBean stream into bare CreditResponseBean values. Each page that is emitted is then
 * passed to the view's showCredits.
 */
package com.valtetor.toys52.ui.tabMine.moneyExp.presenter

import com.valtetor.toys52.bean.responsebean.CreditResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.moneyExp.contract.UserCoinExpContract

class UserMoneyExpPresenter(
    view: UserCoinExpContract.IView,
    model: UserCoinExpContract.IModel
) : BasePresenter<UserCoinExpContract.IView, UserCoinExpContract.IModel>(view, model), UserCoinExpContract.IPresenter {

    override fun getCreditList(uid: Int, type: Int, offset: Int, limit: Int) {

        // Nothing is requested while context is null. Inside apply, this is the context and is
        // cast to BaseActivity, so a context of any other type throws ClassCastException.
        context?.apply {
            model?.getCreditList(uid, type, offset, limit)
                ?.compose(RxHttpReponseCompat.compatResult(contextActivity = this as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<CreditResponseBean>(this@apply, mView!!) {
                    override fun onNext(responseBean: CreditResponseBean) {
                        mView?.showCredits(responseBean)
                    }
                })
        }
    }


  
}
