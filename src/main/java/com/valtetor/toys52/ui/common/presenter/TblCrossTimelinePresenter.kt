/*
 * Loads a timeline for a TblCrossForm through the model and hands the resulting list to the view.
 * The model's observable goes through RxHttpReponseCompat.compatResultWithList instead of
 * compatResult. Because of that, the subscriber receives a BaseBeanList and the view gets only its
 * data field.
 */
package com.valtetor.toys52.ui.common.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract

class TblCrossTimelinePresenter (view: TblCrossTimelineContract.IView,
                                 model: TblCrossTimelineContract.IModel):
        BasePresenter<TblCrossTimelineContract.IView, TblCrossTimelineContract.IModel>(
                view, model), TblCrossTimelineContract.IPresenter {
    override fun loadTblCrossTimeline(isRefresh: Boolean, tblObj: TblCrossForm) {
        // Nothing is requested when context or model is null. A context that is not a BaseActivity
        // makes the cast throw.
        context?.let { ctx ->
            model?.apply {
                requestTblCrossTimeline(tblObj)?.apply {
                    compose(RxHttpReponseCompat.compatResultWithList(ctx as BaseActivity))?.let {
                        it.subscribe(object : ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(ctx, view!!) {
                            override fun onNext(listBean: BaseBeanList<TimeLineResponseBean>) {
                                view?.apply {
                                    // isRefresh is passed back exactly as the caller gave it,
                                    // alongside the list.
                                    showTblCrossTimeline(isRefresh, listBean.data)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
