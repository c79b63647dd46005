/*
 * Loads one page of sent likes from the model and hands the list to the view. The request passes
 * through RxHttpReponseCompat's list transformer and a ProgressSubcriber bound to the context and
 * the view, and onNext forwards only the response's data field.
 */
package com.valtetor.toys52.ui.tabMine.like.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.MsgLikeResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.like.contract.SendLikeContract

class SendLikePresenter(view: SendLikeContract.IView
                           , model: SendLikeContract.IModel) : BasePresenter<SendLikeContract.IView, SendLikeContract.IModel>(view, model)
        , SendLikeContract.IPresenter {

    override fun loadSendLikes(page: Int, pageSize: Int) {
        // Without a context nothing is requested. The context must be a BaseActivity and the view
        // non-null, or the cast and view!! throw.
        val context = context ?: return
        model
                ?.requestSendLikes(page, pageSize)
                ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<BaseBeanList<MsgLikeResponseBean>>(context, view!!) {
                    override fun onNext(beanList: BaseBeanList<MsgLikeResponseBean>) {
                        view?.showSendLikes(beanList.data)
                    }
                })
    }

}
