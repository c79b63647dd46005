/*
 * Drives the nickname change: RxHttpReponseCompat unwraps the model's BaseBean Observable for the
 * host activity, and a ProgressSubcriber built with the view forwards the bean to onNickUpdated.
 */
package com.valtetor.toys52.ui.tabMine.setting.presenter

import com.valtetor.toys52.bean.responsebean.UpdateUserNickResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.UpdateNickContract

class UpdateNickPresenter(view: UpdateNickContract.IView, model: UpdateNickContract.IModel) :
    BasePresenter<UpdateNickContract.IView, UpdateNickContract.IModel>(view, model),
    UpdateNickContract.IPresenter {
    override fun updateUserNick(nick: String) {
        // Without a context the call is dropped; otherwise the context must be a BaseActivity and
        // the view non-null when this runs.
        getContext()?.apply {
            getModel()?.updateUserNick(nick)
                ?.compose(RxHttpReponseCompat.compatResult(this as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<UpdateUserNickResponseBean>(this, getView()!!) {
                    override fun onNext(responseBean: UpdateUserNickResponseBean) {
                        // The view is looked up again here, so a null view at delivery skips the
                        // callback.
                        this@UpdateNickPresenter.getView()?.onNickUpdated(responseBean)
                    }
                })
        }
    }
}
