/*
 * Fetches one page of users who liked an object. Here obj_type and obj_id are strings, unlike the
 * Int ids used by the other article presenters. The response bean is passed whole to showLikeList.
 */
package com.valtetor.toys52.ui.article.presenter

import com.valtetor.toys52.bean.responsebean.LikeListResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.article.contract.LikeListContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class LikeListPresenter(view: LikeListContract.IView, model: LikeListContract.IModel) :
        BasePresenter<LikeListContract.IView, LikeListContract.IModel>(view, model),
        LikeListContract.IPresenter {
    /**
     * The cast reads currentContext again instead of using the let value, which gives the same
     * activity. With no context, no request is made.
     */
    override fun requestLikeList(obj_type: String, obj_id: String, offset: Int, limit: Int) {
        currentContext?.let {
            currentModel?.requestLikeList(obj_type, obj_id, offset, limit)
                    ?.compose(RxHttpReponseCompat.compatResult(currentContext as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<LikeListResponseBean>(it, currentView!!) {
                        override fun onNext(bean: LikeListResponseBean) {
                            currentView?.showLikeList(bean)
                        }

                    })
        }
    }
}
